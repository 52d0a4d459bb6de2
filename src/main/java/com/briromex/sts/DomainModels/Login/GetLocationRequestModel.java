/*
 * Wraps a single mobile number, which Gson serializes under mobile_no, as a request body.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationRequestModel {

    @SerializedName("mobile_no")
    @Expose
    public String mobile_no;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetLocationRequestModel() {
    }

    /**
     * Assigns the number as given, with no formatting or checks.
     */
    public GetLocationRequestModel(String mobile_no) {
        super();
        this.mobile_no = mobile_no;
    }

}
