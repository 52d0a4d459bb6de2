package com.briromex.sts.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.SerializedName;

/**
 * A choice of a GEO functionality master: the master it belongs to (MASTER_TD, spelled so in the
 * cached JSON that the screens read back), its name, and the child id and value shown.
 */
public class GetStsGeoFuncMaster {
    @SerializedName("MASTER_TD")
    private String MASTER_TD;
    @SerializedName("MASTER_NAME")
    private String MASTER_NAME;
    @SerializedName("MASTER_CHILD_ID")
    private String MASTER_CHILD_ID;
    @SerializedName("MASTER_CHILD_VALUE")
    private String MASTER_CHILD_VALUE;

    public String getMASTERNAME() {
        return MASTER_NAME;
    }

    public String getMASTERCHILDID() {
        return MASTER_CHILD_ID;
    }

    public String getMASTERCHILDVALUE() {
        return MASTER_CHILD_VALUE;
    }
}
