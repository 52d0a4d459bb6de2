package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

/** Reply of the teacher attendance save: returnMessege, and status carrying the server's attendance id. */
public class APIDailyTeacherAttendanceDataToSaveResponseModel {
    public String returnMessege;
    public String status;
}
