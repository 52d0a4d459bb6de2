package com.briromex.sts.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.SerializedName;

/** An academic year (GetAcadamicData), kept as an "acadamicList" master. */
public class AcadamicList {
    @SerializedName("aca_year_id")
    public String acaYearId;
    @SerializedName("aca_year")
    public String acaYear;
}
