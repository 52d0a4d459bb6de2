/*
 * Gson model for one village read from JSON: its id, its name and the taluka_id of its taluka, the
 * same key TalukaDCM carries. The empty constructor leaves fields null for Gson to fill, and the
 * other sets all three.
 */
package com.briromex.sts.DomainModels.village;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VillageDCM {
    public VillageDCM() {

    }

    @Expose
    @SerializedName("village_id")
    public String villageId;

    @Expose
    @SerializedName("village_name")
    public String villageName;

    @Expose
    @SerializedName("taluka_id")
    public String taluka_id;


    public VillageDCM(String villageId, String villageName, String taluka_id) {
        this.villageId = villageId;
        this.villageName = villageName;
        this.taluka_id = taluka_id;
    }




}
