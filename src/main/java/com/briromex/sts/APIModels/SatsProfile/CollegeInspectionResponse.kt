/*
 * Gson envelope for the college inspection list call; every property starts null and stays null
 * when its key is absent.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollegeInspectionResponse {

    @SerializedName("errorMessages")
    @Expose
    var errorMessages: Any? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("payload")
    @Expose
    var payload: List<CollegeInspectionPayload?>? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: String? = null
}
