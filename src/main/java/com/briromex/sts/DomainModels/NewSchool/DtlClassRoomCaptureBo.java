/*
 * Carries one captured classroom document: identifiers linking it to a master record and an
 * application, the stored file's name, path and extension, room details, coordinates, status, and
 * creating and updating user and IP fields. All twenty fields are private strings exposed through
 * plain accessors. There is no logic, no annotation and only the implicit default constructor, so
 * every value stays as text and starts as null, including numbers such as room size or
 * coordinates.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class DtlClassRoomCaptureBo {
    /**
     * Field names are all upper case; a field-based mapper such as Gson would use them verbatim as
     * keys, for example DTL_ID.
     */
    private String DTL_ID;
    private String MST_ID;
    private String APPLNO;
    private String DOC_NAME;
    private String DOC_PATH;
    private String DOC_EXTENSION;
    private String ROOM_ID;
    private String ROOM_NAME;
    private String ROOM_NO;
    private String ROOM_SIZE;
    private String LATITUDE;
    private String LONGITUDE;
    private String STATUS;
    private String CRT_USER;
    private String CRT_IP;
    private String LST_UPD_USER;
    private String LST_UPD_IP;
    /**
     * DOC_NAME_TEMP, FOLDER_NAME and OLD_DOC_NAME are separate values beside DOC_NAME; nothing in
     * this class keeps them in step with DOC_NAME.
     */
    private String DOC_NAME_TEMP;
    private String FOLDER_NAME;
   private String OLD_DOC_NAME;

    /**
     * Accessor names repeat the field names. JavaBeans introspection leaves a name unchanged when
     * its first two letters are capitals, so getDTL_ID yields property DTL_ID rather than dTL_ID.
     */
    public String getDTL_ID() {
        return DTL_ID;
    }

    public void setDTL_ID(String DTL_ID) {
        this.DTL_ID = DTL_ID;
    }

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

    public String getDOC_NAME() {
        return DOC_NAME;
    }

    public void setDOC_NAME(String DOC_NAME) {
        this.DOC_NAME = DOC_NAME;
    }

    public String getDOC_PATH() {
        return DOC_PATH;
    }

    public void setDOC_PATH(String DOC_PATH) {
        this.DOC_PATH = DOC_PATH;
    }

    public String getDOC_EXTENSION() {
        return DOC_EXTENSION;
    }

    public void setDOC_EXTENSION(String DOC_EXTENSION) {
        this.DOC_EXTENSION = DOC_EXTENSION;
    }

    public String getROOM_ID() {
        return ROOM_ID;
    }

    public void setROOM_ID(String ROOM_ID) {
        this.ROOM_ID = ROOM_ID;
    }

    public String getROOM_NAME() {
        return ROOM_NAME;
    }

    public void setROOM_NAME(String ROOM_NAME) {
        this.ROOM_NAME = ROOM_NAME;
    }

    public String getROOM_NO() {
        return ROOM_NO;
    }

    public void setROOM_NO(String ROOM_NO) {
        this.ROOM_NO = ROOM_NO;
    }

    public String getROOM_SIZE() {
        return ROOM_SIZE;
    }

    public void setROOM_SIZE(String ROOM_SIZE) {
        this.ROOM_SIZE = ROOM_SIZE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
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

    public String getDOC_NAME_TEMP() {
        return DOC_NAME_TEMP;
    }

    public void setDOC_NAME_TEMP(String DOC_NAME_TEMP) {
        this.DOC_NAME_TEMP = DOC_NAME_TEMP;
    }

    public String getFOLDER_NAME() {
        return FOLDER_NAME;
    }

    /**
     * The OLD_DOC_NAME accessors sit between getFOLDER_NAME and its setter. This order has no
     * effect on behaviour, and each pair still reads and writes only its own field.
     */
    public String getOLD_DOC_NAME() {
        return OLD_DOC_NAME;
    }

    public void setOLD_DOC_NAME(String OLD_DOC_NAME) {
        this.OLD_DOC_NAME = OLD_DOC_NAME;
    }

    public void setFOLDER_NAME(String FOLDER_NAME) {
        this.FOLDER_NAME = FOLDER_NAME;
    }
}
