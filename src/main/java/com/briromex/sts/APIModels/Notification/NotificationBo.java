/*
 * Holds one notification record as sent by the server: its date, ID, status, text and school ID.
 * Gson fills each private field from the upper-case JSON key in its @SerializedName. The getters
 * and setters only read and write those fields and do no parsing or checking.
 */
package com.briromex.sts.APIModels.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationBo {

    /**
     * The date arrives and stays as raw text in whatever format the server uses. It is not
     * converted to a date type here, so any display formatting must happen elsewhere.
     */
    @SerializedName("NOTIFICATION_DATE")
    @Expose
    private String nOTIFICATIONDATE;
    /**
     * The ID and status are strings too. Comparisons must use equals, and any numeric order must
     * come from parsing first.
     */
    @SerializedName("NOTIFICATION_ID")
    @Expose
    private String nOTIFICATIONID;
    @SerializedName("NOTIFICATION_STATUS")
    @Expose
    private String nOTIFICATIONSTATUS;
    @SerializedName("NOTIFICATION_TEXT")
    @Expose
    private String nOTIFICATIONTEXT;
    @SerializedName("SCHOOL_ID")
    @Expose
    private String sCHOOLID;

    public String getNOTIFICATIONDATE() {
        return nOTIFICATIONDATE;
    }

    public void setNOTIFICATIONDATE(String nOTIFICATIONDATE) {
        this.nOTIFICATIONDATE = nOTIFICATIONDATE;
    }

    public String getNOTIFICATIONID() {
        return nOTIFICATIONID;
    }

    public void setNOTIFICATIONID(String nOTIFICATIONID) {
        this.nOTIFICATIONID = nOTIFICATIONID;
    }

    public String getNOTIFICATIONSTATUS() {
        return nOTIFICATIONSTATUS;
    }

    public void setNOTIFICATIONSTATUS(String nOTIFICATIONSTATUS) {
        this.nOTIFICATIONSTATUS = nOTIFICATIONSTATUS;
    }

    public String getNOTIFICATIONTEXT() {
        return nOTIFICATIONTEXT;
    }

    public void setNOTIFICATIONTEXT(String nOTIFICATIONTEXT) {
        this.nOTIFICATIONTEXT = nOTIFICATIONTEXT;
    }

    public String getSCHOOLID() {
        return sCHOOLID;
    }

    public void setSCHOOLID(String sCHOOLID) {
        this.sCHOOLID = sCHOOLID;
    }

}
