/*
 * Gson data carrier for the four corner points of a location, tied to one id that the code keeps
 * in a single field and describes with a separate source field. Latitudes and longitudes are
 * strings, the point id is a BigDecimal, and the submit status and creator are free text. The
 * fields are public and also have getters and setters, so both routes read and change the same
 * state. Nothing here parses coordinates, orders points or links the id to its source value.
 */
package com.briromex.sts.DomainModels.NewSchool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Newschapllocationpoint {

   /**
    * The id comes first and uses BigDecimal, so a JSON number is read without the rounding a
    * double would add.
    */
   @SerializedName("LOCATION_POINT_ID")
    @Expose
    public BigDecimal LOCATION_POINT_ID;

    /**
     * This one field holds either kind of id; the class does not check that it matches the source
     * field below, so both must be set together.
     */
    @SerializedName("APPLNO_OR_SCHOOL_ID")
    @Expose
    public String APPLNO_OR_SCHOOL_ID;
    /**
     * The source marker is free text; any allowed values are defined by its callers, not here.
     */
    @SerializedName("APPL_FROM_SCHOOL_OR_NEWSCHOOL")
    @Expose
    public String APPL_FROM_SCHOOL_OR_NEWSCHOOL;
    @SerializedName("POINT_1_LATITUDE")
    @Expose
    public String POINT_1_LATITUDE;
    /**
     * Longitude, like latitude, is stored as received with no numeric form, so "77.1" and "77.10"
     * differ as strings.
     */
    @SerializedName("POINT_1_LONGITUDE")
    @Expose
    public String POINT_1_LONGITUDE;
    @SerializedName("POINT_2_LATITUDE")
    @Expose
    public String POINT_2_LATITUDE;
    @SerializedName("POINT_2_LONGITUDE")
    @Expose
    public String POINT_2_LONGITUDE;
    @SerializedName("POINT_3_LATITUDE")
    @Expose
    public String POINT_3_LATITUDE;
    @SerializedName("POINT_3_LONGITUDE")
    @Expose
    public String POINT_3_LONGITUDE;
    /**
     * Point 4 completes the fixed set of four pairs; there is no list, so adding a fifth point
     * would need new fields, new accessors and new JSON keys.
     */
    @SerializedName("POINT_4_LATITUDE")
    @Expose
    public String POINT_4_LATITUDE;
    @SerializedName("POINT_4_LONGITUDE")
    @Expose
    public String POINT_4_LONGITUDE;
    @SerializedName("FINAL_SUBMIT_STATUS")
    @Expose
    public String FINAL_SUBMIT_STATUS;
    public String POINT_NUMBER;
    /**
     * Creator is a plain string; this class never fills it.
     */
    @SerializedName("CRT_USER")
    @Expose
    public String CRT_USER;

    public BigDecimal getLOCATION_POINT_ID() {
        return LOCATION_POINT_ID;
    }

    public void setLOCATION_POINT_ID(BigDecimal LOCATION_POINT_ID) {
        this.LOCATION_POINT_ID = LOCATION_POINT_ID;
    }

    public String getAPPLNO_OR_SCHOOL_ID() {
        return APPLNO_OR_SCHOOL_ID;
    }

    public void setAPPLNO_OR_SCHOOL_ID(String APPLNO_OR_SCHOOL_ID) {
        this.APPLNO_OR_SCHOOL_ID = APPLNO_OR_SCHOOL_ID;
    }

    public String getAPPL_FROM_SCHOOL_OR_NEWSCHOOL() {
        return APPL_FROM_SCHOOL_OR_NEWSCHOOL;
    }

    public void setAPPL_FROM_SCHOOL_OR_NEWSCHOOL(String APPL_FROM_SCHOOL_OR_NEWSCHOOL) {
        this.APPL_FROM_SCHOOL_OR_NEWSCHOOL = APPL_FROM_SCHOOL_OR_NEWSCHOOL;
    }

    public String getPOINT_1_LATITUDE() {
        return POINT_1_LATITUDE;
    }

    public void setPOINT_1_LATITUDE(String POINT_1_LATITUDE) {
        this.POINT_1_LATITUDE = POINT_1_LATITUDE;
    }

    public String getPOINT_1_LONGITUDE() {
        return POINT_1_LONGITUDE;
    }

    public void setPOINT_1_LONGITUDE(String POINT_1_LONGITUDE) {
        this.POINT_1_LONGITUDE = POINT_1_LONGITUDE;
    }

    public String getPOINT_2_LATITUDE() {
        return POINT_2_LATITUDE;
    }

    public void setPOINT_2_LATITUDE(String POINT_2_LATITUDE) {
        this.POINT_2_LATITUDE = POINT_2_LATITUDE;
    }

    public String getPOINT_2_LONGITUDE() {
        return POINT_2_LONGITUDE;
    }

    public void setPOINT_2_LONGITUDE(String POINT_2_LONGITUDE) {
        this.POINT_2_LONGITUDE = POINT_2_LONGITUDE;
    }

    public String getPOINT_3_LATITUDE() {
        return POINT_3_LATITUDE;
    }

    public void setPOINT_3_LATITUDE(String POINT_3_LATITUDE) {
        this.POINT_3_LATITUDE = POINT_3_LATITUDE;
    }

    public String getPOINT_3_LONGITUDE() {
        return POINT_3_LONGITUDE;
    }

    public void setPOINT_3_LONGITUDE(String POINT_3_LONGITUDE) {
        this.POINT_3_LONGITUDE = POINT_3_LONGITUDE;
    }

    public String getPOINT_4_LATITUDE() {
        return POINT_4_LATITUDE;
    }

    public void setPOINT_4_LATITUDE(String POINT_4_LATITUDE) {
        this.POINT_4_LATITUDE = POINT_4_LATITUDE;
    }

    public String getPOINT_4_LONGITUDE() {
        return POINT_4_LONGITUDE;
    }

    public void setPOINT_4_LONGITUDE(String POINT_4_LONGITUDE) {
        this.POINT_4_LONGITUDE = POINT_4_LONGITUDE;
    }

    public String getFINAL_SUBMIT_STATUS() {
        return FINAL_SUBMIT_STATUS;
    }

    public void setFINAL_SUBMIT_STATUS(String FINAL_SUBMIT_STATUS) {
        this.FINAL_SUBMIT_STATUS = FINAL_SUBMIT_STATUS;
    }

    public String getPOINT_NUMBER() {
        return POINT_NUMBER;
    }

    public void setPOINT_NUMBER(String POINT_NUMBER) {
        this.POINT_NUMBER = POINT_NUMBER;
    }

    public String getCRT_USER() {
        return CRT_USER;
    }

    public void setCRT_USER(String CRT_USER) {
        this.CRT_USER = CRT_USER;
    }





}
