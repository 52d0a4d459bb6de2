/*
 * Serializable response holder carrying a list of taluka records in allTalukalst.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.taluka.TalukaDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetTalukaResponseModel implements Serializable {
    public List<TalukaDCM> allTalukalst;
}
