/*
 * Holds one district as parsed from JSON: Gson fills the three public string fields from the keys
 * district_id, district_name and district_name_k.
 */
package com.briromex.sts.DomainModels.GetDistrict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictDCM {
    @SerializedName("district_id")
    @Expose
    public String districtId;
    @SerializedName("district_name")
    @Expose
    public String districtName;
    @SerializedName("district_name_k")
    @Expose
    public String districtNameK;
    /**
     * No args constructor for use in serialization
     *
     */
    public DistrictDCM() {
    }

    /**
     * Sets all three fields directly with no checks, so null or empty values pass through
     * unchanged.
     */
    public DistrictDCM(String districtId, String districtName, String districtNameK) {
        super();
        this.districtId = districtId;
        this.districtName = districtName;
        this.districtNameK = districtNameK;
    }
}
