package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;

import java.util.List;

/**
 * Reply of listTeacherAttendance: the school's stored teacher attendance days, each with all its
 * teachers (sts_teacher_id, names, is_present, timeOfAttendance, ...).
 */
public class APIGetDailyTeacherAttendaceFromResponseModel {
    public List<TeacherAttendanceMasterDCM> list;
}
