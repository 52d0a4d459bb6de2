/*
 * Gson models a login OTP reply whose payload is a list of user records. Each property is bound to
 * its snake_case JSON key by SerializedName. Every field starts empty, so a key absent from the
 * JSON leaves an empty string or list rather than null.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class puLoginOtpModel {
    @Expose
    @SerializedName("payload")
    var payload: ArrayList<Payload> = ArrayList()

    @Expose
    @SerializedName("message")
    var message: String = ""

    @Expose
    @SerializedName("errorMessages")
    var errorMessages: String = ""

    @Expose
    @SerializedName("status")
    var status: String = ""

    /**
     * One user record carrying the OTP, the access token and the user's work location names and
     * ids.
     */
    class Payload {
        @Expose
        @SerializedName("accessToken")
        var accessToken: String = ""

        @Expose
        @SerializedName("otp_time")
        var otpTime: String = ""

        @Expose
        @SerializedName("mobile_number_status")
        var mobileNumberStatus: String = ""

        @Expose
        @SerializedName("service_status")
        var serviceStatus: String = ""

        @Expose
        @SerializedName("return_msg")
        var returnMsg: String = ""

        @Expose
        @SerializedName("otp")
        var otp: String = ""

        @Expose
        @SerializedName("dsgn_name")
        var dsgnName: String = ""

        @Expose
        @SerializedName("user_mobile_no")
        var userMobileNo: String = ""

        @Expose
        @SerializedName("user_id")
        var userId: String = ""

        @Expose
        @SerializedName("first_name")
        var firstName: String = ""

        @Expose
        @SerializedName("work_taluka")
        var workTaluka: String = ""

        @Expose
        @SerializedName("work_district")
        var workDistrict: String = ""

        @Expose
        @SerializedName("work_division_name")
        var workDivisionName: String = ""

        @Expose
        @SerializedName("district_id")
        var districtId: String = ""

        @Expose
        @SerializedName("taluka_id")
        var talukaId: String = ""

        @Expose
        @SerializedName("crc_id")
        var crcId: String = ""
    }
}
