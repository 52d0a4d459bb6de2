/*
 * Wraps the login credentials so that Gson nests them under a loginDCM object in the request JSON.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("loginDCM")
    @Expose
    public loginDCM login_user_details;

    /**
     * No args constructor for use in serialization
     *
     */
    public LoginRequest() {
    }

    /**
     * Keeps the reference it is given rather than a copy.
     */
    public LoginRequest(loginDCM login_user_details) {
        super();
        this.login_user_details = login_user_details;
    }

}
