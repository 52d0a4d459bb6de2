package com.briromex.sts.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A standard of the school (getStandardFromSchool) with its sections. The masters download keeps
 * the standard as "allStandard" (title standard_name, which keys the students and attendance days)
 * and each section as "allSections" depending on the standard's id.
 */
public class StandardDCM {
    @SerializedName("standard_id")
    public String standardId;
    @SerializedName("standard_name")
    public String standardName;
    @SerializedName("sections")
    public List<Section> sections;

    public static class Section {
        @SerializedName("section_id")
        public String sectionId;
        @SerializedName("section_name")
        public String sectionName;
    }
}
