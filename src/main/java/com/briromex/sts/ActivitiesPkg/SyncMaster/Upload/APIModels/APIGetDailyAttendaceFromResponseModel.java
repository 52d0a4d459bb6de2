package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels;

public class APIGetDailyAttendaceFromResponseModel {
}
