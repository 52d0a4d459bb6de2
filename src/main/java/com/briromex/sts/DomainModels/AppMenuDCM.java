/*
 * Describes one app menu entry that Gson reads from JSON and ORMLite stores as a row of the
 * APP_MENU table. Each JSON key and column name is the same as its field name. An instance is
 * filled by Gson, by ORMLite when it reads a row, or by a constructor, and is then used through
 * the getters and setters.
 */
package com.briromex.sts.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "APP_MENU")
public class AppMenuDCM {

    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    @Expose
    @SerializedName("MENU_ID")
    @DatabaseField(columnName = "MENU_ID")
    public String MENU_ID;

    @Expose
    @SerializedName("MENU_NAME")
    @DatabaseField(columnName = "MENU_NAME")
    public String MENU_NAME;

    /**
     * Held as text, so any ordering of this value as a string puts "10" before "2".
     */
    @Expose
    @SerializedName("MENU_ORDER_NO")
    @DatabaseField(columnName = "MENU_ORDER_NO")
    public String MENU_ORDER_NO;

    @Expose
    @SerializedName("NET_REQUIRED")
    @DatabaseField(columnName = "NET_REQUIRED")
    public String NET_REQUIRED;

    public AppMenuDCM(int id, String MENU_ID, String MENU_NAME, String MENU_ORDER_NO, String NET_REQUIRED) {
        this.id = id;
        this.MENU_ID = MENU_ID;
        this.MENU_NAME = MENU_NAME;
        this.MENU_ORDER_NO = MENU_ORDER_NO;
        this.NET_REQUIRED = NET_REQUIRED;
    }

    /**
     * ORMLite builds objects from rows through a no-argument constructor, so this one must stay.
     */
    public AppMenuDCM() {
    }

    /**
     * Leaves id at 0, which ORMLite treats as unset, so the database generates the key on create.
     */
    public AppMenuDCM(String MENU_ID, String MENU_NAME, String MENU_ORDER_NO, String NET_REQUIRED) {
        this.MENU_ID = MENU_ID;
        this.MENU_NAME = MENU_NAME;
        this.MENU_ORDER_NO = MENU_ORDER_NO;
        this.NET_REQUIRED = NET_REQUIRED;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMENU_ID() {
        return MENU_ID;
    }

    public void setMENU_ID(String MENU_ID) {
        this.MENU_ID = MENU_ID;
    }

    public String getMENU_NAME() {
        return MENU_NAME;
    }

    public void setMENU_NAME(String MENU_NAME) {
        this.MENU_NAME = MENU_NAME;
    }

    public String getMENU_ORDER_NO() {
        return MENU_ORDER_NO;
    }

    public void setMENU_ORDER_NO(String MENU_ORDER_NO) {
        this.MENU_ORDER_NO = MENU_ORDER_NO;
    }

    public String getNET_REQUIRED() {
        return NET_REQUIRED;
    }

    public void setNET_REQUIRED(String NET_REQUIRED) {
        this.NET_REQUIRED = NET_REQUIRED;
    }
}
