/*
 * Plain bean for one additional section of a school: ten private strings reached only through
 * getter and setter pairs, with no constructor beyond the default and no serialization
 * annotations. A field-based mapper such as Gson would use the field names, like aca_year and
 * dtl_sec_id, as keys. Bean introspection would derive the same names from the accessors, since
 * getAca_year becomes property aca_year.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class DtlAdditionalSectionDetails {
    private String aca_year;
    private String dtl_sec_id;
    private String school_id;
    private String section_name;
    private String section_no;
    private String standard;
    /**
     * Photo and video documents are each kept as a name plus a separate extension field; nothing
     * here joins them.
     */
    private String photo_doc_name;
    private String photo_doc_extension;
    private String video_doc_name;
    private String video_doc_extension;

    /**
     * Every accessor reads or writes its field directly, with no defaulting, so unset values come
     * back as null.
     */
    public String getAca_year() {
        return aca_year;
    }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year;
    }

    public String getDtl_sec_id() {
        return dtl_sec_id;
    }

    public void setDtl_sec_id(String dtl_sec_id) {
        this.dtl_sec_id = dtl_sec_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSection_no() {
        return section_no;
    }

    public void setSection_no(String section_no) {
        this.section_no = section_no;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPhoto_doc_name() {
        return photo_doc_name;
    }

    public void setPhoto_doc_name(String photo_doc_name) {
        this.photo_doc_name = photo_doc_name;
    }

    public String getPhoto_doc_extension() {
        return photo_doc_extension;
    }

    public void setPhoto_doc_extension(String photo_doc_extension) {
        this.photo_doc_extension = photo_doc_extension;
    }

    public String getVideo_doc_name() {
        return video_doc_name;
    }

    public void setVideo_doc_name(String video_doc_name) {
        this.video_doc_name = video_doc_name;
    }

    public String getVideo_doc_extension() {
        return video_doc_extension;
    }

    public void setVideo_doc_extension(String video_doc_extension) {
        this.video_doc_extension = video_doc_extension;
    }
}
