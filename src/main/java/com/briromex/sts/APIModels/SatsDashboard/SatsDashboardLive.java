/*
 * Holds a top-level dashboard entry with the same seven label fields as SatsDashboard. It adds a
 * nested list of SatsDashboard entries read from the key "SatsDashboard". The capitalised key
 * differs from the snake_case keys of the other fields and must match the server exactly. Like
 * SatsDashboard, it has only an all-argument constructor, and its numeric-looking values stay
 * strings.
 */
package com.briromex.sts.APIModels.SatsDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SatsDashboardLive {

    @SerializedName("block_seq")
    @Expose
    private String blockSeq;
    @SerializedName("block_size")
    @Expose
    private String blockSize;
    @SerializedName("label_count")
    @Expose
    private String labelCount;
    @SerializedName("label_id")
    @Expose
    private String labelId;
    @SerializedName("label_name")
    @Expose
    private String labelName;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("ref_flag")
    @Expose
    private String refFlag;
    /**
     * The nested entries are null, not an empty list, when the key is missing. That holds whether
     * the object comes from Gson or from the constructor with a null argument, so check before
     * iterating.
     */
    @SerializedName("SatsDashboard")
    @Expose
    private List<SatsDashboard> satsdashboard = null;

    /**
     * Stores the given list reference as it is. Later changes to that list through the caller's
     * reference show up in this object.
     */
    public SatsDashboardLive(String blockSeq, String blockSize, String labelCount, String labelId, String labelName, String priority, String refFlag, List<SatsDashboard> satsdashboard) {
        this.blockSeq = blockSeq;
        this.blockSize = blockSize;
        this.labelCount = labelCount;
        this.labelId = labelId;
        this.labelName = labelName;
        this.priority = priority;
        this.refFlag = refFlag;
        this.satsdashboard = satsdashboard;
    }

    public String getBlockSeq() {
        return blockSeq;
    }

    public void setBlockSeq(String blockSeq) {
        this.blockSeq = blockSeq;
    }

    public String getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(String blockSize) {
        this.blockSize = blockSize;
    }

    public String getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRefFlag() {
        return refFlag;
    }

    public void setRefFlag(String refFlag) {
        this.refFlag = refFlag;
    }

    public List<SatsDashboard> getSatsdashboard() {
        return satsdashboard;
    }

    public void setSatsdashboard(List<SatsDashboard> satsdashboard) {
        this.satsdashboard = satsdashboard;
    }

}
