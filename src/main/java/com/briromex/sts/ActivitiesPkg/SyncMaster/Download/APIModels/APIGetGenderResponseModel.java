/*
 * Serializable response holder carrying a list of gender entries in genderList.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.GenderList;

import java.io.Serializable;
import java.util.List;

public class APIGetGenderResponseModel implements Serializable {
    public List<GenderList> genderList;
}
