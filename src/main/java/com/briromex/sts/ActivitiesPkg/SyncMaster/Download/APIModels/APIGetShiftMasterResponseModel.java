/*
 * Serializable response holder carrying a list of shift records in its Shifts field.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.ShiftsDCM;

import java.io.Serializable;
import java.util.List;

public class APIGetShiftMasterResponseModel implements Serializable {
    public List<ShiftsDCM> Shifts;
}
