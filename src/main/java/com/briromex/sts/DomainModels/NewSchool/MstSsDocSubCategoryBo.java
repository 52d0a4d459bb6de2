/*
 * Holds one document sub-category row: its own id, the id of its parent category, a serial number,
 * an English name, a document type and a web or app marker. All six fields are private Strings
 * with plain accessors, with no validation and no default other than null.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class MstSsDocSubCategoryBo {

    private String SS_DOC_SUB_CATEGORY_ID;
    /**
     * The parent link is only an id string; nothing here checks that the category exists.
     */
    private String SS_DOC_CATEGORY_ID;
    /**
     * The serial number is text, so a sort on it as a string puts "10" before "2".
     */
    private String SL_NO;
    private String SS_DOC_SUB_CATEGORY_ENG_NAME;
    /**
     * Document type and web/app marker are unrestricted strings; no set of allowed values is
     * enforced here.
     */
    private String DOC_TYPE;
    private String WEB_APP;

    public String getDOC_TYPE() {
        return DOC_TYPE;
    }

    public void setDOC_TYPE(String DOC_TYPE) {
        this.DOC_TYPE = DOC_TYPE;
    }

    public String getWEB_APP() {
        return WEB_APP;
    }

    public void setWEB_APP(String WEB_APP) {
        this.WEB_APP = WEB_APP;
    }

    public String getSS_DOC_SUB_CATEGORY_ID() {
        return SS_DOC_SUB_CATEGORY_ID;
    }

    public void setSS_DOC_SUB_CATEGORY_ID(String SS_DOC_SUB_CATEGORY_ID) {
        this.SS_DOC_SUB_CATEGORY_ID = SS_DOC_SUB_CATEGORY_ID;
    }

    public String getSS_DOC_CATEGORY_ID() {
        return SS_DOC_CATEGORY_ID;
    }

    public void setSS_DOC_CATEGORY_ID(String SS_DOC_CATEGORY_ID) {
        this.SS_DOC_CATEGORY_ID = SS_DOC_CATEGORY_ID;
    }

    public String getSL_NO() {
        return SL_NO;
    }

    public void setSL_NO(String SL_NO) {
        this.SL_NO = SL_NO;
    }

    public String getSS_DOC_SUB_CATEGORY_ENG_NAME() {
        return SS_DOC_SUB_CATEGORY_ENG_NAME;
    }

    public void setSS_DOC_SUB_CATEGORY_ENG_NAME(String SS_DOC_SUB_CATEGORY_ENG_NAME) {
        this.SS_DOC_SUB_CATEGORY_ENG_NAME = SS_DOC_SUB_CATEGORY_ENG_NAME;
    }








}
