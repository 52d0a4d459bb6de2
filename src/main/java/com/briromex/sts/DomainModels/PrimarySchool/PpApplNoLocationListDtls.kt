/*
 * Gson-mapped record of one location entry: four latitude/longitude pairs kept as strings, plus
 * point number, status and audit fields. Each JSON key comes from @SerializedName, so renaming a
 * property leaves the wire format unchanged. @Expose matters only if the Gson instance excludes
 * unannotated fields. Keys missing from the JSON leave their property null.
 */
package com.briromex.sts.DomainModels.PrimarySchool

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PpApplNoLocationListDtls {
    @SerializedName("locationPointId")
    @Expose
    var locationPointId: String? = null

    /**
     * Coordinates stay strings, so callers must parse them and handle null or non-numeric values
     * before any numeric use.
     */
    @SerializedName("point1Latitude")
    @Expose
    var point1Latitude: String? = null

    @SerializedName("point1Longitude")
    @Expose
    var point1Longitude: String? = null

    @SerializedName("point2Latitude")
    @Expose
    var point2Latitude: String? = null

    @SerializedName("point2Longitude")
    @Expose
    var point2Longitude: String? = null

    @SerializedName("point3Latitude")
    @Expose
    var point3Latitude: String? = null

    @SerializedName("point3Longitude")
    @Expose
    var point3Longitude: String? = null

    @SerializedName("point4Latitude")
    @Expose
    var point4Latitude: String? = null

    @SerializedName("point4Longitude")
    @Expose
    var point4Longitude: String? = null

    @SerializedName("pointNumber")
    @Expose
    var pointNumber: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("applFrom")
    @Expose
    var applFrom: String? = null

    @SerializedName("crtDate")
    @Expose
    var crtDate: String? = null

    @SerializedName("crtUser")
    @Expose
    var crtUser: String? = null

    @SerializedName("applNo")
    @Expose
    var applNo: String? = null

    /**
     * Only this key is uppercase with underscores, unlike the camelCase keys above, and it must
     * match that spelling exactly.
     */
    @SerializedName("FINAL_SUBMIT_STATUS")
    @Expose
    var finalSubmitStatus: String? = null
}
