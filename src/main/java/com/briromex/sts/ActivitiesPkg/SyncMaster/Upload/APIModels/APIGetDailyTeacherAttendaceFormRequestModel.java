package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

/** Request of listTeacherAttendance: the school whose stored teacher attendance days are wanted. */
public class APIGetDailyTeacherAttendaceFormRequestModel {
    public String school_id;

    public APIGetDailyTeacherAttendaceFormRequestModel(String school_id) {
        this.school_id = school_id;
    }
}
