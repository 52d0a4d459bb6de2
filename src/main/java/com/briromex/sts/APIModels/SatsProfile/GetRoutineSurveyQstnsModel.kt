/*
 * Holds data for a routine survey question call. The plain top-level fields hold request values
 * such as school, user and question ids. The annotated payload, message and status fields take the
 * response envelope. Each question in the response becomes one Payload object, and all its values
 * are kept as strings.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetRoutineSurveyQstnsModel {
    var aca_year: String? = null
    var insp_id: String? = null
    var qstn_id: String? = null
    var school_id: String? = null
    var user_id: String? = null
    var isParent: String? = null
    var hasAnsVal: String? = null
    var qstn_no: String? = null
    /**
     * JSON keys are case-sensitive, so QSTN_ID and qstn_id are separate keys and separate
     * properties, as are QSTN_NO and qstn_no.
     */
    var QSTN_ID: String? = null
    var QSTN_NO: String? = null
    var college_code: String? = null

    @SerializedName("payload")
    @Expose
    var payload: List<Payload> = ArrayList<Payload>()

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    class Payload {
        @SerializedName("INPUT_TYPE")
        @Expose
        var inputType: String? = null
        @SerializedName("CRT_USER")
        @Expose
        var crtUser: String? = null
        @SerializedName("QSTN_NAME_KN")
        @Expose
        var qstnKnName: String? = null
        @SerializedName("MAX_ROW")
        @Expose
        var maxRow: String? = null
        @SerializedName("QSTN_HEADER")
        @Expose
        var qstnHeader: String? = null
        @SerializedName("IS_PARENT")
        @Expose
        var isParent: String? = null
        @SerializedName("PRIORITY")
        @Expose
        var priority: String? = null
        @SerializedName("aca_year")
        @Expose
        var acaYear: String? = null
        @SerializedName("QSTN_TYPE")
        @Expose
        var qstnType: String? = null
        @SerializedName("IS_MANDATORY")
        @Expose
        var isMandatory: String? = null
        @SerializedName("QSTN_ID")
        @Expose
        var qstnId: String? = null
        @SerializedName("QSTN_NO")
        @Expose
        var qstnNo: String? = null
        @SerializedName("DEFAULT_ANS")
        @Expose
        var defaultAns: String? = null
        @SerializedName("MAX_LENGTH")
        @Expose
        var maxLength: String? = null
        @SerializedName("QSTN_NAME_EN")
        @Expose
        var qstnEnName: String? = null
        @SerializedName("HAS_ANS_VAL")
        @Expose
        var hasAnsVal: String? = null
        @SerializedName("ANSDATA")
        @Expose
        var ansData: String? = null
        /**
         * ANS_DIST_MTS is read into distance; the property name can change freely, but the quoted
         * key must match the server's key.
         */
        @SerializedName("ANS_DIST_MTS")
        @Expose
        var distance: String? = null
    }
}
