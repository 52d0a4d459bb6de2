/*
 * Gson model for a question-list response: a status and message plus a list of questions, each
 * with optional saved answers. Each question may carry a nested FurnitureSaveAnsModel with its
 * answer record, so one response gives both the questions and any answers already stored.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FurnitureQusListModel {
    /**
     * Stays an empty list when the JSON has no payload key, so callers can iterate without a null
     * check.
     */
    @SerializedName("payload")
    @Expose
    var payload: List<Payload> = ArrayList()

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("status")
    @Expose
    var status: String =""

    class Payload {
        @SerializedName("QSTN_ID")
        @Expose
        var qstnId: String = ""

        @SerializedName("QSTN_NAME_EN")
        @Expose
        var qstnNameEn: String = ""

        @SerializedName("QSTN_NAME_KN")
        @Expose
        var qstnNameKn: String = ""

        @SerializedName("QSTN_GROUP")
        @Expose
        var qstnGroup: String = ""

        @SerializedName("QSTN_NO")
        @Expose
        var qstnNo: String = ""

        @SerializedName("ANS_TYPE")
        @Expose
        var ansType: String = ""

        @SerializedName("ANS_DIST_M")
        @Expose
        var ansDistM: String = ""

        /**
         * Unlike the other question keys this one is camelCase; it is left null when the JSON
         * carries no answer object.
         */
        @SerializedName("ansData")
        @Expose
        var ansData: FurnitureSaveAnsModel? = null


    }
}
