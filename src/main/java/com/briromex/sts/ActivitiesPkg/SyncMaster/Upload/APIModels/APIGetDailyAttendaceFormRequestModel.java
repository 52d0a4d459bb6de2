package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

/** Request of dailyAttendanceForm: the school whose stored student attendance days are wanted. */
public class APIGetDailyAttendaceFormRequestModel {
    public String school_id;

    public APIGetDailyAttendaceFormRequestModel(String school_id) {
        this.school_id = school_id;
    }
}
