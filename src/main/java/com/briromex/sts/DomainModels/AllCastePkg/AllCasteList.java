package com.briromex.sts.DomainModels.AllCastePkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCasteList {

    @SerializedName("CASTE_ID")
    @Expose
    public String cASTEID;
    @SerializedName("CASTE_NAME")
    @Expose
    public String cASTENAME;
    @SerializedName("CASTE_NAME_KND")
    @Expose
    public String cASTENAMEKND;

    /**
     * No args constructor for use in serialization
     *
     */
    public AllCasteList() {
    }

    /**
     *
     * @param cASTEID String
     * @param cASTENAME String
     * @param cASTENAMEKND String
     */
    public AllCasteList(String cASTEID, String cASTENAME, String cASTENAMEKND) {
        super();
        this.cASTEID = cASTEID;
        this.cASTENAME = cASTENAME;
        this.cASTENAMEKND = cASTENAMEKND;
    }

}
