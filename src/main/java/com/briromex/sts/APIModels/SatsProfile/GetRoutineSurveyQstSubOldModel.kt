/*
 * Gson maps a single survey question onto this class, with its answer options and one level of
 * sub-questions that have their own options. It uses a different key spelling from
 * GetRoutineSurveyQstSubModel, such as QSTN_EN_NAME, ANS and ANS_NAME. It has no message, status
 * or payload wrapper.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.SerializedName

class GetRoutineSurveyQstSubOldModel {
    /**
     * Defaults to "" when the key is absent, but becomes null if the JSON sends null. The same
     * holds for SubQstns.ANS.
     */
    @SerializedName("ANS")
    var ANS: String? = ""
    @SerializedName("aca_year")
    var aca_year: String? = null

    @SerializedName("ansVals")
    var ansVals: List<AnsVals>? = null

    @SerializedName("HAS_ANS_VAL")
    var hasAnsVal: String? = null

    @SerializedName("INPUT_TYPE")
    var inputType: String? = null

    @SerializedName("IS_MANDATORY")
    var isMandatory: String? = null

    @SerializedName("QSTN_EN_NAME")
    var qstnEnName: String? = null

    @SerializedName("QSTN_ID")
    var qstnId: String? = null

    @SerializedName("QSTN_KN_NAME")
    var qstnKnName: String? = null

    @SerializedName("QSTN_NO")
    var qstnNo: String? = null

    @SerializedName("QSTN_TYPE")
    var qstnType: String? = null

    @SerializedName("subQstns")
    var subQstns: List<SubQstns>? = null

    class AnsVals {
        @SerializedName("ANS_NAME")
        var ansName: String? = null

        @SerializedName("ANS_ID")
        var ansId: String? = null

        @SerializedName("ANS_NAME_KN")
        var ansNameKn: String? = null
    }

    /**
     * SubQstns has no subQstns member, so nesting stops after one level.
     */
    class SubQstns {
        @SerializedName("ANS")
        var ANS: String? = ""
        @SerializedName("ansVals")
        var ansValss: List<AnsValss>? = null

        @SerializedName("HAS_ANS_VAL")
        var hasAnsVal: String? = null

        @SerializedName("INPUT_TYPE")
        var inputType: String? = null

        @SerializedName("IS_MANDATORY")
        var isMandatory: String? = null

        @SerializedName("QSTN_EN_NAME")
        var qstnEnName: String? = null

        @SerializedName("QSTN_ID")
        var qstnId: String? = null

        @SerializedName("QSTN_KN_NAME")
        var qstnKnName: String? = null

        @SerializedName("QSTN_NO")
        var qstnNo: String? = null

        @SerializedName("QSTN_TYPE")
        var qstnType: String? = null

        class AnsValss {
            @SerializedName("ANS_NAME")
            var ansName: String? = null

            @SerializedName("ANS_ID")
            var ansId: String? = null

            @SerializedName("ANS_NAME_KN")
            var ansNameKn: String? = null
        }
    }
}
