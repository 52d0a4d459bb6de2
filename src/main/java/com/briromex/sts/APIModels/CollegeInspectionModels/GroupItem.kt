/*
 * Holds one group record as six nullable Strings; missing values stay null.
 */
package com.briromex.sts.APIModels.CollegeInspectionModels

data class GroupItem(
    val group_id: String?,
    val group_name: String?,
    val crt_date: String?,
    val crt_user: String?,
    val crt_ip: String?,
    val status: String?
)
