package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

/**
 * Reply of the student attendance saves: message says whether it was saved and payload holds the
 * server's attendance id. The same shape carries other answers in payload (activity counts,
 * MDM eligibility).
 */
public class APIDailyAttendanceDataToSaveResponseModel {
    public String message;
    public String payload;
}
