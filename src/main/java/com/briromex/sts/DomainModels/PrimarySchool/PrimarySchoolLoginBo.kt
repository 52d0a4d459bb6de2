/*
 * Request body for most RetrofitService calls; Gson writes each property name as its JSON key, so
 * applNo and APPLNO go out as two separate keys.
 */
package com.briromex.sts.DomainModels.PrimarySchool

class PrimarySchoolLoginBo {

    var login_name :String?=null
    var password :String?=null
    var applNo :String?=null
    var APPLNO :String?=null
    var ss_doc_sub_category_id: String? = null
    var folderName: String? = null
    var docName: String? = null
    var LOGIN_ID: String? = null
    var school_id: String? = null
}
