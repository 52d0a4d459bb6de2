/*
 * Represents one student record that Gson parses field by field from a JSON response, using the
 * keys given in @SerializedName. It has no ORMLite annotations, so it is never stored as a table
 * row here. Almost every value is a String, including ages, years, flags and codes, so any numeric
 * or boolean use needs parsing. Only newRegCheck and transferCount are typed, and both are boxed,
 * so either can be null. Any field absent from the JSON stays null, because neither constructor
 * sets a default.
 */
package com.briromex.sts.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentListRe {
    /**
     * Typed as List<Object>, so Gson picks each element's type itself: a JSON string becomes a
     * String, a number becomes a Double (5 arrives as 5.0), an object becomes a map and an array
     * becomes a list. Check each element's type before casting it.
     */
    @Expose
    @SerializedName("stringList")
    public List<Object> stringList = null;
    /**
     * Upper-case keys such as FIRSTL are matched exactly as written. The differently cased Java
     * field name does not affect parsing.
     */
    @Expose
    @SerializedName("FIRSTL")
    public String fIRSTL;
    @Expose
    @SerializedName("GROUP_ID")
    public String gROUPID;
    @Expose
    @SerializedName("GROUP_NAME")
    public String gROUPNAME;
    @Expose
    @SerializedName("ISLOCKED")
    public String iSLOCKED;
    @Expose
    @SerializedName("SECONDL")
    public String sECONDL;
    /**
     * SUB0 to SUB9 are ten separate fields, not an array, so code that reads them by index must
     * choose the field itself.
     */
    @Expose
    @SerializedName("SUB0")
    public String sUB0;
    @Expose
    @SerializedName("SUB1")
    public String sUB1;
    @Expose
    @SerializedName("SUB2")
    public String sUB2;
    @Expose
    @SerializedName("SUB3")
    public String sUB3;
    @Expose
    @SerializedName("SUB4")
    public String sUB4;
    @Expose
    @SerializedName("SUB5")
    public String sUB5;
    @Expose
    @SerializedName("SUB6")
    public String sUB6;
    @Expose
    @SerializedName("SUB7")
    public String sUB7;
    @Expose
    @SerializedName("SUB8")
    public String sUB8;
    @Expose
    @SerializedName("SUB9")
    public String sUB9;
    @Expose
    @SerializedName("THIRDL")
    public String tHIRDL;
    /**
     * Gson's string adapter also accepts JSON numbers and booleans for String fields, so a numeric
     * value such as 12345 arrives as "12345". The text is kept as sent, with no format check.
     */
    @Expose
    @SerializedName("aadhaar_uid_no")
    public String aadhaarUidNo;
    @Expose
    @SerializedName("aca_year")
    public String acaYear;
    @Expose
    @SerializedName("age_reason")
    public String ageReason;
    @Expose
    @SerializedName("bpl_status")
    public String bplStatus;
    @Expose
    @SerializedName("cast_certi")
    public String castCerti;
    @Expose
    @SerializedName("child_enroll_no")
    public String childEnrollNo;
    @Expose
    @SerializedName("created_date")
    public String createdDate;
    @Expose
    @SerializedName("disability")
    public String disability;
    @Expose
    @SerializedName("enroll_by")
    public String enrollBy;
    @Expose
    @SerializedName("father_aadhar_no")
    public String fatherAadharNo;
    @Expose
    @SerializedName("father_caste")
    public String fatherCaste;
    @Expose
    @SerializedName("father_caste_no")
    public String fatherCasteNo;
    @Expose
    @SerializedName("is_active")
    public String isActive;
    @Expose
    @SerializedName("locality")
    public String locality;
    @Expose
    @SerializedName("lst_upd_ip")
    public String lstUpdIp;
    @Expose
    @SerializedName("mother_aadhar_no")
    public String motherAadharNo;
    @Expose
    @SerializedName("mother_caste")
    public String motherCaste;
    @Expose
    @SerializedName("mother_caste_no")
    public String motherCasteNo;
    /**
     * Boxed Boolean, so a missing or null value leaves it null. An unboxing use such as if
     * (newRegCheck) then throws NullPointerException.
     */
    @Expose
    @SerializedName("newRegCheck")
    public Boolean newRegCheck;
    /**
     * Held as text like standard, so comparing the two levels numerically needs parsing both
     * first.
     */
    @Expose
    @SerializedName("privious_year_standard")
    public String priviousYearStandard;
    @Expose
    @SerializedName("school_id")
    public String schoolId;
    @Expose
    @SerializedName("semester")
    public String semester;
    @Expose
    @SerializedName("special_need")
    public String specialNeed;
    @Expose
    @SerializedName("standard")
    public String standard;
    @Expose
    @SerializedName("sts_student_flag")
    public String stsStudentFlag;
    /**
     * The key is matched with its mixed case, so "stu_Pincode" in the JSON fills this field but
     * "stu_pincode" would not.
     */
    @Expose
    @SerializedName("stu_Pincode")
    public String stuPincode;
    @Expose
    @SerializedName("stu_add_line1")
    public String stuAddLine1;
    /**
     * Age arrives as text. Turning it into a number with Integer.parseInt throws on a blank or
     * null value.
     */
    @Expose
    @SerializedName("stu_age")
    public String stuAge;
    @Expose
    @SerializedName("stu_bhagyalakshmi_band_no")
    public String stuBhagyalakshmiBandNo;
    @Expose
    @SerializedName("stu_caste")
    public String stuCaste;
    @Expose
    @SerializedName("stu_city")
    public String stuCity;
    @Expose
    @SerializedName("stu_district")
    public String stuDistrict;
    @Expose
    @SerializedName("stu_email")
    public String stuEmail;
    @Expose
    @SerializedName("stu_femail")
    public String stuFemail;
    @Expose
    @SerializedName("stu_ffname")
    public String stuFfname;
    @Expose
    @SerializedName("stu_fname")
    public String stuFname;
    @Expose
    @SerializedName("stu_gender")
    public String stuGender;
    @Expose
    @SerializedName("stu_isdead")
    public String stuIsdead;
    @Expose
    @SerializedName("stu_lname")
    public String stuLname;
    @Expose
    @SerializedName("stu_memail")
    public String stuMemail;
    @Expose
    @SerializedName("stu_mfname")
    public String stuMfname;
    @Expose
    @SerializedName("stu_mmobile")
    public String stuMmobile;
    @Expose
    @SerializedName("stu_mname")
    public String stuMname;
    @Expose
    @SerializedName("stu_mobile_no")
    public String stuMobileNo;
    @Expose
    @SerializedName("stu_pmobile")
    public String stuPmobile;
    @Expose
    @SerializedName("stu_relegion")
    public String stuRelegion;
    @Expose
    @SerializedName("stu_schoolmedium")
    public String stuSchoolmedium;
    @Expose
    @SerializedName("stu_state")
    public String stuState;
    @Expose
    @SerializedName("stu_village")
    public String stuVillage;
    @Expose
    @SerializedName("student_id")
    public String studentId;
    @Expose
    @SerializedName("student_status")
    public String studentStatus;
    /**
     * Boxed Integer, so a missing count reads as null, not 0. Unboxing it into an int without a
     * check throws.
     */
    @Expose
    @SerializedName("transfer_count")
    public Integer transferCount;
    @Expose
    @SerializedName("updated_date")
    public String updatedDate;
    @Expose
    @SerializedName("updated_user")
    public String updatedUser;

    /**
     * Gson calls this constructor and then overwrites only the fields whose keys appear in the
     * JSON. Every other field stays null.
     */
    public StudentListRe() {
        this.stringList = null;
    }

    /**
     * Parameters follow the alphabetical order of the field names, not their declaration order, so
     * stringList is the 41st argument, after standard. With 71 mostly String arguments, a shifted
     * argument still compiles and silently fills the wrong field.
     */
    public StudentListRe(String fIRSTL, String gROUPID, String gROUPNAME, String iSLOCKED, String sECONDL, String sUB0, String sUB1, String sUB2, String sUB3, String sUB4, String sUB5, String sUB6, String sUB7, String sUB8, String sUB9, String tHIRDL, String aadhaarUidNo, String acaYear, String ageReason, String bplStatus, String castCerti, String childEnrollNo, String createdDate, String disability, String enrollBy, String fatherAadharNo, String fatherCaste, String fatherCasteNo, String isActive, String locality, String lstUpdIp, String motherAadharNo, String motherCaste, String motherCasteNo, Boolean newRegCheck, String priviousYearStandard, String schoolId, String semester, String specialNeed, String standard, List<Object> stringList, String stsStudentFlag, String stuPincode, String stuAddLine1, String stuAge, String stuBhagyalakshmiBandNo, String stuCaste, String stuCity, String stuDistrict, String stuEmail, String stuFemail, String stuFfname, String stuFname, String stuGender, String stuIsdead, String stuLname, String stuMemail, String stuMfname, String stuMmobile, String stuMname, String stuMobileNo, String stuPmobile, String stuRelegion, String stuSchoolmedium, String stuState, String stuVillage, String studentId, String studentStatus, Integer transferCount, String updatedDate, String updatedUser) {
        this.fIRSTL = fIRSTL;
        this.gROUPID = gROUPID;
        this.gROUPNAME = gROUPNAME;
        this.iSLOCKED = iSLOCKED;
        this.sECONDL = sECONDL;
        this.sUB0 = sUB0;
        this.sUB1 = sUB1;
        this.sUB2 = sUB2;
        this.sUB3 = sUB3;
        this.sUB4 = sUB4;
        this.sUB5 = sUB5;
        this.sUB6 = sUB6;
        this.sUB7 = sUB7;
        this.sUB8 = sUB8;
        this.sUB9 = sUB9;
        this.tHIRDL = tHIRDL;
        this.aadhaarUidNo = aadhaarUidNo;
        this.acaYear = acaYear;
        this.ageReason = ageReason;
        this.bplStatus = bplStatus;
        this.castCerti = castCerti;
        this.childEnrollNo = childEnrollNo;
        this.createdDate = createdDate;
        this.disability = disability;
        this.enrollBy = enrollBy;
        this.fatherAadharNo = fatherAadharNo;
        this.fatherCaste = fatherCaste;
        this.fatherCasteNo = fatherCasteNo;
        this.isActive = isActive;
        this.locality = locality;
        this.lstUpdIp = lstUpdIp;
        this.motherAadharNo = motherAadharNo;
        this.motherCaste = motherCaste;
        this.motherCasteNo = motherCasteNo;
        this.newRegCheck = newRegCheck;
        this.priviousYearStandard = priviousYearStandard;
        this.schoolId = schoolId;
        this.semester = semester;
        this.specialNeed = specialNeed;
        this.standard = standard;
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through this object.
        this.stringList = stringList;
        this.stsStudentFlag = stsStudentFlag;
        this.stuPincode = stuPincode;
        this.stuAddLine1 = stuAddLine1;
        this.stuAge = stuAge;
        this.stuBhagyalakshmiBandNo = stuBhagyalakshmiBandNo;
        this.stuCaste = stuCaste;
        this.stuCity = stuCity;
        this.stuDistrict = stuDistrict;
        this.stuEmail = stuEmail;
        this.stuFemail = stuFemail;
        this.stuFfname = stuFfname;
        this.stuFname = stuFname;
        this.stuGender = stuGender;
        this.stuIsdead = stuIsdead;
        this.stuLname = stuLname;
        this.stuMemail = stuMemail;
        this.stuMfname = stuMfname;
        this.stuMmobile = stuMmobile;
        this.stuMname = stuMname;
        this.stuMobileNo = stuMobileNo;
        this.stuPmobile = stuPmobile;
        this.stuRelegion = stuRelegion;
        this.stuSchoolmedium = stuSchoolmedium;
        this.stuState = stuState;
        this.stuVillage = stuVillage;
        this.studentId = studentId;
        this.studentStatus = studentStatus;
        this.transferCount = transferCount;
        this.updatedDate = updatedDate;
        this.updatedUser = updatedUser;
    }
}
