/*
 * Holds one dashboard label entry: its block sequence and size, a count, an ID, a display name, a
 * priority and a reference flag. Each field is filled from a snake_case JSON key. The values stay
 * as strings even where they look numeric. The class has only the full constructor. Gson can still
 * build instances without running that constructor, so deserialized objects get their fields set
 * directly.
 */
package com.briromex.sts.APIModels.SatsDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SatsDashboard {

    /**
     * The sequence, size, count and priority are text. Sorting them as strings puts "10" before
     * "9", so parse them, for example with Integer.parseInt, before ordering or doing arithmetic.
     */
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
     * Takes all seven values in field order. Swapping two adjacent String arguments compiles
     * without error but stores the wrong values.
     */
    public SatsDashboard(String blockSeq, String blockSize, String labelCount, String labelId, String labelName, String priority, String refFlag) {
        this.blockSeq = blockSeq;
        this.blockSize = blockSize;
        this.labelCount = labelCount;
        this.labelId = labelId;
        this.labelName = labelName;
        this.priority = priority;
        this.refFlag = refFlag;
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

}
