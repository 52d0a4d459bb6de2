/*
 * Serializable response holder carrying a list of school board entries in schoolBoard.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.SchoolBoard;

import java.io.Serializable;
import java.util.List;

public class APIGetPreviousSchoolAffiliationResponseModel implements Serializable {
    public List<SchoolBoard> schoolBoard;
}
