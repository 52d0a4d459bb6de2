/*
 * Gson data classes for an inspection questionnaire response. The root holds a status envelope
 * whose payload is a list of questions. Each question carries its answer options and optional
 * sub-questions, and each sub-question carries its own options. Gson fills the mutable properties
 * by reflection, matching JSON keys through @SerializedName, so any key absent from the JSON
 * leaves its property null. The @Expose marks only matter when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation, and then every unmarked property is skipped in both
 * directions.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Root object with only the implicit no-argument constructor, which Gson can call, so every
 * property starts at null before JSON values overwrite it.
 */
class CollegeInspectionSubResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("errorMessages")
    @Expose
    var errorMessages: String? = null
    /**
     * Holds questions in the order of the JSON array; a missing key leaves it null, while an empty
     * array gives an empty list.
     */
    @SerializedName("payload")
    @Expose
    var payload: List<QuestionPayload>? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: String? = null
    var college_code: String? = null
    var school_id: String? = null
    var hasAnsVal: String? = null
    var qstn_no: String? = null
    var qstn_id: String? = null
    var isParent: String? = null
    var insp_id: String? = null
    var user_id: String? = null
    var aca_year: String? = null

    /**
     * One top-level question. Flags such as is_final, is_mandatory and is_parent are kept as raw
     * text and are not converted to Boolean here.
     */
    class QuestionPayload {
        @SerializedName("qstn_id")
        @Expose
        var qstnId: String? = null

        @SerializedName("qstn_name_en")
        @Expose
        var qstnNameEn: String? = null

        @SerializedName("qstn_name_kn")
        @Expose
        var qstnNameKn: String? = null

        @SerializedName("qstn_type")
        @Expose
        var qstnType: String? = null

        @SerializedName("ans_no")
        @Expose
        var ansNo: String? = null

        @SerializedName("ansdata")
        @Expose
        var ansData: String? = null

        @SerializedName("ansremark")
        @Expose
        var ansRemark: String? = null

        @SerializedName("final_qstn")
        @Expose
        var finalQstn: String? = null

        /**
         * Declared Double, unlike the String priority in SubQstns. Gson accepts a JSON number or a
         * numeric string, so 2 and "2" both become 2.0. A non-numeric string makes fromJson throw
         * JsonSyntaxException, which fails the whole response.
         */
        @SerializedName("priority")
        @Expose
        var priority: Double? = null

        @SerializedName("has_ans_val")
        @Expose
        var hasAnsVal: String? = null

        @SerializedName("enroll")
        @Expose
        var enroll: String? = null

        @SerializedName("is_final")
        @Expose
        var isFinal: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("crt_user")
        @Expose
        var crtUser: String? = null

        @SerializedName("crt_ip")
        @Expose
        var crtIp: String? = null

        @SerializedName("qstn_no")
        @Expose
        var qstnNo: String? = null

        @SerializedName("ans_dist_mts")
        @Expose
        var ansDistMts: String? = null

        @SerializedName("qstn_header")
        @Expose
        var qstnHeader: String? = null

        @SerializedName("is_mandatory")
        @Expose
        var isMandatory: String? = null

        /**
         * Kept as String, so a JSON number such as 50 is stored as the text "50" and must be
         * converted by whoever reads it.
         */
        @SerializedName("max_length")
        @Expose
        var maxLength: String? = null

        @SerializedName("parent_id")
        @Expose
        var parentId: String? = null

        @SerializedName("qstn_query")
        @Expose
        var qstnQuery: String? = null

        @SerializedName("is_parent")
        @Expose
        var isParent: String? = null

        @SerializedName("data_type")
        @Expose
        var dataType: String? = null

        @SerializedName("crt_date")
        @Expose
        var crtDate: String? = null

        @SerializedName("is_disable")
        @Expose
        var isDisable: String? = null

        @SerializedName("aca_year")
        @Expose
        var acaYear: String? = null

        @SerializedName("ansVals")
        @Expose
        var ansVals: List<AnswerValue>? = null

        @SerializedName("group_id")
        @Expose
        var groupId: String? = null

        @SerializedName("input_type")
        @Expose
        var inputType: String? = null

        @SerializedName("max_row")
        @Expose
        var maxRow: String? = null


        @SerializedName("link")
        @Expose
        var link: String? = null

        @SerializedName("insp_id")
        @Expose
        var inspId: String? = null

        @SerializedName("latitude")
        @Expose
        var latitude: String? = null

        @SerializedName("longitude")
        @Expose
        var longitude: String? = null

        @SerializedName("default_ans")
        @Expose
        var defaultAns: String? = null

        @SerializedName("final_submit")
        @Expose
        var finalSubmit: String? = null

        @SerializedName("totalQstns")
        @Expose
        var totalQstns: String? = null

        @SerializedName("subQstns")
        var subQstns: List<SubQstns>? = null

        /**
         * Child question nested under a QuestionPayload. It repeats many parent keys but types
         * some differently, with priority as String and enroll as Int.
         */
        class SubQstns {
            @SerializedName("qstn_name_kn")
            @Expose
            var qstnKnName: String? = null

            @SerializedName("qstn_name_en")
            @Expose
            var qstnEnName: String? = null

            @SerializedName("qstn_header")
            @Expose
            var qstnHeader: String? = null

            @SerializedName("final_submit")
            @Expose
            var finalSubmit: String? = null

            @SerializedName("ansdata")
            @Expose
            var ansData: String? = null

            @SerializedName("ansremark")
            @Expose
            var ansRemark: String? = null

            @SerializedName("default_ans")
            @Expose
            var defaultAns: String? = null

            @SerializedName("is_mandatory")
            @Expose
            var isMandatory: String? = null

            @SerializedName("qstn_no")
            @Expose
            var qstnNo: String? = null

            @SerializedName("qstn_id")
            @Expose
            var qstnId: String? = null

            @SerializedName("has_ans_val")
            @Expose
            var hasAnsVal: String? = null

            /**
             * A JSON number here is read as its literal text, so 1.5 arrives as "1.5".
             */
            @SerializedName("priority")
            @Expose
            var priority: String? = null

            @SerializedName("data_type")
            @Expose
            var dataType: String? = null

            @SerializedName("link")
            @Expose
            var link: String? = null

            @SerializedName("aca_year")
            @Expose
            var acaYear: String? = null

            @SerializedName("crt_user")
            @Expose
            var crtUser: String? = null

            @SerializedName("input_type")
            @Expose
            var inputType: String? = null

            @SerializedName("max_length")
            @Expose
            var maxLength: String? = null

            @SerializedName("max_row")
            @Expose
            var maxRow: String? = null

            @SerializedName("qstn_type")
            @Expose
            var qstnType: String? = null


            /**
             * Reads the JSON parent_id key despite its property name, so the parent reference of a
             * sub-question is found in priorityId.
             */
            @SerializedName("parent_id")
            @Expose
            var priorityId: String? = null

            @SerializedName("is_parent")
            @Expose
            var isParent: String? = null

            @SerializedName("is_disable")
            @Expose
            var isDisable: String? = null

            /**
             * Holds the JSON ans_no key.
             */
            @SerializedName("ans_no")
            @Expose
            var ANS_NO: String? = null

            @SerializedName("ansVals")
            var ansValss: List<AnsValss>? = null

            /**
             * Int, so a numeric string like "3" parses to 3, while a fractional value such as 3.5
             * or non-numeric text throws during parsing.
             */
            @SerializedName("enroll")
            @Expose
            var enroll: Int? = null

            class AnsValss {
                @SerializedName("qstn_id")
                @Expose
                var qstnId: String? = null

                @SerializedName("ans_id")
                var ansId: String? = null

                @SerializedName("ans_name_en")
                var ansName: String? = null

                @SerializedName("ans_name_kn")
                var ansNameKn: String? = null

                @SerializedName("ans_priority")
                var ansPriority: String? = null

                @SerializedName("nins_ans_val_id")
                var ninsAnsValId: String? = null

                @SerializedName("ansremark")
                @Expose
                var ansRemark: String? = null

            }


        }

        class AnswerValue {
            @SerializedName("ans_id")
            @Expose
            var ansId: String? = null

            @SerializedName("ansremark")
            @Expose
            var ansRemark: String? = null

            @SerializedName("qstn_id")
            @Expose
            var qstnId: String? = null

            @SerializedName("ans_name_en")
            @Expose
            var ansNameEn: String? = null

            @SerializedName("ans_name_kn")
            @Expose
            var ansNameKn: String? = null

            @SerializedName("ans_query")
            @Expose
            var ansQuery: String? = null

            @SerializedName("ans_priority")
            @Expose
            var ansPriority: String? = null

            @SerializedName("nins_ans_val_id")
            @Expose
            var ninsAnsValId: String? = null

            @SerializedName("crt_user")
            @Expose
            var crtUser: String? = null

            @SerializedName("crt_ip")
            @Expose
            var crtIp: String? = null
        }
    }
}
