/*
 * Serializable response holder carrying a list of academic year entries in its acadamicList field.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.AcadamicList;

import java.io.Serializable;
import java.util.List;

public class APIGetAcademicYearResponseModel implements Serializable {
    public List<AcadamicList> acadamicList;
}
