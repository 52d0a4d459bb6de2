/*
 * Carries an answer to be saved, with the question's own values at the top level and sub-question
 * answers in ans.
 */
package com.briromex.sts.APIModels.SatsProfile

class SaveAnswerModel {
    var crt_user: String? = ""
    var school_id: String? = ""
    var qstn_id: String? = ""
    var input_type: String? = ""
    var ans_val: String? = ""
    var aca_year: String? = ""
    var file: String? = ""
    var fileExtension: String? = ""

    /**
     * Starts with one blank SubQstn rather than being empty, so callers who fill it find one entry
     * already present.
     */
    var ans: MutableList<SubQstn> = mutableListOf(SubQstn())

    class SubQstn {
        var qstn_id: String? = ""
        var school_id: String? = ""
        var input_type: String? = ""
        var ans_val: String? = ""
        var aca_year: String? = ""
        var file: String? = ""
        var fileExtension: String? = ""
        var crt_user: String? = ""
    }
}
