/*
 * Plain nullable fields for login, contact, password and application number; no Gson annotations.
 */
package com.briromex.sts.DomainModels.PrimarySchool

class PrimaryMstLogin {

    var mobile_no: String? = null
    var login_id: String? = null
    var login_name: String? = null
    var password: String? = null
    var appl_no: String? = null
    var crt_user: String? = null
}
