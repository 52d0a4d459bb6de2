/*
 * Gson request body naming the school whose location is updated; the Java field school_id1 is
 * written to JSON as school_id, and the constructor sets it.
 */
package com.briromex.sts.DomainModels.UpdateLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class update_school_location_request {
    public update_school_location_request(String school_id1) {

        this.school_id1 = school_id1;
    }

    @Expose
    @SerializedName("school_id")
    public String school_id1;



    public String getSchool_id1() {
        return school_id1;
    }

    public void setSchool_id1(String school_id1) {
        this.school_id1 = school_id1;
    }
}
