/*
 * Holds a single JSON response that bundles fifteen master lists, each under its own key. Gson
 * fills each list from the array under the matching @SerializedName key. The class carries no
 * ORMLite annotations, so it is only a transfer shape and never a table. A list whose key is
 * missing from the response stays null rather than empty, so every list must be null-checked
 * before use.
 */
package com.briromex.sts.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.sts.DomainModels.GetAllMasterPkg.AcadamicList;
import com.briromex.sts.DomainModels.AllCastePkg.AllCasteList;
import com.briromex.sts.DomainModels.GetAllMasterPkg.AllSchoolManagementList;
import com.briromex.sts.DomainModels.GetAllMasterPkg.Bplstatus;
import com.briromex.sts.DomainModels.GetAllMasterPkg.Disability;
import com.briromex.sts.DomainModels.GetAllMasterPkg.GenderList;
import com.briromex.sts.DomainModels.GetAllMasterPkg.MotherTongue;
import com.briromex.sts.DomainModels.GetAllMasterPkg.Religion;
import com.briromex.sts.DomainModels.GetAllMasterPkg.SchoolBoard;
import com.briromex.sts.DomainModels.GetAllMasterPkg.SchoolMedium;
import com.briromex.sts.DomainModels.GetAllMasterPkg.SocialCategory;
import com.briromex.sts.DomainModels.GetAllMasterPkg.Stream;
import com.briromex.sts.DomainModels.GetAllMasterPkg.StreamsGroupList;
import com.briromex.sts.DomainModels.GetDistrict.DistrictDCM;
import com.briromex.sts.DomainModels.taluka.TalukaDCM;

import java.util.List;

public class GetAllMasterDCM {
    /**
     * Gson matches the key exactly as written, including its spelling and case, so the key must
     * stay the same as the server's.
     */
    @SerializedName("acadamicList")
    @Expose
    public List<AcadamicList> acadamicList = null;
    @SerializedName("allCasteList")
    @Expose
    public List<AllCasteList> allCasteList = null;
    @SerializedName("allSchoolManagementList")
    @Expose
    public List<AllSchoolManagementList> allSchoolManagementList = null;
    @SerializedName("bplStatus")
    @Expose
    public List<Bplstatus> bplStatus = null;
    @SerializedName("disability")
    @Expose
    public List<Disability> disability = null;
    @SerializedName("genderList")
    @Expose
    public List<GenderList> genderList = null;
    @SerializedName("motherTongue")
    @Expose
    public List<MotherTongue> motherTongue = null;
    @SerializedName("religion")
    @Expose
    public List<Religion> religion = null;
    @SerializedName("schoolBoard")
    @Expose
    public List<SchoolBoard> schoolBoard = null;
    @SerializedName("schoolMedium")
    @Expose
    public List<SchoolMedium> schoolMedium = null;
    @SerializedName("socialCategory")
    @Expose
    public List<SocialCategory> socialCategory = null;
    @SerializedName("streams")
    @Expose
    public List<Stream> streams = null;
    @SerializedName("streamsGroupList")
    @Expose
    public List<StreamsGroupList> streamsGroupList = null;
    /**
     * The district and taluka lists reuse DistrictDCM and TalukaDCM from other packages, so
     * changes to those classes also change how these arrays parse.
     */
    @SerializedName("allDistrictlst")
    @Expose
    public List<DistrictDCM> allDistrictlst = null;
    @SerializedName("allTalukalst")
    @Expose
    public List<TalukaDCM> allTalukalst = null;

    /**
     * Gson uses this constructor when it builds the object, so every list absent from the JSON
     * keeps the null set here. An empty JSON array instead gives an empty list, so null and empty
     * mean different things.
     */
    public GetAllMasterDCM() {
        this.acadamicList = null;
        this.allCasteList = null;
        this.allSchoolManagementList = null;
        this.bplStatus = null;
        this.disability = null;
        this.genderList = null;
        this.motherTongue = null;
        this.religion = null;
        this.schoolBoard = null;
        this.schoolMedium = null;
        this.socialCategory = null;
        this.streams = null;
        this.streamsGroupList = null;
        this.allDistrictlst = null;
        this.allTalukalst = null;
    }

    /**
     * Keeps the given list references without copying them, so later changes to a passed list show
     * through this object. Every parameter has a different element type, so passing a list in the
     * wrong position fails to compile rather than mixing up data.
     */
    public GetAllMasterDCM(List<AcadamicList> acadamicList, List<AllCasteList> allCasteList, List<AllSchoolManagementList> allSchoolManagementList, List<Bplstatus> bplStatus, List<Disability> disability, List<GenderList> genderList, List<MotherTongue> motherTongue, List<Religion> religion, List<SchoolBoard> schoolBoard, List<SchoolMedium> schoolMedium, List<SocialCategory> socialCategory, List<Stream> streams, List<StreamsGroupList> streamsGroupList, List<DistrictDCM> allDistrictlst, List<TalukaDCM> allTalukalst) {
        this.acadamicList = acadamicList;
        this.allCasteList = allCasteList;
        this.allSchoolManagementList = allSchoolManagementList;
        this.bplStatus = bplStatus;
        this.disability = disability;
        this.genderList = genderList;
        this.motherTongue = motherTongue;
        this.religion = religion;
        this.schoolBoard = schoolBoard;
        this.schoolMedium = schoolMedium;
        this.socialCategory = socialCategory;
        this.streams = streams;
        this.streamsGroupList = streamsGroupList;
        this.allDistrictlst = allDistrictlst;
        this.allTalukalst = allTalukalst;
    }
}
