/*
 * Maps the JSON body of a college inspection questions call onto plain mutable objects that Gson
 * fills in. An outer envelope with status, message and timestamp wraps a payload list of
 * QuestionModel entries, one per question. Every property is nullable and starts as null, so a key
 * missing from the JSON leaves it null and callers must null-check before use. Each property is
 * bound to its JSON key by @SerializedName, so a property can be renamed freely but the annotation
 * string must match the server key exactly.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollegeInspectionQuestionsResponse {

    /**
     * Typed String, so a JSON number or boolean here is read as text, but an array or object under
     * this key makes parsing fail.
     */
    @SerializedName("errorMessages")
    @Expose
    var errorMessages: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("payload")
    @Expose
    var payload: List<QuestionModel?>? = null

    /**
     * A JSON number fills this; a non-numeric value under this key makes parsing fail.
     */
    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: String? = null

    class QuestionModel {

        @SerializedName("aca_year")
        @Expose
        var acaYear: String? = null

        @SerializedName("ansdata")
        @Expose
        var ansData: String? = null
        @SerializedName("ans_dist_mts")
        @Expose
        var ansDistMts: String? = null

        @SerializedName("ans_no")
        @Expose
        var ansNo: String? = null

        @SerializedName("ansremark")
        @Expose
        var ansRemark: String? = null

        /**
         * Declared List<Any>, so Gson builds default shapes: numbers become Double, strings stay
         * String, objects become maps and arrays become lists, and callers must cast each element.
         */
        @SerializedName("ansVals")
        @Expose
        var ansVals: List<Any>? = null

        @SerializedName("crt_date")
        @Expose
        var crtDate: String? = null

        @SerializedName("crt_ip")
        @Expose
        var crtIp: String? = null

        @SerializedName("crt_user")
        @Expose
        var crtUser: String? = null

        @SerializedName("data_type")
        @Expose
        var dataType: String? = null

        @SerializedName("default_ans")
        @Expose
        var defaultAns: String? = null

        @SerializedName("enroll")
        @Expose
        var enroll: String? = null

        @SerializedName("final_qstn")
        @Expose
        var finalQstn: String? = null

        @SerializedName("final_submit")
        @Expose
        var finalSubmit: String? = null

        @SerializedName("group_id")
        @Expose
        var groupId: String? = null

        @SerializedName("has_ans_val")
        @Expose
        var hasAnsVal: String? = null

        @SerializedName("input_type")
        @Expose
        var inputType: String? = null

        @SerializedName("insp_id")
        @Expose
        var inspId: String? = null
        @SerializedName("is_disable")
        @Expose
        var isDisable: String? = null

        @SerializedName("is_final")
        @Expose
        var isFinal: String? = null

        @SerializedName("is_mandatory")
        @Expose
        var isMandatory: String? = null

        @SerializedName("is_parent")
        @Expose
        var isParent: String? = null

        @SerializedName("latitude")
        @Expose
        var latitude: String? = null

        @SerializedName("link")
        @Expose
        var link: String? = null

        @SerializedName("longitude")
        @Expose
        var longitude: String? = null

        @SerializedName("max_length")
        @Expose
        var maxLength: String? = null

        @SerializedName("max_row")
        @Expose
        var maxRow: String? = null

        @SerializedName("parent_id")
        @Expose
        var parentId: String? = null

        /**
         * This is the only Int in QuestionModel; numeric-looking fields such as qstn_no and
         * max_length are Strings and need converting before any numeric comparison or sort.
         */
        @SerializedName("priority")
        @Expose
        var priority: Int? = null

        @SerializedName("qstn_header")
        @Expose
        var qstnHeader: String? = null

        @SerializedName("qstn_id")
        @Expose
        var qstnId: String? = null

        @SerializedName("qstn_name_en")
        @Expose
        var qstnNameEn: String? = null

        @SerializedName("qstn_name_kn")
        @Expose
        var qstnNameKn: String? = null

        @SerializedName("qstn_no")
        @Expose
        var qstnNo: String? = null

        @SerializedName("qstn_query")
        @Expose
        var qstnQuery: String? = null

        @SerializedName("qstn_type")
        @Expose
        var qstnType: String? = null

        /**
         * Unlike the envelope's Int status, this per-question status is text.
         */
        @SerializedName("status")
        @Expose
        var status: String? = null

        /**
         * Sub-questions also arrive as generic maps, not QuestionModel objects, because the
         * element type is Any.
         */
        @SerializedName("subQstns")
        @Expose
        var subQstns: List<Any>? = null

        @SerializedName("totalQstns")
        @Expose
        var totalQstns: String? = null

    }

}
