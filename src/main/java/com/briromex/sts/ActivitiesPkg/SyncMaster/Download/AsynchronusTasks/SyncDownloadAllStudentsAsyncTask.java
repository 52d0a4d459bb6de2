package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.Utility.LionUtilities;

import java.util.List;

/**
 * "Students": the school's students of the current academic year replace stdDB (standard = the
 * standard's title, stu_section = the section's id). The flag the screen passes is not used.
 */
public class SyncDownloadAllStudentsAsyncTask extends SyncDownloadTask {

    public SyncDownloadAllStudentsAsyncTask(sync_master_activity activity, boolean flag) {
        super(activity, "allStudent", "Students", activity.pbDownloadStudentsCircle,
                activity.pbDownloadStudentsProgress, activity.tvDownloadStudentsStage, activity.chkDownloadStudentsCanSync);
    }

    @Override
    String download() throws Exception {
        List<StudentDCM> students = body(apiService.getAllStudents(JSON,
                new APIGetAllStudentsRequestModel(schoolId(), LionUtilities.getAca_Year()), KEY));
        publishProgress(50);
        StudentDetailsDAO studentDetailsDAO = new StudentDetailsDAO(db);
        studentDetailsDAO.deleteAll();
        studentDetailsDAO.create(students);
        return students.size() + " students";
    }
}
