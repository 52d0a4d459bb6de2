package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;

/**
 * PLACEHOLDER until the sync upload is written (issue 9): only here so that sync_master_activity,
 * which the attendance screens open, compiles. It uploads nothing yet.
 */
public class SyncUploadStudentDailyAttendaceAsyncTask {
    public SyncUploadStudentDailyAttendaceAsyncTask(sync_master_activity activity) {
    }

    public void execute() {
        throw new UnsupportedOperationException("SyncUploadStudentDailyAttendaceAsyncTask is not written yet (issue 9)");
    }
}
