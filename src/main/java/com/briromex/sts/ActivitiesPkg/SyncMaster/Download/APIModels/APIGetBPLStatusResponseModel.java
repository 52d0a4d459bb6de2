/*
 * Serializable response holder carrying a list of BPL status entries in bplStatus.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.Bplstatus;

import java.io.Serializable;
import java.util.List;

public class APIGetBPLStatusResponseModel implements Serializable {
    public List<Bplstatus> bplStatus;

}
