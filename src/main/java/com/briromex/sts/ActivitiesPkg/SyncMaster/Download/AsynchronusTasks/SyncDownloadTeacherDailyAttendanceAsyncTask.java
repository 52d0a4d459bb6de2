/*
 * Merges the server's teacher attendance days into the local table without wiping it first. Each
 * incoming day is matched to a stored day by its attendance date alone. Before that lookup, each
 * teacher's answer is turned into a boolean and the whole list is written onto the day as JSON.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyTeacherAttendaceFormRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.google.gson.Gson;

import java.util.List;

/**
 * "Teacher daily attendance": the school's stored days come in synced, with the present boxes
 * rebuilt from Y/N. A day already here is replaced unless it waits for its upload. The flag the
 * screen passes is not used.
 */
public class SyncDownloadTeacherDailyAttendanceAsyncTask extends SyncDownloadTask {

    public SyncDownloadTeacherDailyAttendanceAsyncTask(sync_master_activity activity, boolean flag) {
        super(activity, "allTeacherAtt", "Teacher daily attendance", activity.pbDownloadTeacherDailyAttendanceCircle,
                activity.pbDownloadTeacherDailyAttendanceProgress, activity.tvDownloadTeacherDailyAttendanceStage,
                activity.chkDownloadTeacherDailyAttendanceCanSync);
    }

    @Override
    String download() throws Exception {
        List<TeacherAttendanceMasterDCM> days = body(apiService.getDailyTeacherAttendanceForm(JSON,
                new APIGetDailyTeacherAttendaceFormRequestModel(schoolId()), KEY)).list;
        publishProgress(50);
        TeacherAttendanceMasterDAO dao = new TeacherAttendanceMasterDAO(db);
        for (TeacherAttendanceMasterDCM day : days) {
            for (TeacherAttendaceDCM teacher : day.list) {
                // Any value other than exactly "Y" becomes false, including null and a lowercase
                // "y".
                teacher.isPresentBool = "Y".equals(teacher.isPresent);
            }
            // Serialized after the booleans are set, so the stored JSON carries them.
            day.teacherListJson = new Gson().toJson(day.list);
            day.isSyncComplete = true;
            TeacherAttendanceMasterDCM local = dao.getDetailUsingDate(day.attendanceDate);
            if (local == null) {
                dao.create(day);
            } else if (local.isSyncComplete) {
                // Reusing the local id makes update overwrite that row rather than add a second
                // row for the same date.
                day.id = local.id;
                dao.update(day);
            }
        }
        // Counts every day received, skipped ones included.
        return days.size() + " days";
    }
}
