/*
 * Holds one answer to a question for a school and academic year, with optional file content,
 * coordinates and sub-answers in SubQstn. It has no annotations, so Gson uses the property names
 * as written for its JSON keys.
 */
package com.briromex.sts.APIModels.SatsProfile

class SubmitAns{
    var QSTN_ID : String? = ""
    var QSTN_NO : String? = ""
    var ANS_NO : String? = ""
    var ANS : String? = ""
    var REMARK : String? = ""
    var CRT_USER : String? = ""
    var ACA_YEAR : String? = ""
    var isMandatory : String? = ""
    var SCHOOL_ID : String? = ""
    var IS_FINAL : String? = ""
    var USER_ID : String? = ""
    var qstnType : String? = ""
    var file : String? = ""
    var fileExtension : String? = ""
    var LATITUDE : String? = ""
    var LONGITUDE : String? = ""
    var INSP_ID: Long? = 0L
    /**
     * Starts with one blank SubQstn rather than an empty list, so a serialised answer carries one
     * sub-answer of empty strings unless the list is replaced.
     */
    var subAns : MutableList<SubQstn> = mutableListOf(SubQstn())

    class SubQstn{
        var QSTN_ID : String? = ""
        var QSTN_NO : String? = ""
        var ANS_NO : String? = ""
        var ANS : String? = ""
        var REMARK : String? = ""
        var ACA_YEAR : String? = ""
        var isMandatory : String? = ""
        var SCHOOL_ID : String? = ""
        var USER_ID : String? = ""
        var INPUT_TYPE: String? = ""
        var file : String? = ""
        var fileExtension : String? = ""
        var INSP_ID: Long? = 0L

    }
}
