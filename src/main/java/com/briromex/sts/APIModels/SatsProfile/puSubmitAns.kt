package com.briromex.sts.APIModels.SatsProfile

/**
 * Holds one answer to a question, with an optional file, coordinates and inspection id, plus
 * sub-answers. Every field is a nullable String that starts empty, except insp_id, which starts at
 * 0.
 */
class puSubmitAns {
    var qstn_id: String? = ""
    var qstn_no: String? = ""
    var ans_no: String? = ""
    var ans: String? = ""
    var remark: String? = ""
    var crt_user: String? = ""
    var aca_year: String? = ""
    var isMandatory: String? = ""
    var college_code: String? = ""
    var is_final: String? = ""
    var user_id: String? = ""
    var qstnType: String? = ""
    var file: String? = ""
    var fileExtension: String? = ""
    var latitude: String? = ""
    var longitude: String? = ""
    var insp_id: Long? = 0
    /**
     * Starts with one blank SubQstn, so a new instance already holds one sub-answer entry.
     */
    var subAns: List<SubQstn> = mutableListOf(SubQstn())

    /**
     * Has the answer fields without crt_user, is_final, qstnType or coordinates, and adds
     * input_type.
     */
    class SubQstn {
        var qstn_id: String? = ""
        var qstn_no: String? = ""
        var ans_no: String? = ""
        var ans: String? = ""
        var remark: String? = ""
        var aca_year: String? = ""
        var isMandatory: String? = ""
        var college_code: String? = ""
        var user_id: String? = ""
        var input_type: String? = ""
        var file: String? = ""
        var fileExtension: String? = ""
        var insp_id: Long? = 0
    }
}
