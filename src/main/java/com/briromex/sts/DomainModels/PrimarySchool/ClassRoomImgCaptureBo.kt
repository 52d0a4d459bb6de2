/*
 * Four nullable strings naming a folder, subfolder, application and document.
 */
package com.briromex.sts.DomainModels.PrimarySchool

class ClassRoomImgCaptureBo {

    var folderName : String? = null
    var subFolderName : String? = null
    var applNo : String? = null
    var docName : String? = null
}
