/*
 * Mutable holder pairing login credentials with application, school and document identifiers;
 * every field starts null.
 */
package com.briromex.sts.DomainModels.Login

class PrimarySchoolLoginModel {
    var login_name: String? = null
    var password: String? = null
    var LOGINID : String? = null
    var applno : String? = null
    var docName : String? = null
    var folderName : String? = null
    var schoolId : String? = null
    var ssDocSubCategoryId : String? = null
}
