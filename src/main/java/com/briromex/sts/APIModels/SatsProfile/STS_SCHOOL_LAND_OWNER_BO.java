/*
 * Holds the land-ownership values for one school as ten Strings, each behind a plain getter and
 * setter with no checks, so every entry, numeric or not, is stored exactly as the text the caller
 * gives.
 */
package com.briromex.sts.APIModels.SatsProfile;

public class STS_SCHOOL_LAND_OWNER_BO {
    /**
     * A key with this same name also appears on SatsSchoolProfileImage.
     */
    private String  LAND_OWNERSHIP_TRN_ID;
    private String SCHOOL_ID;
    private String RTC_NUMBER;
    private String SURVEY_NUMBER;
    private String OWNED_GVT_DEPT;
    private String PRIVATE_PROPERTY_NOT_REG;
    private String DONATED_NOT_REG;
    private String LAND_DISPUTE;
    /**
     * The _RENT numbers are fields separate from RTC_NUMBER and SURVEY_NUMBER, so filling one pair
     * leaves the other pair null.
     */
    private String RTC_NUMBER_RENT;
    private String SURVEY_NUMBER_RENT;

    public String getLAND_OWNERSHIP_TRN_ID() {
        return LAND_OWNERSHIP_TRN_ID;
    }

    /**
     * The parameter starts with a lower-case letter, so the unqualified name on the left resolves
     * to the field and no this. prefix is needed; a parameter with the field's exact name would
     * turn this line into a self-assignment that leaves the field unchanged.
     */
    public void setLAND_OWNERSHIP_TRN_ID(String lAND_OWNERSHIP_TRN_ID) {
        LAND_OWNERSHIP_TRN_ID = lAND_OWNERSHIP_TRN_ID;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String sCHOOL_ID) {
        SCHOOL_ID = sCHOOL_ID;
    }

    public String getRTC_NUMBER() {
        return RTC_NUMBER;
    }

    public void setRTC_NUMBER(String rTC_NUMBER) {
        RTC_NUMBER = rTC_NUMBER;
    }

    public String getSURVEY_NUMBER() {
        return SURVEY_NUMBER;
    }

    public void setSURVEY_NUMBER(String sURVEY_NUMBER) {
        SURVEY_NUMBER = sURVEY_NUMBER;
    }

    public String getOWNED_GVT_DEPT() {
        return OWNED_GVT_DEPT;
    }

    public void setOWNED_GVT_DEPT(String oWNED_GVT_DEPT) {
        OWNED_GVT_DEPT = oWNED_GVT_DEPT;
    }

    public String getPRIVATE_PROPERTY_NOT_REG() {
        return PRIVATE_PROPERTY_NOT_REG;
    }

    public void setPRIVATE_PROPERTY_NOT_REG(String pRIVATE_PROPERTY_NOT_REG) {
        PRIVATE_PROPERTY_NOT_REG = pRIVATE_PROPERTY_NOT_REG;
    }

    public String getDONATED_NOT_REG() {
        return DONATED_NOT_REG;
    }

    public void setDONATED_NOT_REG(String dONATED_NOT_REG) {
        DONATED_NOT_REG = dONATED_NOT_REG;
    }

    public String getLAND_DISPUTE() {
        return LAND_DISPUTE;
    }

    public void setLAND_DISPUTE(String lAND_DISPUTE) {
        LAND_DISPUTE = lAND_DISPUTE;
    }

    public String getRTC_NUMBER_RENT() {
        return RTC_NUMBER_RENT;
    }

    public void setRTC_NUMBER_RENT(String rTC_NUMBER_RENT) {
        RTC_NUMBER_RENT = rTC_NUMBER_RENT;
    }

    public String getSURVEY_NUMBER_RENT() {
        return SURVEY_NUMBER_RENT;
    }

    public void setSURVEY_NUMBER_RENT(String sURVEY_NUMBER_RENT) {
        SURVEY_NUMBER_RENT = sURVEY_NUMBER_RENT;
    }
}
