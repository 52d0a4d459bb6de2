package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFormRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.google.gson.Gson;

import java.util.List;

/**
 * "Student daily attendance": the school's stored days come in as uploaded days are left (synced,
 * tableType "transfer", so a later edit goes to the update call), with the check boxes' flags
 * rebuilt from Y/N. A day already here is replaced unless it waits for its upload. The flag the
 * screen passes is not used.
 */
public class SyncDownloadStudentDailyAttendanceAsyncTask extends SyncDownloadTask {

    public SyncDownloadStudentDailyAttendanceAsyncTask(sync_master_activity activity, boolean flag) {
        super(activity, "allStudentAtt", "Student daily attendance", activity.pbDownloadStudentDailyAttendanceCircle,
                activity.pbDownloadStudentDailyAttendanceProgress, activity.tvDownloadStudentDailyAttendanceStage,
                activity.chkDownloadStudentDailyAttendanceCanSync);
    }

    @Override
    String download() throws Exception {
        List<StudentAttendanceMasterDCM> days = body(apiService.getDailyAttendanceForm(JSON,
                new APIGetDailyAttendaceFormRequestModel(schoolId()), KEY)).list;
        publishProgress(50);
        StudentAttendanceMasterDAO dao = new StudentAttendanceMasterDAO(db);
        for (StudentAttendanceMasterDCM day : days) {
            for (StudentAttendaceDCM student : day.list) {
                student.isPresentBool = "Y".equals(student.isPresent);
                student.isPresentMealBool = "Y".equals(student.isPresentMeal);
                student.isPresentMilkBool = "Y".equals(student.isPresentMilk);
            }
            day.studentListJson = new Gson().toJson(day.list);
            day.isSyncComplete = true;
            day.tableType = "transfer";
            StudentAttendanceMasterDCM local = dao.getDetailUsingDate(day.attendanceDate, day.standard, day.divisionId);
            if (local == null) {
                dao.create(day);
            } else if (local.isSyncComplete) {
                day.id = local.id;
                dao.update(day);
            }
        }
        return days.size() + " days";
    }
}
