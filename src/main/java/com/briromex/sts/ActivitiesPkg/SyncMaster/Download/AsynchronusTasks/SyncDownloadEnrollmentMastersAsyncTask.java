/*
 * Builds one flat list of master rows from three server calls (academic years, standards with
 * their nested sections, and shifts), then swaps the stored master table for that list. The calls
 * run one after another on the background thread through body(). A failed or empty reply therefore
 * throws before deleteAll runs, and the previous rows stay in place. Progress moves to 33 and then
 * 66 between the calls, and the base class sets 100 on success.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetShiftMasterRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.GetAllMasterPkg.AcadamicList;
import com.briromex.sts.DomainModels.GetAllMasterPkg.ShiftsDCM;
import com.briromex.sts.DomainModels.GetAllMasterPkg.StandardDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * "Get All Master": the academic years, the school's standards with their sections and its shifts
 * replace syncAllMasterDB ("acadamicList", "allStandard", "allSections" depending on the
 * standard's id, "allShiftMaster"). The flag the screen passes (always false) is not used.
 */
public class SyncDownloadEnrollmentMastersAsyncTask extends SyncDownloadTask {

    public SyncDownloadEnrollmentMastersAsyncTask(sync_master_activity activity, boolean flag) {
        super(activity, "allMaster", "Get All Master", activity.pbDownloadGetAllMasterCircle,
                activity.pbDownloadGetAllMasterProgress, activity.tvDownloadGetAllMasterStage, activity.chkDownloadGetAllMasterCanSync);
    }

    @Override
    String download() throws Exception {
        String schoolId = schoolId();
        // Read once, so every row stored in one run carries the same date.
        String today = today();
        List<SyncAllMasterDCM> masters = new ArrayList<>();
        for (AcadamicList year : body(apiService.getAcademicYear(KEY)).acadamicList) {
            masters.add(new SyncAllMasterDCM(0, year.acaYearId, year.acaYear, year.acaYear, "acadamicList", today, null));
        }
        publishProgress(33);
        for (StandardDCM standard : body(apiService.getStandardsDetails(schoolId, KEY)).standardList) {
            masters.add(new SyncAllMasterDCM(0, standard.standardId, standard.standardName, standard.standardName, "allStandard", today, null));
            for (StandardDCM.Section section : standard.sections) {
                // Only sections get a parent, their standard's id, as the last argument. A
                // standard with 3 sections adds 4 rows: one "allStandard" row and three
                // "allSections" rows.
                masters.add(new SyncAllMasterDCM(0, section.sectionId, section.sectionName, section.sectionName, "allSections", today, standard.standardId));
            }
        }
        publishProgress(66);
        for (ShiftsDCM shift : body(apiService.getShiftMaster(JSON, new APIGetShiftMasterRequestModel(schoolId), KEY))) {
            masters.add(new SyncAllMasterDCM(0, shift.shiftId, shift.shiftName, shift.shiftName, "allShiftMaster", today, null));
        }
        SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(db);
        // Clearing right before the insert leaves the table holding only this run's rows.
        syncAllMasterDAO.deleteAll();
        syncAllMasterDAO.create(masters);
        // The count covers all four kinds together. For example, 2 years, 1 standard with 2
        // sections and 3 shifts give "8 masters".
        return masters.size() + " masters";
    }
}
