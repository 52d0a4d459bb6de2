/*
 * Serializable response holder carrying a list of religion entries in religion.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.Religion;

import java.io.Serializable;
import java.util.List;

public class APIGetReligionResponseModel implements Serializable {
    public List<Religion> religion;
}
