package com.briromex.sts.APIModels.AppVersionCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The installed app's version code and package id, sent to the version check. */
public class AppVersion {
    @Expose
    @SerializedName("appCode")
    private String appCode;
    @Expose
    @SerializedName("appVersionId")
    private String appVersionId;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppVersionId(String appVersionId) {
        this.appVersionId = appVersionId;
    }
}
