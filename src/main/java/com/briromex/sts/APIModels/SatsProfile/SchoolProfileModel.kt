/*
 * Gson model of a school-profile response: an outer object with payload, message and status.
 * Payload is a list of Payload records, each holding one school's identifiers, location,
 * management, education level and academic-year dates as strings. Each @SerializedName maps a JSON
 * key to its property, so Kotlin names may differ from the keys.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SchoolProfileModel {

    class Payload {
        @SerializedName("college_code")
        var collegeCode: String? = null
        @SerializedName("group_id")
        var groupId: String? = null
        @SerializedName("group_name")
        var groupName: String? = null
        @SerializedName("insp_id")
        var inspId: String? = null
        @SerializedName("brc_name")
        @Expose
        var brc_name: String = ""
        @SerializedName("school_name")
        @Expose
        var school_name: String = ""
        @SerializedName("school_id")
        @Expose
        var school_id: String = ""
        @SerializedName("district")
        @Expose
        var district: String = ""
        @SerializedName("school_management")
        @Expose
        var school_management: String = ""
        @SerializedName("address_line_1")
        @Expose
        var address_line_1: String = ""
        @SerializedName("education_level")
        @Expose
        var education_level: String = ""
        @SerializedName("status")
        @Expose
        var status: String = ""
        @SerializedName("school_area")
        @Expose
        var school_area: String = ""
        /**
         * Coordinates arrive as strings and default to "", so callers must parse them and handle
         * the empty case before any numeric use.
         */
        @SerializedName("latitude")
        @Expose
        var latitude: String = ""
        @SerializedName("longitude")
        @Expose
        var longitude: String = ""
        @SerializedName("start_date")
        @Expose
        var startDate: String = ""
        @SerializedName("end_date")
        @Expose
        var endDate: String = ""
        @SerializedName("acayear")
        @Expose
        var acaYear: String = ""
    }

    /**
     * Starts as an empty list, so a response without a payload key still iterates to nothing
     * instead of failing on null.
     */
    @SerializedName("payload")
    @Expose
    var payload: List<Payload> = ArrayList()
    @SerializedName("message")
    @Expose
    var message: String = ""
    @SerializedName("status")
    @Expose
    var status: String = ""

}
