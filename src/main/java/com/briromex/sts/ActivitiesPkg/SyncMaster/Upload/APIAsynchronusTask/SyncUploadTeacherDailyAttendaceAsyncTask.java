package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import android.content.Context;
import android.view.View;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.AutoSyncClass.SyncUploadTeacherDailyAttendaceAsyncTask1;

/**
 * The Sync Master's teacher attendance upload: the background upload with the box's progress
 * instead of the notification. When every day is in, the box is unticked and the screen goes on
 * (sync_master_activity.uploadStartSync); otherwise a dialog gives the server's last answer.
 */
public class SyncUploadTeacherDailyAttendaceAsyncTask extends SyncUploadTeacherDailyAttendaceAsyncTask1 {
    private final sync_master_activity screen;

    public SyncUploadTeacherDailyAttendaceAsyncTask(sync_master_activity activity, Context context) {
        super(context);
        this.screen = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        screen.pbUploadTeacherDailyAttendanceCircle.setVisibility(View.VISIBLE);
        screen.tvUploadTeacherDailyAttendanceStage.setText("Uploading...");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        screen.pbUploadTeacherDailyAttendanceProgress.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        int left = teacherAttendanceMasterDAO.getUnSynced().size();
        screen.pbUploadTeacherDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        screen.tvUploadTeacherDailyAttendanceStage.setText(left == 0 ? "Uploaded" : left + " days not uploaded");
        if (left == 0) {
            screen.chkUploadTeacherDailyAttendanceCanSync.setChecked(false);
            screen.uploadStartSync();
        } else {
            SyncUploadStudentDailyAttendaceAsyncTask.showFailure(screen, "Teacher attendance not uploaded",
                    responseModel == null ? null : responseModel.returnMessege);
        }
    }
}
