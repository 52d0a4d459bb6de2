/*
 * Fetches the signed-in school's teachers in one call and replaces the local teacher table with
 * them, reporting half progress between the fetch and the store. body() throws on a failed or
 * empty reply before deleteAll runs, so the stored teachers remain after a failed download.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APITeacherListRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;

import java.util.List;

/** "Teachers": the school's teachers replace TeacherMasterDB. The flag the screen passes is not used. */
public class SyncDownloadTeacherAsyncTask extends SyncDownloadTask {

    public SyncDownloadTeacherAsyncTask(sync_master_activity activity, boolean flag) {
        super(activity, "allTeacher", "Teachers", activity.pbDownloadTeacherCircle,
                activity.pbDownloadTeacherProgress, activity.tvDownloadTeacherStage, activity.chkDownloadTeacherCanSync);
    }

    @Override
    String download() throws Exception {
        List<TeacherDCM> teachers = body(apiService.getTeacherListFormSchool(JSON, new APITeacherListRequestModel(schoolId()), KEY));
        publishProgress(50);
        TeacherDAO teacherDAO = new TeacherDAO(db);
        // Clearing before the insert means a teacher dropped on the server does not stay in the
        // local table.
        teacherDAO.deleteAll();
        teacherDAO.create(teachers);
        return teachers.size() + " teachers";
    }
}
