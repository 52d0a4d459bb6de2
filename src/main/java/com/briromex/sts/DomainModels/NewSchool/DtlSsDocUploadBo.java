/*
 * Describes one uploaded document tied to an application number and a document sub-category for an
 * academic year, with its file name, path, extension, coordinates, and creating user and IP. All
 * eleven fields are private strings handled by plain accessors with no checks or defaults, so
 * anything unset reads back as null.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class DtlSsDocUploadBo {
    private String dtl_ss_doc_upload_id;
    private String applno;
    private String ss_doc_sub_category_id;
    private String aca_year;
    private String ss_doc_name;
    /**
     * SS_DOC_PATH is the only upper-case field, so a field-based mapper would emit it as
     * SS_DOC_PATH while its neighbours stay lower case, for example ss_doc_name.
     */
    private String SS_DOC_PATH;
    private String crt_user;
    private String crt_ip;
    private String ss_doc_extension;
    private String latitude;
    private String longitude;

    /**
     * The coordinate accessors come first but behave like the rest; the values are kept as text
     * and never parsed here.
     */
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

    public String getApplno() {
        return applno;
    }

    public void setApplno(String applno) {
        this.applno = applno;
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
     * Under bean introspection, getSS_DOC_PATH keeps its capitals as property SS_DOC_PATH, while
     * getDtl_ss_doc_upload_id decapitalizes to dtl_ss_doc_upload_id, matching its field.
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
