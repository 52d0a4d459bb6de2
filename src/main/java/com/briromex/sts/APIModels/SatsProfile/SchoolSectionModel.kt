/*
 * Gson model of a school-section response whose payload lists sections under upper-case JSON keys.
 * Each section is tied to a school, a standard and an academic year. Every field defaults to an
 * empty string when its key is absent.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SchoolSectionModel {
    class Payload {
        @SerializedName("SCHOOL_ID")
        @Expose
        var schoolId: String = ""

        @SerializedName("SECTION_ID")
        @Expose
        var sectionId: String = ""

        @SerializedName("SECTION_NAME")
        @Expose
        var sectionName: String = ""

        @SerializedName("STANDARD")
        @Expose
        var standard: String = ""

        @SerializedName("ACTIVE")
        @Expose
        var active: String = ""

        @SerializedName("AC_YEAR")
        @Expose
        var acYear: String = ""

        /**
         * Kept as a raw string like ACTIVE, so any flag check compares text rather than a boolean.
         */
        @SerializedName("SUBMIT_FLG")
        @Expose
        var submitFlg: String = ""

        @SerializedName("START_DATE")
        @Expose
        var startDate: String = ""

        @SerializedName("END_DATE")
        @Expose
        var endDate: String = ""
    }

    /**
     * Defaults to an empty list when payload is missing.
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
