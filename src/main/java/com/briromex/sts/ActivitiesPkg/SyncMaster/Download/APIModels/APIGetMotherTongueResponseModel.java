/*
 * Serializable response holder carrying a list of mother tongue entries in motherTongue.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.MotherTongue;

import java.io.Serializable;
import java.util.List;

public class APIGetMotherTongueResponseModel implements Serializable {
    public List<MotherTongue> motherTongue;

}
