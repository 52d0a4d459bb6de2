/*
 * Maps a location reply whose JSON keys are upper case, such as STS_TEACHER_ID and LATITUDE, onto
 * six string fields.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationResponceModel {

    @SerializedName("STS_TEACHER_ID")
    @Expose
    public String sts_teacher_id;
    @SerializedName("TEACHER_NAME")
    @Expose
    public String Teacher_name;
    @SerializedName("SCHOOL_ID")
    @Expose
    public String school_id;
    @SerializedName("SCHOOL_NAME")
    @Expose
    public String school_name;
    /**
     * Coordinates arrive and stay as strings, so callers must parse them before any numeric use.
     */
    @SerializedName("LATITUDE")
    @Expose
    public String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    public String longitude;

}
