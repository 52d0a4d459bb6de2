/*
 * Gson maps a survey-question response onto these classes: a wrapper with message, status and a
 * payload list of questions, where each question carries its answer options (ansVals) and
 * sub-questions (subQstns). Each sub-question has its own option list (ansValss), so the tree is
 * wrapper → Payload → SubQstns → AnsValss. Every flag and number except enroll is read as a raw
 * String, so callers compare text rather than booleans or ints. Several members lack @Expose, so
 * what gets filled depends on how the Gson instance is built.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetRoutineSurveyQstSubModel {
    /**
     * Starts as an empty list, so a response without a "payload" key still yields a list to
     * iterate. An explicit JSON null overwrites it with null despite the non-null type, because
     * Gson sets fields by reflection.
     */
    @SerializedName("payload")
    @Expose
    var payload: List<Payload> = ArrayList()

    @SerializedName("message")
    @Expose
    var message: String = ""

    /**
     * message and status follow the same rule: "" when the key is absent, null if the JSON sends
     * null. No value of status is checked here.
     */
    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * One top-level question. Flags such as IS_MANDATORY, IS_PARENT and IS_DISABLE arrive as text,
     * so a check like "is mandatory" must compare strings.
     */
    class Payload {
        @SerializedName("ANSDATA")
        @Expose
        var ansData: String? = null

        @SerializedName("ANSREMARK")
        @Expose
        var ansRemark: String? = null

        @SerializedName("ansVals")
        var ansVals: List<AnsVals>? = null

        @SerializedName("aca_year")
        @Expose
        var aca_year: String? = null

        @SerializedName("CRT_USER")
        @Expose
        var crtUser: String? = null

        @SerializedName("DATA_TYPE")
        @Expose
        var dataType: String? = null

        @SerializedName("DEFAULT_ANS")
        @Expose
        var defaultAns: String? = null

        /**
         * The property name differs from the JSON key; it holds the ANS_DIST_MTS value as text.
         */
        @SerializedName("ANS_DIST_MTS")
        @Expose
        var distance: String? = null

        @SerializedName("final_submit")
        @Expose
        var finalSubmit: String? = null

        @SerializedName("HAS_ANS_VAL")
        @Expose
        var hasAnsVal: String? = null

        @SerializedName("INPUT_TYPE")
        @Expose
        var inputType: String? = null

        @SerializedName("INSP_ID")
        @Expose
        var inspId: String? = null

        @SerializedName("IS_DISABLE")
        @Expose
        var isDisable: String? = null

        @SerializedName("IS_FINAL")
        @Expose
        var isFinal: String? = null

        @SerializedName("IS_MANDATORY")
        @Expose
        var isMandatory: String? = null

        @SerializedName("IS_PARENT")
        @Expose
        var isParent: String? = null

        @SerializedName("MAX_LENGTH")
        @Expose
        var maxLength: String? = null

        @SerializedName("MAX_ROW")
        @Expose
        var maxRow: String? = null

        @SerializedName("PRIORITY")
        @Expose
        var priority: String? = null

        @SerializedName("QSTN_NAME_EN")
        @Expose
        var qstnEnName: String? = null

        @SerializedName("QSTN_NAME_KN")
        @Expose
        var qstnKnName: String? = null

        @SerializedName("QSTN_NO")
        @Expose
        var qstnNo: String? = null

        @SerializedName("QSTN_HEADER")
        @Expose
        var qstnHeader: String? = null

        @SerializedName("QSTN_TYPE")
        @Expose
        var qstnType: String? = null

        @SerializedName("QSTN_ID")
        @Expose
        var qstnId: String? = null

        @SerializedName("subQstns")
        var subQstns: List<SubQstns>? = null

        class AnsVals {
            @SerializedName("ANS_NAME_EN")
            var ansName: String? = null

            @SerializedName("ANSREMARK")
            @Expose
            var ansRemark: String? = null

            @SerializedName("ANS_ID")
            var ansId: String? = null

            @SerializedName("ANS_PRIORITY")
            var ansPriority: String? = null

            @SerializedName("ANS_NAME_KN")
            var ansNameKn: String? = null

            @SerializedName("NINS_ANS_VAL_ID")
            var ninsAnsValId: String? = null

            @SerializedName("QSTN_ID")
            @Expose
            var qstnId: String? = null
        }

        class SubQstns {
            @SerializedName("ANSDATA")
            @Expose
            var ansData: String? = null

            @SerializedName("ANSREMARK")
            @Expose
            var ansRemark: String? = null

            @SerializedName("ansVals")
            var ansValss: List<AnsValss>? = null

            @SerializedName("aca_year")
            @Expose
            var aca_year: String? = null

            @SerializedName("CRT_USER")
            @Expose
            var crtUser: String? = null

            @SerializedName("DATA_TYPE")
            @Expose
            var dataType: String? = null

            @SerializedName("DEFAULT_ANS")
            @Expose
            var defaultAns: String? = null

            /**
             * Filled from the PARENT_ID key, not from PRIORITY, which goes to priority below.
             */
            @SerializedName("PARENT_ID")
            @Expose
            var priorityId: String? = null

            @SerializedName("final_submit")
            @Expose
            var finalSubmit: String? = null

            @SerializedName("HAS_ANS_VAL")
            @Expose
            var hasAnsVal: String? = null

            @SerializedName("INPUT_TYPE")
            @Expose
            var inputType: String? = null

            @SerializedName("IS_DISABLE")
            @Expose
            var isDisable: String? = null

            @SerializedName("IS_MANDATORY")
            @Expose
            var isMandatory: String? = null

            @SerializedName("IS_PARENT")
            @Expose
            var isParent: String? = null

            @SerializedName("MAX_LENGTH")
            @Expose
            var maxLength: String? = null

            @SerializedName("MAX_ROW")
            @Expose
            var maxRow: String? = null

            @SerializedName("PRIORITY")
            @Expose
            var priority: String? = null

            @SerializedName("QSTN_NAME_EN")
            @Expose
            var qstnEnName: String? = null

            @SerializedName("QSTN_NAME_KN")
            @Expose
            var qstnKnName: String? = null

            @SerializedName("QSTN_NO")
            @Expose
            var qstnNo: String? = null

            @SerializedName("QSTN_HEADER")
            @Expose
            var qstnHeader: String? = null

            @SerializedName("QSTN_TYPE")
            @Expose
            var qstnType: String? = null

            @SerializedName("QSTN_ID")
            @Expose
            var qstnId: String? = null

            @SerializedName("ANS_NO")
            @Expose
            var ANS_NO: String? = null

            /**
             * The only numeric field. Gson accepts a JSON number or a quoted digit string such as
             * "3", but any other text makes parsing fail.
             */
            @SerializedName("ENROLL")
            @Expose
            var enroll: Int? = null

            @SerializedName("LINK")
            @Expose
            var link: String? = null

            class AnsValss {
                @SerializedName("ANS_NAME_EN")
                var ansName: String? = null

                @SerializedName("ANS_ID")
                var ansId: String? = null

                @SerializedName("ANS_PRIORITY")
                var ansPriority: String? = null

                @SerializedName("ANS_NAME_KN")
                var ansNameKn: String? = null

                @SerializedName("ANSREMARK")
                @Expose
                var ansRemark: String? = null

                @SerializedName("NINS_ANS_VAL_ID")
                var ninsAnsValId: String? = null

                @SerializedName("QSTN_ID")
                @Expose
                var qstnId: String? = null
            }
        }
    }
}
