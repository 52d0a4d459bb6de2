/*
 * Holds the result of an app version check: the available versions, a status, a return message and
 * a message to show when an update exists. Gson maps each field from the JSON key in its
 * @SerializedName. @Expose only matters if the Gson instance is built to exclude fields without
 * it.
 */
package com.briromex.sts.APIModels.AppVersionCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppVersionCheck {
    @Expose
    @SerializedName("appVersion")
    public List<AppVersion> mhtAppVersion = null;
    @Expose
    @SerializedName("return_message")
    public String returnMessage;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("new_update_app_message")
    public String new_update_app_message;

    public List<AppVersion> getAppVersion() {
        return mhtAppVersion;
    }

    public void setAppVersion(List<AppVersion> appVersion) {
        this.mhtAppVersion = appVersion;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public String getNew_update_app_message() {
        return new_update_app_message;
    }

    public void setNew_update_app_message(String new_update_app_message) {
        this.new_update_app_message = new_update_app_message;
    }

}
