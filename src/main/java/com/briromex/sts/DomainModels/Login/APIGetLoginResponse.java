/*
 * Carries the login reply as Gson parses it: status and return_message as strings, the user
 * details as a nested SessionDCM object, and two more strings from newInspection and
 * newInspectionPdf.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.sts.DomainModels.SessionDCM;

public class APIGetLoginResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("return_message")
    @Expose
    public String return_message;

    @SerializedName("user_details")
    @Expose
    public SessionDCM userDetails;

    @SerializedName("newInspection")
    @Expose
    public String newInspection;
    @SerializedName("newInspectionPdf")
    @Expose
    public String newInspectionPdf;


    /**
     * Accessors cover only status and return_message; the remaining fields are public and are read
     * and written directly.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturn_message() {
        return return_message;
    }

    public void setReturn_message(String return_message) {
        this.return_message = return_message;
    }
}
