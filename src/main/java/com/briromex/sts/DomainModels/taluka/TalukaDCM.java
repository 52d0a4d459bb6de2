/*
 * Gson model for one taluka read from JSON, holding its id, its name, a second name under
 * taluka_name_k and the district_id of its district. The empty constructor leaves every field null
 * for Gson to fill, and the four-argument one sets all four.
 */
package com.briromex.sts.DomainModels.taluka;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TalukaDCM {
    public TalukaDCM() {
    }

    @Expose
    @SerializedName("taluka_id")
    public String talukaId;

    @Expose
    @SerializedName("taluka_name")
    public String talukaName;

    @Expose
    @SerializedName("taluka_name_k")
    public String talukaNameK;

    @Expose
    @SerializedName("district_id")
    public String district_id;


    public TalukaDCM(String talukaId, String talukaName, String talukaNameK, String district_id) {
        this.talukaId = talukaId;
        this.talukaName = talukaName;
        this.talukaNameK = talukaNameK;
        this.district_id = district_id;
    }


}
