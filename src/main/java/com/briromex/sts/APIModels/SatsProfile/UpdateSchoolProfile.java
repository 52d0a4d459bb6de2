/*
 * Holds the values of a school profile update as a plain mutable bean. Callers fill it through the
 * constructors and setters and read it back through the getters, with no validation, conversion or
 * logic in between. Fields come in two naming styles, camelCase and upper-case, and each is its
 * own slot, so schoolId and SCHOOL_ID, for example, hold separate values that are never copied
 * into each other.
 */
package com.briromex.sts.APIModels.SatsProfile;

public class UpdateSchoolProfile {

    /**
     * Set by the four-argument constructor together with schoolType, image and userid. No
     * constructor sets the upper-case fields below, so they stay null until their setters run.
     */
    private String schoolId;
    private String schoolType;
    private String image;
    private String userid;
    private String SCHOOL_IMAGE;
    private String SCHOOL_ID;
    private String SCHOOL_IMAGE_TYPE;

    private String useridTemp;
    /**
     * Read and written by two accessor pairs, getFile_Type/setFile_Type and
     * getFILE_TYPE/setFILE_TYPE. Both pairs touch this one field, so a value set through either
     * name is returned by both getters.
     */
    private String FILE_TYPE;
    /**
     * Coordinates are kept as strings exactly as given. Nothing here parses them or checks their
     * range, so any numeric handling belongs to the caller.
     */
    private String latitude;
    private String longitude;
    private String FILE_UPLOAD_TIME;

    private String MASTER_ID;
    private String MASTER_CHILD_ID;
    private String OTHER_VALUE;
    private String CRT_USER;
    private String RTC_NUMBER;
    private String SURVEY_NUMBER;

    private String RTC_NUMBER_RENT;
    private String SURVEY_NUMBER_RENT;
    private String LAND_NOT_REGISTRED_REASON;
    /**
     * The only primitive field, so it starts as false rather than null. A fresh instance reads
     * false from isSYNC_FLAG until setSYNC_FLAG(true) is called.
     */
    private boolean SYNC_FLAG;
    private String VISIT_ID;

    /**
     * Leaves every reference field null and SYNC_FLAG false, for callers that fill the object
     * through setters.
     */
    public UpdateSchoolProfile() {
    }

    /**
     * Sets only the four camelCase fields. For example, new UpdateSchoolProfile("S1", "T", img,
     * "U") makes getSchoolId() return "S1" while getSCHOOL_ID() still returns null.
     */
    public UpdateSchoolProfile(String schoolId, String schoolType, String image, String userid) {
        this.schoolId = schoolId;
        this.schoolType = schoolType;
        this.image = image;
        this.userid = userid;
    }



    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSCHOOL_IMAGE() {
        return SCHOOL_IMAGE;
    }

    public void setSCHOOL_IMAGE(String SCHOOL_IMAGE) {
        this.SCHOOL_IMAGE = SCHOOL_IMAGE;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public String getSCHOOL_IMAGE_TYPE() {
        return SCHOOL_IMAGE_TYPE;
    }

    public void setSCHOOL_IMAGE_TYPE(String SCHOOL_IMAGE_TYPE) {
        this.SCHOOL_IMAGE_TYPE = SCHOOL_IMAGE_TYPE;
    }

    public String getUseridTemp() {
        return useridTemp;
    }

    public void setUseridTemp(String useridTemp) {
        this.useridTemp = useridTemp;
    }

    /**
     * Returns the same FILE_TYPE field as getFILE_TYPE.
     */
    public String getFile_Type() {
        return FILE_TYPE;
    }

    /**
     * Writes the same field as setFILE_TYPE, so whichever of the two is called last decides the
     * value.
     */
    public void setFile_Type(String file_Type) {
        this.FILE_TYPE = file_Type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFILE_UPLOAD_TIME() {
        return FILE_UPLOAD_TIME;
    }

    public void setFILE_UPLOAD_TIME(String FILE_UPLOAD_TIME) {
        this.FILE_UPLOAD_TIME = FILE_UPLOAD_TIME;
    }

    public String getMASTER_ID() {
        return MASTER_ID;
    }

    public void setMASTER_ID(String MASTER_ID) {
        this.MASTER_ID = MASTER_ID;
    }

    public String getMASTER_CHILD_ID() {
        return MASTER_CHILD_ID;
    }

    public void setMASTER_CHILD_ID(String MASTER_CHILD_ID) {
        this.MASTER_CHILD_ID = MASTER_CHILD_ID;
    }

    public String getOTHER_VALUE() {
        return OTHER_VALUE;
    }

    public void setOTHER_VALUE(String OTHER_VALUE) {
        this.OTHER_VALUE = OTHER_VALUE;
    }

    public String getCRT_USER() {
        return CRT_USER;
    }

    public void setCRT_USER(String CRT_USER) {
        this.CRT_USER = CRT_USER;
    }


    public String getFILE_TYPE() {
        return FILE_TYPE;
    }

    public void setFILE_TYPE(String FILE_TYPE) {
        this.FILE_TYPE = FILE_TYPE;
    }

    public String getRTC_NUMBER() {
        return RTC_NUMBER;
    }

    public void setRTC_NUMBER(String RTC_NUMBER) {
        this.RTC_NUMBER = RTC_NUMBER;
    }

    public String getSURVEY_NUMBER() {
        return SURVEY_NUMBER;
    }

    public void setSURVEY_NUMBER(String SURVEY_NUMBER) {
        this.SURVEY_NUMBER = SURVEY_NUMBER;
    }

    public String getRTC_NUMBER_RENT() {
        return RTC_NUMBER_RENT;
    }

    public void setRTC_NUMBER_RENT(String RTC_NUMBER_RENT) {
        this.RTC_NUMBER_RENT = RTC_NUMBER_RENT;
    }

    public String getSURVEY_NUMBER_RENT() {
        return SURVEY_NUMBER_RENT;
    }

    public void setSURVEY_NUMBER_RENT(String SURVEY_NUMBER_RENT) {
        this.SURVEY_NUMBER_RENT = SURVEY_NUMBER_RENT;
    }

    public String getLAND_NOT_REGISTRED_REASON() {
        return LAND_NOT_REGISTRED_REASON;
    }

    public void setLAND_NOT_REGISTRED_REASON(String LAND_NOT_REGISTRED_REASON) {
        this.LAND_NOT_REGISTRED_REASON = LAND_NOT_REGISTRED_REASON;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean.
     */
    public boolean isSYNC_FLAG() {
        return SYNC_FLAG;
    }

    public void setSYNC_FLAG(boolean SYNC_FLAG) {
        this.SYNC_FLAG = SYNC_FLAG;
    }

    public String getVISIT_ID() {
        return VISIT_ID;
    }

    public void setVISIT_ID(String VISIT_ID) {
        this.VISIT_ID = VISIT_ID;
    }
}
