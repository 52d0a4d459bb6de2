package com.briromex.sts.APIModels.SatsProfile;

/** Reply of the image and visit updates: msg is "success" when the server took it. */
public class ResponseUpdateImage {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
