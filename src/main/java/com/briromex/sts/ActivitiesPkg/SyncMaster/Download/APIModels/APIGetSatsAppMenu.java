/*
 * Holds one menu entry with an id, name, order number and network flag, all kept as strings and
 * exposed through plain getters and setters.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetSatsAppMenu {
    @SerializedName("MENU_ID")
    @Expose
    private String mENUID;
    @SerializedName("MENU_NAME")
    @Expose
    private String mENUNAME;
    @SerializedName("MENU_ORDER_NO")
    @Expose
    private String mENUORDERNO;
    @SerializedName("NET_REQUIRED")
    @Expose
    private String nETREQUIRED;

    public String getMENUID() {
        return mENUID;
    }

    public void setMENUID(String mENUID) {
        this.mENUID = mENUID;
    }

    public String getMENUNAME() {
        return mENUNAME;
    }

    public void setMENUNAME(String mENUNAME) {
        this.mENUNAME = mENUNAME;
    }

    public String getMENUORDERNO() {
        return mENUORDERNO;
    }

    public void setMENUORDERNO(String mENUORDERNO) {
        this.mENUORDERNO = mENUORDERNO;
    }

    public String getNETREQUIRED() {
        return nETREQUIRED;
    }

    public void setNETREQUIRED(String nETREQUIRED) {
        this.nETREQUIRED = nETREQUIRED;
    }

}
