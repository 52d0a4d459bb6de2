package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;

import java.util.List;

/**
 * Reply of dailyAttendanceForm: the school's stored student attendance days, each with its
 * students (child_enroll_no, names, is_present, is_present_mdm, is_present_milk, snf_item, ...).
 */
public class APIGetDailyAttendaceFromResponseModel {
    public List<StudentAttendanceMasterDCM> list;
}
