/*
 * Carries a large set of independent values, all Strings except one Integer, each read and written
 * through its own getter and setter with no checks or logic. Several names recur in different
 * spellings or cases, and each spelling is its own field with its own storage, so setting one
 * never changes another. The one case running the other way is imageId, where two accessor pairs
 * share a single field. Some fields are declared after their accessors, which Java allows because
 * fields are class-scoped.
 */
package com.briromex.sts.APIModels.SatsProfile;

public class GetSchoolId {
    /**
     * aca_year is separate from ACA_YEAR and aca_yr further down, so a caller must use the
     * accessor pair that matches the field it expects to be filled.
     */
    private  String aca_year;

    private String college_code;

    private String group_id;
    private String  kgid_no;


    public String getCollege_code() {
        return college_code;
    }

    public void setCollege_code(String college_code) {
        this.college_code = college_code;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getKgid_no() {
        return kgid_no;
    }

    public void setKgid_no(String kgid_no) {
        this.kgid_no = kgid_no;
    }


    private String docName;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    private String login_name;
    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }



    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    private String standard;
    private String section_id;




    private String mdm_flag;

    public String getMdm_flag() {
        return mdm_flag;
    }

    public void setMdm_flag(String mdm_flag) {
        this.mdm_flag = mdm_flag;
    }

    public String getDsgn_id() {
        return dsgn_id;
    }

    public void setDsgn_id(String dsgn_id) {
        this.dsgn_id = dsgn_id;
    }

    private String dsgn_id;

    public String getPost_city() {
        return post_city;
    }

    public void setPost_city(String post_city) {
        this.post_city = post_city;
    }

    private String post_city;
    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    private String otp;


    /**
     * getLongitude and setLongitude below read and write this upper-case LONGITUDE, not the
     * lower-case longitude field declared next to it.
     */
    private String LONGITUDE;
    private String longitude;

    public String getLongitude() {
        return LONGITUDE;
    }

    public void setLongitude(String longitude) {
        LONGITUDE = longitude;
    }

    /**
     * As with longitude, these accessors use the upper-case LATITUDE field declared further down,
     * not lower-case latitude.
     */
    public String getLatitude() {
        return LATITUDE;
    }

    public void setLatitude(String latitude) {
        LATITUDE = latitude;
    }

    private String LATITUDE;
    private String latitude;
    public String getAca_year() {
        return aca_year;
    }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year;
    }






    /**
     * USER_ID and user_id are two fields, and getUSER_ID and getUser_id each return only their
     * own, so a value set with setUSER_ID reads back as null from getUser_id.
     */
    private  String USER_ID;
    private String IS_FINAL;
    private String is_final;
    private String ACA_YEAR;
    private String user_id;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }



    /**
     * Like every other String field here, IS_FINAL holds whatever text the caller stores; no flag
     * values are enforced.
     */
    public String getIS_FINAL() {
        return IS_FINAL;
    }

    public void setIS_FINAL(String IS_FINAL) {
        this.IS_FINAL = IS_FINAL;
    }



    public String getACA_YEAR() {
        return ACA_YEAR;
    }

    public void setACA_YEAR(String ACA_YEAR) {
        this.ACA_YEAR = ACA_YEAR;
    }

    /**
     * imageId is an Integer object, so it starts as null, and unboxing it into an int while it is
     * unset throws a NullPointerException.
     */
    private Integer imageId ;
    private String schoolId ;

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    private String schoolType;

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    private  String aca_yr;

    private String file_type;
    /**
     * SCHOOL_ID, schoolId above and school_id below are three separate fields with three accessor
     * pairs.
     */
    private String SCHOOL_ID;
    private String VISIT_ID;
    /**
     * getimageId and setimageId touch the same imageId field as getImageId and setImageId, so a
     * value set through either pair is seen by both.
     */
    public  Integer getimageId() {
        return imageId;
    }

    public void setimageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getAca_yr() {
        return aca_yr;
    }

    public void setAca_yr(String aca_yr) {
        this.aca_yr = aca_yr;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public String getVISIT_ID() {
        return VISIT_ID;
    }

    public void setVISIT_ID(String VISIT_ID) {
        this.VISIT_ID = VISIT_ID;
    }

    private String school_id;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    /**
     * insp_id and INSP_ID further down are separate fields, and getINSP_ID and getInsp_id each
     * read only their own.
     */
    private String insp_id;

    public String getINSP_ID() {
        return INSP_ID;
    }

    public void setINSP_ID(String INSP_ID) {
        this.INSP_ID = INSP_ID;
    }

    private String INSP_ID;

    public String getInsp_id() {
        return insp_id;
    }

    public void setInsp_id(String insp_id) {
        this.insp_id = insp_id;
    }
}
