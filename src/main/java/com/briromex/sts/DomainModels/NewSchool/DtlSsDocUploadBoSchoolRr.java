/*
 * Mirrors the application-based upload record DtlSsDocUploadBo, but keys the document by school_id
 * instead of applno and adds a recall_status value. Its twelve private string fields are reached
 * only through plain accessors, so no value is validated, parsed or defaulted, and unset ones read
 * back as null.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class DtlSsDocUploadBoSchoolRr {
    private String dtl_ss_doc_upload_id;
    /**
     * school_id takes the place that applno holds in DtlSsDocUploadBo. The two classes share no
     * type, so moving data between them means copying each field.
     */
    private String school_id;
    private String ss_doc_sub_category_id;
    private String aca_year;
    private String ss_doc_name;
    private String SS_DOC_PATH;
    private String crt_user;
    private String crt_ip;
    private String ss_doc_extension;
    private String latitude;
    private String longitude;
    /**
     * recall_status is the only field this class adds over DtlSsDocUploadBo; it is a free string,
     * and no fixed set of values is enforced here.
     */
    private String recall_status;

    public String getRecall_status() {
        return recall_status;
    }

    public void setRecall_status(String recall_status) {
        this.recall_status = recall_status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDtl_ss_doc_upload_id() {

        return dtl_ss_doc_upload_id;
    }

    public void setDtl_ss_doc_upload_id(String dtl_ss_doc_upload_id) {
        this.dtl_ss_doc_upload_id = dtl_ss_doc_upload_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSs_doc_sub_category_id() {
        return ss_doc_sub_category_id;
    }

    public void setSs_doc_sub_category_id(String ss_doc_sub_category_id) {
        this.ss_doc_sub_category_id = ss_doc_sub_category_id;
    }

    public String getAca_year() {
        return aca_year;
    }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year;
    }

    public String getSs_doc_name() {
        return ss_doc_name;
    }

    public void setSs_doc_name(String ss_doc_name) {
        this.ss_doc_name = ss_doc_name;
    }

    /**
     * Under bean introspection, getSS_DOC_PATH yields property SS_DOC_PATH, since names that start
     * with two capitals are left as they are.
     */
    public String getSS_DOC_PATH() {
        return SS_DOC_PATH;
    }

    public void setSS_DOC_PATH(String SS_DOC_PATH) {
        this.SS_DOC_PATH = SS_DOC_PATH;
    }

    public String getCrt_user() {
        return crt_user;
    }

    public void setCrt_user(String crt_user) {
        this.crt_user = crt_user;
    }

    public String getCrt_ip() {
        return crt_ip;
    }

    public void setCrt_ip(String crt_ip) {
        this.crt_ip = crt_ip;
    }

    public String getSs_doc_extension() {
        return ss_doc_extension;
    }

    public void setSs_doc_extension(String ss_doc_extension) {
        this.ss_doc_extension = ss_doc_extension;
    }
}
