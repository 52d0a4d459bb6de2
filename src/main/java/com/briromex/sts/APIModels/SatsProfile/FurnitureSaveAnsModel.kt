/*
 * Gson model for one answer record, sent on save and also read back nested inside
 * FurnitureQusListModel.Payload. It holds record and school identifiers, and several families of
 * counts kept as strings. It also holds file and file-name pairs and status flags. The count
 * fields start at "0" while the identifier and file fields start at null. Because Gson leaves null
 * fields out when serializing by default, a fresh object sends zeros for every count but omits any
 * identifier or file that was never set.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FurnitureSaveAnsModel {
    @SerializedName("ANS_MST_ID")
    @Expose
    var ansMstId: String? = null

    @SerializedName("CRT_USER")
    @Expose
    var crtUser: String? = null

    @SerializedName("CRT_DATE")
    @Expose
    var crtDate: String? = null

    @SerializedName("SCHOOL_ID")
    @Expose
    var schoolId: String? = null

    @SerializedName("STANDARD")
    @Expose
    var standard: String? = null

    @SerializedName("SECTION_ID")
    @Expose
    var sectionId: String? = null

    @SerializedName("ACA_YEAR")
    @Expose
    var acaYear: String? = null

    /**
     * The AVAIL, EXCESS and REQ families each have ROUND_5, 2, 3, 4, 5 and TOTAL keys. Values are
     * strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("AVAILROUND_5")
    @Expose
    var availround5: String? = "0"

    @SerializedName("AVAIL_2")
    @Expose
    var avail2: String? = "0"

    @SerializedName("AVAIL_3")
    @Expose
    var avail3: String? = "0"

    @SerializedName("AVAIL_4")
    @Expose
    var avail4: String? = "0"

    @SerializedName("AVAIL_5")
    @Expose
    var avail5: String? = "0"

    /**
     * Nothing in this class computes the total from the other AVAIL counts. It holds whatever was
     * set or parsed, so keeping it consistent falls to the code that fills the object.
     */
    @SerializedName("AVAIL_TOTAL")
    @Expose
    var availTotal: String? = "0"

    @SerializedName("EXCESSROUND_5")
    @Expose
    var excessround5: String?="0"

    @SerializedName("EXCESS_2")
    @Expose
    var excess2: String? = "0"

    @SerializedName("EXCESS_3")
    @Expose
    var excess3: String? = "0"

    @SerializedName("EXCESS_4")
    @Expose
    var excess4: String? = "0"

    @SerializedName("EXCESS_5")
    @Expose
    var excess5: String? = "0"

    @SerializedName("EXCESS_TOTAL")
    @Expose
    var excessTotal: String? = "0"

    @SerializedName("REQROUND_5")
    @Expose
    var reqRound5: String? = "0"

    @SerializedName("REQ_2")
    @Expose
    var req2: String? = "0"

    @SerializedName("REQ_3")
    @Expose
    var req3: String? = "0"

    @SerializedName("REQ_4")
    @Expose
    var req4: String? = "0"

    @SerializedName("REQ_5")
    @Expose
    var req5: String? = "0"

    @SerializedName("REQ_TOTAL")
    @Expose
    var reqTotal: String? = "0"

    /**
     * The REP family has 2, 3, 4, 5 and TOTAL keys but no ROUND_5 key. Each index from 2 to 5 also
     * has a matching REP_FILE, REP_FILE_NAME and REP_TYPE field further down.
     */
    @SerializedName("REP_2")
    @Expose
    var rep2: String? = "0"

    @SerializedName("REP_3")
    @Expose
    var rep3: String? = "0"

    @SerializedName("REP_4")
    @Expose
    var rep4: String? = "0"

    @SerializedName("REP_5")
    @Expose
    var rep5: String? = "0"

    @SerializedName("REP_TOTAL")
    @Expose
    var repTotal: String? = "0"

    /**
     * Each count family has one file field paired with a file-name field. Both stay null, and so
     * are omitted from serialized JSON by default, until something is attached.
     */
    @SerializedName("AVAIL_FILE")
    @Expose
    var availFile: String? = null

    @SerializedName("AVAIL_FILE_NAME")
    @Expose
    var availFileName: String? = null

    @SerializedName("EXCESS_FILE")
    @Expose
    var excessFile: String? = null

    @SerializedName("EXCESS_FILE_NAME")
    @Expose
    var excessFileName: String? = null

    @SerializedName("REQ_FILE")
    @Expose
    var reqFile: String? = null

    @SerializedName("REQ_FILE_NAME")
    @Expose
    var reqFileName: String? = null

    @SerializedName("REP_FILE_2")
    @Expose
    var repFile2: String? = null

    @SerializedName("REP_FILE_NAME_2")
    @Expose
    var repFileName2: String? = null

    @SerializedName("REP_FILE_3")
    @Expose
    var repFile3: String? = null

    @SerializedName("REP_FILE_NAME_3")
    @Expose
    var repFileName3: String? = null

    @SerializedName("REP_FILE_4")
    @Expose
    var repFile4: String? = null

    @SerializedName("REP_FILE_NAME_4")
    @Expose
    var repFileName4: String? = null

    @SerializedName("REP_FILE_5")
    @Expose
    var repFile5: String? = null

    @SerializedName("REP_FILE_NAME_5")
    @Expose
    var repFileName5: String? = null

    @SerializedName("STATUS")
    @Expose
    var status: String? = null

    @SerializedName("CRT_IP")
    @Expose
    var crtIp: String? = null

    @SerializedName("END_DATE")
    @Expose
    var endDate: String? = null

    @SerializedName("START_DATE")
    @Expose
    var startDate: String? = null

    @SerializedName("REP_TYPE_2")
    @Expose
    var repType2: String? = null

    @SerializedName("REP_TYPE_3")
    @Expose
    var repType3: String? = null

    @SerializedName("REP_TYPE_4")
    @Expose
    var repType4: String? = null

    @SerializedName("REP_TYPE_5")
    @Expose
    var repType5: String? = null

    /**
     * Held as a string rather than a boolean, so it is compared as text. It stays null, and is
     * left out when serialized, unless set.
     */
    @SerializedName("IS_FINAL")
    @Expose
    var isFinal: String? = null
}
