package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.AutoSyncClass.SyncUploadStudentDailyAttendaceAsyncTask1;
import com.briromex.sts.R;

/**
 * The Sync Master's student attendance upload: the background upload (up to four pending days a
 * run, again while runs make headway) with the box's progress instead of the notification. When
 * every day is in, the box is unticked and the screen goes on to the next ticked box
 * (sync_master_activity.uploadStartSync); otherwise a dialog gives the server's last answer.
 */
public class SyncUploadStudentDailyAttendaceAsyncTask extends SyncUploadStudentDailyAttendaceAsyncTask1 {
    private final sync_master_activity screen;
    private int pending;

    public SyncUploadStudentDailyAttendaceAsyncTask(sync_master_activity activity) {
        super(activity);
        this.screen = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pending = studentAttendanceDAO.getUnSyncedWithType("attendance").size();
        screen.pbUploadStudentDailyAttendanceCircle.setVisibility(View.VISIBLE);
        screen.tvUploadStudentDailyAttendanceStage.setText("Uploading " + pending + " days...");
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        int left = studentAttendanceDAO.getUnSyncedWithType("attendance").size();
        if (left > 0 && left < pending) {
            new SyncUploadStudentDailyAttendaceAsyncTask(screen).execute();
            return;
        }
        screen.pbUploadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        screen.pbUploadStudentDailyAttendanceProgress.setProgress(left == 0 ? 100 : 0);
        screen.tvUploadStudentDailyAttendanceStage.setText(left == 0 ? "Uploaded" : left + " days not uploaded");
        if (left == 0) {
            screen.chkUploadStudentDailyAttendanceCanSync.setChecked(false);
            screen.uploadStartSync();
        } else {
            showFailure(screen, "Student attendance not uploaded", responseModel == null ? null : responseModel.message);
        }
    }

    /** The final dialog of a failed upload; OK unlocks the back key. */
    static void showFailure(sync_master_activity screen, String title, String answer) {
        if (screen.isFinishing()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(screen)
                .setTitle(title)
                .setMessage(answer == null ? "No answer from the server." : answer)
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> screen.backstatus = true)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
