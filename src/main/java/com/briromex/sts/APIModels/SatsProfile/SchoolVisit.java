/*
 * Holds one school visit record as twelve Strings, each with a plain getter and setter and no
 * checks or conversion.
 */
package com.briromex.sts.APIModels.SatsProfile;

public class SchoolVisit {
    private String ACA_YEAR;
    /**
     * The CRT_ and UPD_ fields come in matching date, IP and user triples; nothing here fills
     * them, so they stay null until something sets them.
     */
    private String CRT_DATE;
    private String CRT_IP;
    private String CRT_USER;
    private String SCHOOL_ID;
    /**
     * STATUS is free text, and no set of allowed values is enforced.
     */
    private String STATUS;
    private String UPD_DATE;
    private String UPD_IP;
    private String UPD_USER;
    /**
     * Visit dates are plain strings, so nothing checks their format or compares VISIT_FROM_DATE
     * with VISIT_TO_DATE; a to-date earlier than the from-date is stored as given.
     */
    private String VISIT_FROM_DATE;
    /**
     * VISIT_ID and SCHOOL_ID are text, so they compare by string content and not by number: "07"
     * and "7" are different values.
     */
    private String VISIT_ID;
    private String VISIT_TO_DATE;

    public String getACA_YEAR() {
        return ACA_YEAR;
    }

    public void setACA_YEAR(String ACA_YEAR) {
        this.ACA_YEAR = ACA_YEAR;
    }

    public String getCRT_DATE() {
        return CRT_DATE;
    }

    public void setCRT_DATE(String CRT_DATE) {
        this.CRT_DATE = CRT_DATE;
    }

    public String getCRT_IP() {
        return CRT_IP;
    }

    public void setCRT_IP(String CRT_IP) {
        this.CRT_IP = CRT_IP;
    }

    public String getCRT_USER() {
        return CRT_USER;
    }

    public void setCRT_USER(String CRT_USER) {
        this.CRT_USER = CRT_USER;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getUPD_DATE() {
        return UPD_DATE;
    }

    public void setUPD_DATE(String UPD_DATE) {
        this.UPD_DATE = UPD_DATE;
    }

    public String getUPD_IP() {
        return UPD_IP;
    }

    public void setUPD_IP(String UPD_IP) {
        this.UPD_IP = UPD_IP;
    }

    public String getUPD_USER() {
        return UPD_USER;
    }

    public void setUPD_USER(String UPD_USER) {
        this.UPD_USER = UPD_USER;
    }

    public String getVISIT_FROM_DATE() {
        return VISIT_FROM_DATE;
    }

    public void setVISIT_FROM_DATE(String VISIT_FROM_DATE) {
        this.VISIT_FROM_DATE = VISIT_FROM_DATE;
    }

    public String getVISIT_ID() {
        return VISIT_ID;
    }

    public void setVISIT_ID(String VISIT_ID) {
        this.VISIT_ID = VISIT_ID;
    }

    public String getVISIT_TO_DATE() {
        return VISIT_TO_DATE;
    }

    public void setVISIT_TO_DATE(String VISIT_TO_DATE) {
        this.VISIT_TO_DATE = VISIT_TO_DATE;
    }
}
