/*
 * Receives the otp value from a JSON reply; the field stays null if the key is missing.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateOTPResponseModel {
    @SerializedName("otp")
    @Expose
    public String otp;

    /**
     * No args constructor for use in serialization
     *
     */
    public GenerateOTPResponseModel() {
    }

    public GenerateOTPResponseModel(String otp) {
        super();
        this.otp = otp;
    }

}
