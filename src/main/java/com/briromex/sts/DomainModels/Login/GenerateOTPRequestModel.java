/*
 * Builds the request body for OTP generation; Gson writes the teacher id and mobile number under
 * the keys sts_teacher_id and mobile_no.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateOTPRequestModel {

    @SerializedName("sts_teacher_id")
    @Expose
    public String sts_teacher_id;
    @SerializedName("mobile_no")
    @Expose
    public String mobile_no;

    /**
     * No args constructor for use in serialization
     *
     */
    public GenerateOTPRequestModel() {
    }

    /**
     * Stores both values as given; neither is checked for null or format.
     */
    public GenerateOTPRequestModel(String sts_teacher_id, String mobile_no) {
        super();
        this.sts_teacher_id = sts_teacher_id;
        this.mobile_no = mobile_no;
    }

}
