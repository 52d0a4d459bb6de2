/*
 * Gson-mapped record of one application: organisation, correspondent, enclosure, location, land,
 * facility, challan and audit fields. Every JSON key is uppercase and is bound through
 * @SerializedName, so Kotlin property names can change freely while the keys must stay exact. All
 * properties are nullable and stay null when a key is absent. All but two are strings, so dates,
 * amounts and flags arrive unparsed and callers interpret them. @Expose only has an effect when
 * the Gson instance is built to exclude unannotated fields.
 */
package com.briromex.sts.DomainModels.PrimarySchool

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PpApplicationDetails {
    /**
     * Keys are all-caps without separators here, but later ones such as CHALLAN_AMOUNTVAL and
     * LST_UPD_DT use underscores, so each must be copied exactly rather than derived from the
     * property name.
     */
    @SerializedName("APPLNO")
    @Expose
    var applno: String? = null

    @SerializedName("APPLDATE")
    @Expose
    var appldate: String? = null

    @SerializedName("ORGNAME")
    @Expose
    var orgname: String? = null

    @SerializedName("DDDATE")
    @Expose
    var dddate: String? = null

    @SerializedName("REMITTANCENAME")
    @Expose
    var remittancename: String? = null

    @SerializedName("ORGTYPE")
    @Expose
    var orgtype: String? = null

    @SerializedName("CORRESPONDENTNAME")
    @Expose
    var correspondentname: String? = null

    @SerializedName("CORRESPONDENTADDRESS")
    @Expose
    var correspondentaddress: String? = null

    @SerializedName("CORRESPONDENTPHONE")
    @Expose
    var correspondentphone: String? = null

    @SerializedName("CORRESPONDENTEMAIL")
    @Expose
    var correspondentemail: String? = null

    @SerializedName("CORRESPONDENTGENDER")
    @Expose
    var correspondentgender: String? = null

    @SerializedName("CORRESPONDENTPOSITION")
    @Expose
    var correspondentposition: String? = null

    /**
     * Four enclosure slots are separate properties rather than a list, so adding a fifth needs a
     * new property and key.
     */
    @SerializedName("ENCLOSUREPP1")
    @Expose
    var enclosurepp1: String? = null

    @SerializedName("ENCLOSUREPP2")
    @Expose
    var enclosurepp2: String? = null

    @SerializedName("ENCLOSUREPP3")
    @Expose
    var enclosurepp3: String? = null

    @SerializedName("ENCLOSUREPP4")
    @Expose
    var enclosurepp4: String? = null

    @SerializedName("BLOCKCODE")
    @Expose
    var blockcode: String? = null

    @SerializedName("DISTRICTCODE")
    @Expose
    var districtcode: String? = null

    @SerializedName("SCHOOLPINCODE")
    @Expose
    var schoolpincode: String? = null

    @SerializedName("ESTYEAR")
    @Expose
    var estyear: String? = null

    @SerializedName("ORGESTYEAR")
    @Expose
    var orgestyear: String? = null

    @SerializedName("RURALURBAN")
    @Expose
    var ruralurban: String? = null

    @SerializedName("LANDFLAG")
    @Expose
    var landflag: String? = null

    @SerializedName("EXTENDOFLAND")
    @Expose
    var extendofland: String? = null

    @SerializedName("LANDAREA")
    @Expose
    var landarea: String? = null

    @SerializedName("USABLEAREA")
    @Expose
    var usablearea: String? = null

    @SerializedName("PROPPLACE")
    @Expose
    var propplace: String? = null

    @SerializedName("PLOTSIZE")
    @Expose
    var plotsize: String? = null

    @SerializedName("LEASEAGGREMENT")
    @Expose
    var leaseaggrement: String? = null

    @SerializedName("SCHOOLLANDREGNO")
    @Expose
    var schoollandregno: String? = null

    @SerializedName("LANDOWNERNAME")
    @Expose
    var landownername: String? = null

    @SerializedName("SURVEYNO")
    @Expose
    var surveyno: String? = null

    /**
     * Along with maxstrngth, this is one of only two Int properties; a JSON number or numeric
     * string parses, while a non-numeric value makes Gson's parse fail.
     */
    @SerializedName("TOTALROOM")
    @Expose
    var totalroom: Int? = null

    @SerializedName("MAXSTRNGTH")
    @Expose
    var maxstrngth: Int? = null

    @SerializedName("WATER")
    @Expose
    var water: String? = null

    @SerializedName("TOILET")
    @Expose
    var toilet: String? = null

    @SerializedName("FIRSTAID")
    @Expose
    var firstaid: String? = null

    @SerializedName("GATE")
    @Expose
    var gate: String? = null

    @SerializedName("CHALLANSTATUS")
    @Expose
    var challanstatus: String? = null

    /**
     * The amount is kept as a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("CHALLAN_AMOUNTVAL")
    @Expose
    var challanAmountval: String? = null

    @SerializedName("STATUS")
    @Expose
    var status: String? = null

    /**
     * This key is FINAL_SUB_STATUS, unlike FINAL_SUBMIT_STATUS in the location record, so the two
     * cannot share one key.
     */
    @SerializedName("FINAL_SUB_STATUS")
    @Expose
    var finalSubStatus: String? = null

    /**
     * CRT_DATE has an underscore while CRTUSER and CRTIP below do not; each key must match its
     * JSON exactly.
     */
    @SerializedName("CRT_DATE")
    @Expose
    var crtDate: String? = null

    @SerializedName("CRTUSER")
    @Expose
    var crtuser: String? = null

    @SerializedName("CRTIP")
    @Expose
    var crtip: String? = null

    /**
     * These last-update fields mirror the creation fields above and are likewise plain strings.
     */
    @SerializedName("LST_UPD_DT")
    @Expose
    var lstUpdDt: String? = null

    @SerializedName("LST_UPD_USR")
    @Expose
    var lstUpdUsr: String? = null

    @SerializedName("LST_UPD_IP")
    @Expose
    var lstUpdIp: String? = null

    @SerializedName("LOGIN_ID")
    @Expose
    var loginId: String? = null
}
