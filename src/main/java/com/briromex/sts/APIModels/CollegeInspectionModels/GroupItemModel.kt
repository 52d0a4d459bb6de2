/*
 * Wraps a GroupItem list with message, error, status and timestamp fields.
 */
package com.briromex.sts.APIModels.CollegeInspectionModels

data class GroupItemModel(
    val message: String?,
    val errorMessages: String?,
    val status: Int?,
    val payload: List<GroupItem>?,
    val timeStamp: String?
)
