/*
 * Groups four status strings about built-up, reset, view and location-reset states, each read and
 * written through plain accessors.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class ResetLocationBo {

    /**
     * Each field starts as "" rather than null, so a new object returns empty strings until a
     * setter stores another value, including null.
     */
    String BUILTUP_STATUS = "";
    String RESET_STATUS = "";
    String VIEW_STATUS = "";
    /**
     * The fields are package-private, so code in the same package can change them directly without
     * using the setters.
     */
    String RESET_LOC_STATUS = "";

    public String getBUILTUP_STATUS() {
        return BUILTUP_STATUS;
    }

    public void setBUILTUP_STATUS(String BUILTUP_STATUS) {
        this.BUILTUP_STATUS = BUILTUP_STATUS;
    }

    public String getRESET_LOC_STATUS() {
        return RESET_LOC_STATUS;
    }

    public void setRESET_LOC_STATUS(String RESET_LOC_SATUS) {
        this.RESET_LOC_STATUS = RESET_LOC_SATUS;
    }

    public String getRESET_STATUS() {
        return RESET_STATUS;
    }

    public void setRESET_STATUS(String RESET_STATUS) {
        this.RESET_STATUS = RESET_STATUS;
    }

    public String getVIEW_STATUS() {
        return VIEW_STATUS;
    }

    public void setVIEW_STATUS(String VIEW_STATUS) {
        this.VIEW_STATUS = VIEW_STATUS;
    }
}
