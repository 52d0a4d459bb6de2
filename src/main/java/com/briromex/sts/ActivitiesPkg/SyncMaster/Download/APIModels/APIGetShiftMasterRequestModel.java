/*
 * Serializable request body carrying a single school id, serialized by Gson under the key
 * school_id.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APIGetShiftMasterRequestModel implements Serializable {
    @SerializedName("school_id")
    @Expose
    public String school_id;

    public APIGetShiftMasterRequestModel(String school_id) {
        this.school_id = school_id;
    }
}
