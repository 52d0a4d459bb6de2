package com.briromex.sts.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.SerializedName;

/** A shift of the school (loadShiftMaster), kept as an "allShiftMaster" master. */
public class ShiftsDCM {
    @SerializedName("shift_id")
    public String shiftId;
    @SerializedName("shift_name")
    public String shiftName;
}
