/*
 * Plain mutable record for one class-room capture entry: nine private String fields, each read and
 * written only through its own getter and setter. Nothing converts, checks or defaults a value, so
 * every field starts as null and holds exactly what the caller last stored.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class MstClassRoomCaptureBo {

    private String MST_ID;
    private String APPLNO;
    /**
     * Class and toilet counts are kept as text, not numbers; code that adds or compares them must
     * parse them and handle null or non-numeric input itself.
     */
    private String NO_OF_CLASS;
    private String NO_OF_TOILET;
    private String STATUS;
    /**
     * The four audit fields pair a user with an IP for creation and last update; this class never
     * fills them, so the caller must set them before saving.
     */
    private String CRT_USER;
    private String CRT_IP;
    private String LST_UPD_USER;
    private String LST_UPD_IP;

    public String getMST_ID() {
        return MST_ID;
    }

    public void setMST_ID(String MST_ID) {
        this.MST_ID = MST_ID;
    }

    public String getAPPLNO() {
        return APPLNO;
    }

    public void setAPPLNO(String APPLNO) {
        this.APPLNO = APPLNO;
    }

    public String getNO_OF_CLASS() {
        return NO_OF_CLASS;
    }

    public void setNO_OF_CLASS(String NO_OF_CLASS) {
        this.NO_OF_CLASS = NO_OF_CLASS;
    }

    public String getNO_OF_TOILET() {
        return NO_OF_TOILET;
    }

    public void setNO_OF_TOILET(String NO_OF_TOILET) {
        this.NO_OF_TOILET = NO_OF_TOILET;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getCRT_USER() {
        return CRT_USER;
    }

    public void setCRT_USER(String CRT_USER) {
        this.CRT_USER = CRT_USER;
    }

    public String getCRT_IP() {
        return CRT_IP;
    }

    public void setCRT_IP(String CRT_IP) {
        this.CRT_IP = CRT_IP;
    }

    public String getLST_UPD_USER() {
        return LST_UPD_USER;
    }

    public void setLST_UPD_USER(String LST_UPD_USER) {
        this.LST_UPD_USER = LST_UPD_USER;
    }

    public String getLST_UPD_IP() {
        return LST_UPD_IP;
    }

    public void setLST_UPD_IP(String LST_UPD_IP) {
        this.LST_UPD_IP = LST_UPD_IP;
    }




}
