/*
 * Holds the Gson-mapped JSON array "allCasteList" as AllCasteList objects. The list is null until
 * the constructor or a caller sets it, and the constructor keeps the caller's list reference.
 */
package com.briromex.sts.DomainModels.AllCastePkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCasteDCM {

    @SerializedName("allCasteList")
    @Expose
    public List<AllCasteList> allCasteList = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public AllCasteDCM() {

    }

    /**
     *
     * @param allCasteList List
     */
    public AllCasteDCM(List<AllCasteList> allCasteList) {
        super();
        this.allCasteList = allCasteList;
    }

}
