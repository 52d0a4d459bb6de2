/*
 * Maps the inspector profile response from JSON through Gson. The top level holds status, message,
 * a timestamp and an optional ErrorMessages block, and payload is a single Payload object with the
 * user's identity, office and work-area fields. Every property is nullable, so code that reads it
 * must handle a response that carries only the error block or only the payload.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectorUserProfileModel {

    /**
     * Filled from the errorMessages object; errorStatus is an Int, so a value that is not a number
     * makes Gson's parse fail.
     */
    class ErrorMessages {
        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("exceptionType")
        @Expose
        var exceptionType: String? = null

        @SerializedName("errorStatus")
        @Expose
        var errorStatus: Int? = null
    }

    class Payload {
        @SerializedName("user_id")
        @Expose
        var userId: String? = null

        @SerializedName("crc_id")
        @Expose
        var crcId: String? = null

        @SerializedName("crc_name")
        @Expose
        var crcName: String? = null

        @SerializedName("userType")
        @Expose
        var userType: String? = null

        @SerializedName("first_name")
        @Expose
        var firstName: String? = null

        @SerializedName("work_district")
        @Expose
        var workDistrictName: String? = null

        @SerializedName("district_id")
        @Expose
        var districtId: String? = null

        @SerializedName("work_taluka")
        @Expose
        var workTaluka: String? = null

        @SerializedName("taluka_id")
        @Expose
        var talukaId: String? = null

        @SerializedName("mobile_no")
        @Expose
        var mobileNo: String? = null

        @SerializedName("email_id")
        @Expose
        var emailId: String? = null

        @SerializedName("kgid_no")
        @Expose
        var kgidNo: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("mobile_number_status")
        @Expose
        var mobileNumberStatus: String? = null

        @SerializedName("office_level")
        @Expose
        var officeLevel: String? = null

        @SerializedName("crt_user")
        @Expose
        var crtUser: String? = null

        @SerializedName("crt_date")
        @Expose
        var crtDate: String? = null

        @SerializedName("crt_ip")
        @Expose
        var crtIp: String? = null

        @SerializedName("otp_time")
        @Expose
        var otpTime: String? = null

        @SerializedName("dsgn_name")
        @Expose
        var dsgnName: String? = null

        @SerializedName("officer_name")
        @Expose
        var officerName: String? = null

        @SerializedName("user_mobile_no")
        @Expose
        var userMobileNo: String? = null

        /**
         * accessToken arrives inside the payload alongside the profile fields, so any copy of this
         * object also carries the token.
         */
        @SerializedName("accessToken")
        @Expose
        var accessToken: String? = null

        @SerializedName("work_division_name")
        @Expose
        var workDivisionName: String? = null

        @SerializedName("office_name")
        @Expose
        var officeName: String? = null

        @SerializedName("office_division_name")
        @Expose
        var officeDivisionName: String? = null

    }


    @SerializedName("errorMessages")
    @Expose
    var errorMessages: ErrorMessages? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("payload")
    @Expose
    var payload: Payload? = null

    /**
     * timeStamp is kept as text, with no date parsing done here.
     */
    @SerializedName("timeStamp")
    @Expose
    var timeStamp: String? = null
}
