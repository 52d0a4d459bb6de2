package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import android.content.Context;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;

/**
 * PLACEHOLDER until the sync upload is written (issue 9): only here so that sync_master_activity,
 * which the attendance screens open, compiles. It uploads nothing yet.
 */
public class SyncUploadTeacherDailyAttendaceAsyncTask {
    public SyncUploadTeacherDailyAttendaceAsyncTask(sync_master_activity activity, Context context) {
    }

    public void execute() {
        throw new UnsupportedOperationException("SyncUploadTeacherDailyAttendaceAsyncTask is not written yet (issue 9)");
    }
}
