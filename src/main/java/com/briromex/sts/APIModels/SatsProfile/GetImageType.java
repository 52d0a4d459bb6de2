/*
 * Holds one record of seven JSON keys mapped by Gson, each kept as a String behind a plain getter
 * and setter with no logic, so whatever the JSON holds, or null for an absent key, passes through
 * unchanged.
 */
package com.briromex.sts.APIModels.SatsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetImageType {

    @SerializedName("TYPE_ID")
    @Expose
    private  String tYPEID;
    @SerializedName("TYPE_NAME")
    @Expose
    private String tYPENAME;
    /**
     * Dates are kept as raw text, so no format is checked or parsed here.
     */
    @SerializedName("CRT_DATE")
    @Expose
    private String CRT_DATE;
    @SerializedName("UPD_DATE")
    @Expose
    private String UPD_DATE;
    @SerializedName("FILE_TYPE")
    @Expose
    private String FILE_TYPE;
    @SerializedName("MASTER_ID")
    @Expose
    private String MASTER_ID;
    @SerializedName("TEXT_HINT")
    @Expose
    private String TEXT_HINT;

    public String gettYPEID() {
        return tYPEID;
    }

    public void settYPEID(String tYPEID) {
        this.tYPEID = tYPEID;
    }

    public String gettYPENAME() {
        return tYPENAME;
    }

    public void settYPENAME(String tYPENAME) {
        this.tYPENAME = tYPENAME;
    }

    public String getCRT_DATE() {
        return CRT_DATE;
    }

    public void setCRT_DATE(String CRT_DATE) {
        this.CRT_DATE = CRT_DATE;
    }

    public String getUPD_DATE() {
        return UPD_DATE;
    }

    public void setUPD_DATE(String UPD_DATE) {
        this.UPD_DATE = UPD_DATE;
    }

    public String getFILE_TYPE() {
        return FILE_TYPE;
    }

    public void setFILE_TYPE(String FILE_TYPE) {
        this.FILE_TYPE = FILE_TYPE;
    }

    public String getMASTER_ID() {
        return MASTER_ID;
    }

    public void setMASTER_ID(String MASTER_ID) {
        this.MASTER_ID = MASTER_ID;
    }

    public String getTEXT_HINT() {
        return TEXT_HINT;
    }

    public void setTEXT_HINT(String TEXT_HINT) {
        this.TEXT_HINT = TEXT_HINT;
    }





}
