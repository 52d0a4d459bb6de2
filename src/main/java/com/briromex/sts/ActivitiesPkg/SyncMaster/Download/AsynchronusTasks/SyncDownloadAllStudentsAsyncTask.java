package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;

/**
 * PLACEHOLDER until the sync download is written (issue 9): only here so that sync_master_activity,
 * which the attendance screens open, compiles. It downloads nothing yet.
 */
public class SyncDownloadAllStudentsAsyncTask {
    public SyncDownloadAllStudentsAsyncTask(sync_master_activity activity, boolean flag) {
    }

    public void execute() {
        throw new UnsupportedOperationException("SyncDownloadAllStudentsAsyncTask is not written yet (issue 9)");
    }
}
