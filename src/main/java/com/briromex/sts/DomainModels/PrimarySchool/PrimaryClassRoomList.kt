/*
 * Gson-mapped record of one classroom in an application, with class identifiers, document name,
 * status and creation audit fields. Keys are camelCase and match the property names, and absent
 * keys leave their properties null.
 */
package com.briromex.sts.DomainModels.PrimarySchool

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrimaryClassRoomList {
    @SerializedName("applNo")
    @Expose
    var applNo: String? = null

    @SerializedName("classAreaNo")
    @Expose
    var classAreaNo: String? = null

    @SerializedName("classNo")
    @Expose
    var classNo: String? = null

    /**
     * Only clsId is an Int; a non-numeric JSON value makes Gson's parse fail.
     */
    @SerializedName("clsId")
    @Expose
    var clsId: Int? = null

    @SerializedName("docName")
    @Expose
    var docName: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("acaYear")
    @Expose
    var acaYear: String? = null

    @SerializedName("applType")
    @Expose
    var applType: String? = null

    @SerializedName("crtUser")
    @Expose
    var crtUser: String? = null

    @SerializedName("crtIp")
    @Expose
    var crtIp: String? = null

    @SerializedName("crtDate")
    @Expose
    var crtDate: String? = null

    @SerializedName("className")
    @Expose
    var className: String? = null
}
