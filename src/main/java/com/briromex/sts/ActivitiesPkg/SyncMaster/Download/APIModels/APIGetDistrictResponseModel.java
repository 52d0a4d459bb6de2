/*
 * Serializable response holder carrying a list of district records in its allDistrictlst field.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetDistrict.DistrictDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetDistrictResponseModel implements Serializable {
    public List<DistrictDCM> allDistrictlst;
}
