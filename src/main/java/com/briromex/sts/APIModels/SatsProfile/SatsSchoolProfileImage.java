/*
 * Maps one school image record to and from JSON through Gson, with each field tied to a key by
 * @SerializedName and exposed through a getter and setter named after that key rather than after
 * the field. The same object carries the image data, its coordinates and file details, and the
 * returnStatus and returnMessage keys, and no method holds any logic. Fields sit both above and
 * below the accessors, and their position has no effect on Gson or Java.
 */
package com.briromex.sts.APIModels.SatsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SatsSchoolProfileImage {


    /**
     * Field names such as sCHOOLID differ from the JSON key only in spelling; Gson uses the
     * annotation value, so renaming the field leaves the JSON unchanged, while changing the
     * annotation string changes the key.
     */
    @SerializedName("SCHOOL_ID")
    @Expose
    private String sCHOOLID;
    @SerializedName("SCHOOL_IMAGE_TYPE")
    @Expose
    private String sCHOOLIMAGETYPE;
    @SerializedName("SCHOOL_IMAGE")
    @Expose
    private String sCHOOLIMAGE;
    @SerializedName("SCHOOL_IMAGE_NAME")
    @Expose
    private String sCHOOLIMAGENAME;
    /**
     * IMAGE_ID is an Integer, so an absent key leaves it null rather than 0.
     */
    @SerializedName("IMAGE_ID")
    @Expose
    private Integer iMAGEID;
    /**
     * These lower-case or camel-case keys (filename, returnStatus, returnMessage, and latitude and
     * longitude below) must match the JSON exactly because Gson's key matching is case-sensitive;
     * a key sent as "LATITUDE" would leave lATITUDE null.
     */
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("returnStatus")
    @Expose
    private String returnStatus;
    @SerializedName("returnMessage")
    @Expose
    private String returnMessage;






    /**
     * Accessor names follow the JSON keys, not the fields; for example, getSCHOOL_ID returns
     * sCHOOLID.
     */
    public String getSCHOOL_ID() {
        return sCHOOLID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        sCHOOLID = SCHOOL_ID;
    }

    public String getSCHOOL_IMAGE_TYPE() {
        return sCHOOLIMAGETYPE;
    }

    public void setSCHOOL_IMAGE_TYPE(String SCHOOL_IMAGE_TYPE) {
        sCHOOLIMAGETYPE = SCHOOL_IMAGE_TYPE;
    }

    public String getSCHOOL_IMAGE() {
        return sCHOOLIMAGE;
    }

    public void setSCHOOL_IMAGE(String SCHOOL_IMAGE) {
        sCHOOLIMAGE = SCHOOL_IMAGE;
    }

    public String getSCHOOL_IMAGE_NAME() {
        return sCHOOLIMAGENAME;
    }

    public void setSCHOOL_IMAGE_NAME(String SCHOOL_IMAGE_NAME) {
        sCHOOLIMAGENAME = SCHOOL_IMAGE_NAME;
    }

    public Integer getIMAGE_ID() {
        return iMAGEID;
    }

    public void setIMAGE_ID(Integer IMAGE_ID) {
        iMAGEID = IMAGE_ID;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLATITUDE() {
        return lATITUDE;
    }

    public void setLATITUDE(String lATITUDE) {
        this.lATITUDE = lATITUDE;
    }

    public String getLONGITUDE() {
        return lONGITUDE;
    }

    public void setLONGITUDE(String lONGITUDE) {
        this.lONGITUDE = lONGITUDE;
    }

    public String getOTHER_VALUE() {
        return oTHERVALUE;
    }

    public void setOTHER_VALUE(String oTHER_VALUE) {
        this.oTHERVALUE = oTHER_VALUE;
    }

    public String getMASTER_CHILD_ID() {
        return mASTERCHILDID;
    }

    public void setMASTER_CHILD_ID(String MASTER_CHILD_ID) {
        mASTERCHILDID = MASTER_CHILD_ID;
    }

    public String getFILE_UPLOAD_TIME() {
        return fILEUPLOADTIME;
    }

    public void setFILE_UPLOAD_TIME(String FILE_UPLOAD_TIME) {
        fILEUPLOADTIME = FILE_UPLOAD_TIME;
    }

    public String getFILE_TYPE() {
        return fILETYPE;
    }

    public void setFILE_TYPE(String FILE_TYPE) {
        fILETYPE = FILE_TYPE;
    }

    public String getLAND_OWNERSHIP_TRN_ID() {
        return lANDOWNERSHIPTRNID;
    }

    public void setLAND_OWNERSHIP_TRN_ID(String LAND_OWNERSHIP_TRN_ID) {
        lANDOWNERSHIPTRNID = LAND_OWNERSHIP_TRN_ID;
    }



    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }




    @SerializedName("latitude")
    @Expose
    private String lATITUDE;
    @SerializedName("longitude")
    @Expose
    private String lONGITUDE;
    @SerializedName("OTHER_VALUE")
    @Expose
    private String oTHERVALUE;
    @SerializedName("MASTER_CHILD_ID")
    @Expose
    private String mASTERCHILDID;
    @SerializedName("FILE_UPLOAD_TIME")
    @Expose
    private String fILEUPLOADTIME;
    /**
     * This uses the same FILE_TYPE key as the FILE_TYPE field of GetImageType, so Gson fills both
     * classes from that key in the same way.
     */
    @SerializedName("FILE_TYPE")
    @Expose
    private String fILETYPE;
    @SerializedName("LAND_OWNERSHIP_TRN_ID")
    @Expose
    private String lANDOWNERSHIPTRNID;

    /**
     * VISIT_ID is also a field name in SchoolVisit and GetSchoolId; here it is mapped by Gson
     * under that exact key.
     */
    @SerializedName("VISIT_ID")
    @Expose
    private String vISIT_ID;

    public String getVISIT_ID() {
        return vISIT_ID;
    }

    public void setVISIT_ID(String vISIT_ID) {
        this.vISIT_ID = vISIT_ID;
    }


}
