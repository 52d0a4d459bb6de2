/*
 * Serializable response holder carrying a list of disability entries in its disability field.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.Disability;

import java.io.Serializable;
import java.util.List;

public class APIGetDisabilityResponseModel implements Serializable {
    public List<Disability> disability;
}
