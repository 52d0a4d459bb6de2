/*
 * Carries one reply as a mutable holder: a status, message and raw response string, plus optional
 * payloads such as location points, document uploads, classroom captures, management details,
 * build-up area data and additional-section records. Every field has a plain getter and setter
 * with no checks, and setters store the given reference, so a list stays shared with whoever
 * passed it in. Two pairs of accessors each read and write the same field under different names.
 * Unset reference fields read as null and the one int field reads as 0.
 */
package com.briromex.sts.DomainModels.NewSchool;

import com.briromex.sts.DomainModels.PrimarySchool.PpApplNoLocationListDtls;
import com.briromex.sts.DomainModels.PrimarySchool.PpApplicationDetails;
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryClassRoomList;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;

import java.util.List;

public class WebResponseBo {

    /**
     * The explicit null matches the default, so this and the other reference fields all read as
     * null until a setter runs.
     */
    private PpApplNoLocationListDtls ppApplNoLocationListDtls = null;
    /**
     * Single additional-section record, reached through two accessor pairs (the BO-suffixed pair
     * and getAdditionalSectionDetails/setAdditionalSectionDetails); it is separate from the list
     * held in dtlAdditionalSectionDetails.
     */
    private DtlAdditionalSectionDetails dtlAdditionalSectionDetailsBO;
    private ResetLocationBo resetLocationBo;
    /**
     * Backs both getTrnBuildupAreaDataBo/setTrnBuildupAreaDataBo and the List-suffixed pair, so a
     * list set through one pair is what the other pair returns.
     */
    private List<TrnBuildupAreaData> trnBuildupAreaDataBo;
    private List<PrimaryClassRoomList> trnPPClassRoomListObj = null;
    private PpApplicationDetails ppApplicationDetails;
    private String responseData;
    private DtlSsDocUploadBoSchoolRr docUploadBoSchoolRr;
    private ManagementDetails managementDetails;
    /**
     * Untyped payload: nothing here records its runtime type, so a reader must already know it and
     * cast.
     */
    private Object object;
    private List<Newschapllocationpoint> newschapllocationpointsList = null;
    private String status;
    private String message;
    private List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints = null;
    private List<MstSsDocSubCategoryBo> mstSsDocSubCategoryBosList = null;
    private DtlSsDocUploadBo dtlDocBo;
    private MstClassRoomCaptureBo mstClassRoomBo;
    private DtlClassRoomCaptureBo dtlClassRoomBo;
    /**
     * Primitive, so it reads 0 when never set and cannot show absence the way the null reference
     * fields can.
     */
    private int b_limit;
    private List<DtlAdditionalSectionDetails> dtlAdditionalSectionDetails = null;

    /**
     * Reads the same field as getTrnBuildupAreaDataBo; the List suffix exists only in the accessor
     * name.
     */
    public List<TrnBuildupAreaData> getTrnBuildupAreaDataBoList() {
        return trnBuildupAreaDataBo;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through both getters.
     */
    public void setTrnBuildupAreaDataBoList(List<TrnBuildupAreaData> trnBuildupAreaDataList) {
        this.trnBuildupAreaDataBo = trnBuildupAreaDataList;
    }

    public ResetLocationBo getResetLocationBo() {
        return resetLocationBo;
    }

    public void setResetLocationBo(ResetLocationBo resetLocationBo) {
        this.resetLocationBo = resetLocationBo;
    }

    public PpApplNoLocationListDtls getPpApplNoLocationListDtls() {
        return ppApplNoLocationListDtls;
    }

    public void setPpApplNoLocationListDtls(PpApplNoLocationListDtls ppApplNoLocationListDtls) {
        this.ppApplNoLocationListDtls = ppApplNoLocationListDtls;
    }

    public PpApplicationDetails getPpApplicationDetails() {
        return ppApplicationDetails;
    }

    public void setPpApplicationDetails(PpApplicationDetails ppApplicationDetails) {
        this.ppApplicationDetails = ppApplicationDetails;
    }

    public List<PrimaryClassRoomList> getTrnPPClassRoomListObj() {
        return trnPPClassRoomListObj;
    }

    public void setTrnPPClassRoomListObj(List<PrimaryClassRoomList> trnPPClassRoomListObj) {
        this.trnPPClassRoomListObj = trnPPClassRoomListObj;
    }

    public DtlAdditionalSectionDetails getDtlAdditionalSectionDetailsBO() {
        return dtlAdditionalSectionDetailsBO;
    }

    public void setDtlAdditionalSectionDetailsBO(DtlAdditionalSectionDetails dtlAdditionalSectionDetailsBO) {
        this.dtlAdditionalSectionDetailsBO = dtlAdditionalSectionDetailsBO;
    }

    public List<TrnBuildupAreaData> getTrnBuildupAreaDataBo() {
        return trnBuildupAreaDataBo;
    }

    public void setTrnBuildupAreaDataBo(List<TrnBuildupAreaData> trnBuildupAreaDataBo) {
        this.trnBuildupAreaDataBo = trnBuildupAreaDataBo;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public int getB_limit() {
        return b_limit;
    }

    public void setB_limit(int b_limit) {
        this.b_limit = b_limit;
    }

    public DtlSsDocUploadBoSchoolRr getDocUploadBoSchoolRr() {
        return docUploadBoSchoolRr;
    }

    public void setDocUploadBoSchoolRr(DtlSsDocUploadBoSchoolRr docUploadBoSchoolRr) {
        this.docUploadBoSchoolRr = docUploadBoSchoolRr;
    }

    public ManagementDetails getManagementDetails() {
        return managementDetails;
    }

    public void setManagementDetails(ManagementDetails managementDetails) {
        this.managementDetails = managementDetails;
    }

    public List<MstSchRRAplLocationPoint> getMstSchRRAplLocationPoints() {
        return mstSchRRAplLocationPoints;
    }

    public void setMstSchRRAplLocationPoints(List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints) {
        this.mstSchRRAplLocationPoints = mstSchRRAplLocationPoints;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public List<MstSsDocSubCategoryBo> getMstSsDocSubCategoryBosList() {
        return mstSsDocSubCategoryBosList;
    }

    public void setMstSsDocSubCategoryBosList(List<MstSsDocSubCategoryBo> mstSsDocSubCategoryBosList) {
        this.mstSsDocSubCategoryBosList = mstSsDocSubCategoryBosList;
    }

    public List<Newschapllocationpoint> getNewschapllocationpointsList() {
        return newschapllocationpointsList;
    }

    public void setNewschapllocationpointsList(List<Newschapllocationpoint> newschapllocationpointsList) {
        this.newschapllocationpointsList = newschapllocationpointsList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DtlSsDocUploadBo getDtlDocBo() {
        return dtlDocBo;
    }

    public void setDtlDocBo(DtlSsDocUploadBo dtlDocBo) {
        this.dtlDocBo = dtlDocBo;
    }

    public MstClassRoomCaptureBo getMstClassRoomBo() {
        return mstClassRoomBo;
    }

    public void setMstClassRoomBo(MstClassRoomCaptureBo mstClassRoomBo) {
        this.mstClassRoomBo = mstClassRoomBo;
    }

    public DtlClassRoomCaptureBo getDtlClassRoomBo() {
        return dtlClassRoomBo;
    }

    public void setDtlClassRoomBo(DtlClassRoomCaptureBo dtlClassRoomBo) {
        this.dtlClassRoomBo = dtlClassRoomBo;
    }

    /**
     * Returns the list field, not the single record that getAdditionalSectionDetails and
     * getDtlAdditionalSectionDetailsBO share.
     */
    public List<DtlAdditionalSectionDetails> getDtlAdditionalSectionDetails() {
        return dtlAdditionalSectionDetails;
    }

    public void setDtlAdditionalSectionDetails(List<DtlAdditionalSectionDetails> dtlAdditionalSectionDetails) {
        this.dtlAdditionalSectionDetails = dtlAdditionalSectionDetails;
    }

    /**
     * Alias of getDtlAdditionalSectionDetailsBO, reading the same single-record field.
     */
    public DtlAdditionalSectionDetails getAdditionalSectionDetails() {
        return dtlAdditionalSectionDetailsBO;
    }

    /**
     * Writes the same field as setDtlAdditionalSectionDetailsBO, so whichever of the two runs last
     * decides the value.
     */
    public void setAdditionalSectionDetails(DtlAdditionalSectionDetails additionalSectionDetails) {
        this.dtlAdditionalSectionDetailsBO = additionalSectionDetails;
    }
}
