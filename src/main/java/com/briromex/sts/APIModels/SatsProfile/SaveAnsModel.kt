package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of initiateInspection and the final submits: status and message, and for a started
 * inspection its academic year, the school's coordinates, the inspection id and (PU) the group id.
 */
class SaveAnsModel {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("aca_year")
    @Expose
    var aca_year: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null

    @SerializedName("longitude")
    @Expose
    var longitude: String? = null

    @SerializedName("inspId")
    @Expose
    var inspId: String? = null

    @SerializedName("groupId")
    @Expose
    var groupId: String? = null
}
