/*
 * Response holder whose standardList field is filled from the JSON key "standard" through
 * SerializedName.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.sts.DomainModels.GetAllMasterPkg.StandardDCM;

import java.util.List;

public class APIGetStandardsResponse {
    @SerializedName("standard")
    @Expose
    public List<StandardDCM> standardList;
}
