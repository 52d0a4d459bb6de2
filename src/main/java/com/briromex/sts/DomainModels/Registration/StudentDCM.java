/*
 * Holds one student's registration record as a plain data object that ORMLite stores as a row of
 * the "stdDB" table and Gson maps to and from JSON. Each annotated field pairs an ORMLite column
 * name with a JSON key, and the two often differ. Three constructors fill it with more or fewer
 * values: five basic fields, nearly every field, or the five basic fields plus a list of exam
 * results. The results constructor also writes this student's local and server ids into each
 * result it receives. The fields at the end that carry no annotations (a counter, two mark totals
 * and the result list) are never stored as columns. They exist only on the object in memory.
 */
package com.briromex.sts.DomainModels.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.sts.DomainModels.Result.StudentsExamResultDCM;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * This class represents the student details using its various attributes. Such as id, schoolId, studentFirstName and studentLastName
 */
@DatabaseTable(tableName = "stdDB")
public class StudentDCM {

    /**
     * Local primary key. Because generatedId is true, ORMLite leaves this column out of the insert
     * when the object is created and writes the database-assigned key back into this field. A
     * value set by a constructor is therefore replaced when the row is first created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    /**
     * Enrollment identifier known to the server, read from the JSON key "child_enroll_no". It is
     * separate from the local id. The results constructor copies it into each exam result's
     * serverStudentId.
     */
    @DatabaseField(columnName = "serverEnrollmentId")
    @SerializedName("child_enroll_no")
    @Expose
    public String serverEnrollmentId;

    @DatabaseField(columnName = "schoolId")
    @SerializedName("school_id")
    @Expose
    public String schoolId;

    @DatabaseField(columnName = "stuFname")
    @SerializedName("stu_fname")
    @Expose
    public String stuFname;

    @DatabaseField(columnName = "stuLname")
    @SerializedName("stu_lname")
    @Expose
    public String stuLname;

    @DatabaseField(columnName = "acaYear")
    @SerializedName("aca_year")
    @Expose
    public String acaYear;

    @DatabaseField(columnName = "streamGroup")
    @SerializedName("stream_group")
    @Expose
    public String streamGroup;

    @DatabaseField(columnName = "subStreamGroup")
    @SerializedName("sub_stream_group")
    @Expose
    public String subStreamGroup;

    /**
     * The column is named "standardId" while the JSON key is "standard". Queries by column name
     * and payloads by key must each use their own spelling.
     */
    @DatabaseField(columnName = "standardId")
    @SerializedName("standard")
    @Expose
    public String standard;

    /**
     * Unlike its neighbours this field is private. Inside this class only the full constructor
     * sets it, and ORMLite and Gson reach it by reflection.
     */
    @DatabaseField(columnName = "stu_section")
    @SerializedName("stu_section")
    @Expose
    private String section;

    @DatabaseField(columnName = "stuSchoolmedium")
    @SerializedName("stu_schoolmedium")
    @Expose
    public String stuSchoolmedium;

    @DatabaseField(columnName = "stuMotherTongue")
    @SerializedName("stu_mother_tongue")
    @Expose
    public String stuMotherTongue;

    @DatabaseField(columnName = "preSchAffiliation")
    @SerializedName("pre_sch_affiliation")
    @Expose
    public String preSchAffiliation;

    @DatabaseField(columnName = "transferCertiNo")
    @SerializedName("transfer_certi_no")
    @Expose
    public String transferCertiNo;

    @DatabaseField(columnName = "transferDate")
    @SerializedName("transfer_date")
    @Expose
    public String transferDate;

    @DatabaseField(columnName = "preSchName")
    @SerializedName("pre_sch_name")
    @Expose
    public String preSchName;

    @DatabaseField(columnName = "preSchType")
    @SerializedName("pre_sch_type")
    @Expose
    public String preSchType;

    @DatabaseField(columnName = "preSchAddress1")
    @SerializedName("pre_sch_address1")
    @Expose
    public String preSchAddress1;

    @DatabaseField(columnName = "preSchDistrict")
    @SerializedName("pre_sch_district")
    @Expose
    public String preSchDistrict;

    @DatabaseField(columnName = "preSchTaluka")
    @SerializedName("pre_sch_taluka")
    @Expose
    public String preSchTaluka;

    @DatabaseField(columnName = "preSchCity")
    @SerializedName("pre_sch_city")
    @Expose
    public String preSchCity;

    @DatabaseField(columnName = "preSchPincode")
    @SerializedName("pre_sch_pincode")
    @Expose
    public String preSchPincode;

    @DatabaseField(columnName = "stuMname")
    @SerializedName("stu_mname")
    @Expose
    public String stuMname;

    @DatabaseField(columnName = "stuFfname")
    @SerializedName("stu_ffname")
    @Expose
    public String stuFfname;

    @DatabaseField(columnName = "fatherMname")
    @SerializedName("father_mname")
    @Expose
    public String fatherMname;

    @DatabaseField(columnName = "fatherLname")
    @SerializedName("father_lname")
    @Expose
    public String fatherLname;

    @DatabaseField(columnName = "stuMfname")
    @SerializedName("stu_mfname")
    @Expose
    public String stuMfname;

    @DatabaseField(columnName = "motherMname")
    @SerializedName("mother_mname")
    @Expose
    public String motherMname;

    @DatabaseField(columnName = "motherLname")
    @SerializedName("mother_lname")
    @Expose
    public String motherLname;

    /**
     * The date of birth, together with the year, month and stuDobD fields, is kept as free
     * strings. Nothing here checks their format or that they agree with each other.
     */
    @DatabaseField(columnName = "stuDob")
    @SerializedName("stu_dob")
    @Expose
    public String stuDob;

    @DatabaseField(columnName = "stuYear")
    @SerializedName("stu_year")
    @Expose
    public String stuYear;

    @DatabaseField(columnName = "stuMonth")
    @SerializedName("stu_month")
    @Expose
    public String stuMonth;

    @DatabaseField(columnName = "stuGender")
    @SerializedName("stu_gender")
    @Expose
    public String stuGender;

    @DatabaseField(columnName = "stuRelegion")
    @SerializedName("stu_relegion")
    @Expose
    public String stuRelegion;

    @DatabaseField(columnName = "stuCasteNo")
    @SerializedName("stu_caste_no")
    @Expose
    public String stuCasteNo;

    @DatabaseField(columnName = "bplCardNo")
    @SerializedName("bpl_card_no")
    @Expose
    public String bplCardNo;

    @DatabaseField(columnName = "aadhaarUidNo")
    @SerializedName("aadhaar_uid_no")
    @Expose
    public String aadhaarUidNo;

    @DatabaseField(columnName = "fatherAadharNo")
    @SerializedName("father_aadhar_no")
    @Expose
    public String fatherAadharNo;

    @DatabaseField(columnName = "motherAadharNo")
    @SerializedName("mother_aadhar_no")
    @Expose
    public String motherAadharNo;

    /**
     * The JSON key breaks the "stu_" pattern of the nearby fields ("student_caste"), while the
     * column stays "stuCaste".
     */
    @DatabaseField(columnName = "stuCaste")
    @SerializedName("student_caste")
    @Expose
    public String stuCaste;

    @DatabaseField(columnName = "stuSubcaste")
    @SerializedName("stu_subcaste")
    @Expose
    public String stuSubcaste;

    @DatabaseField(columnName = "castCerti")
    @SerializedName("cast_certi")
    @Expose
    public String castCerti;

    @DatabaseField(columnName = "fatherCaste")
    @SerializedName("father_caste")
    @Expose
    public String fatherCaste;

    @DatabaseField(columnName = "fatherCasteNo")
    @SerializedName("father_caste_no")
    @Expose
    public String fatherCasteNo;

    @DatabaseField(columnName = "motherCaste")
    @SerializedName("mother_caste")
    @Expose
    public String motherCaste;

    @DatabaseField(columnName = "motherCasteNo")
    @SerializedName("mother_caste_no")
    @Expose
    public String motherCasteNo;

    @DatabaseField(columnName = "bplStatus")
    @SerializedName("bpl_status")
    @Expose
    public String bplStatus;

    @DatabaseField(columnName = "stuBenefitCardNo")
    @SerializedName("stu_benefit_card_no")
    @Expose
    public String stuBenefitCardNo;

    @DatabaseField(columnName = "stuBhagyalakshmiBandNo")
    @SerializedName("stu_bhagyalakshmi_band_no")
    @Expose
    public String stuBhagyalakshmiBandNo;

    @DatabaseField(columnName = "disability")
    @SerializedName("disability")
    @Expose
    public String disability;

    @DatabaseField(columnName = "stuPincode")
    @SerializedName("stu_pincode")
    @Expose
    public String stuPincode;

    @DatabaseField(columnName = "stuDistrict")
    @SerializedName("stu_district")
    @Expose
    public String stuDistrict;

    @DatabaseField(columnName = "stuCity")
    @SerializedName("stu_city")
    @Expose
    public String stuCity;

    @DatabaseField(columnName = "stuVillage")
    @SerializedName("stu_village")
    @Expose
    public String stuVillage;

    @DatabaseField(columnName = "locality")
    @SerializedName("locality")
    @Expose
    public String locality;

    @DatabaseField(columnName = "stuAddLine1")
    @SerializedName("stu_add_line1")
    @Expose
    public String stuAddLine1;

    @DatabaseField(columnName = "stuEmail")
    @SerializedName("stu_email")
    @Expose
    public String stuEmail;

    @DatabaseField(columnName = "stuPmobile")
    @SerializedName("stu_pmobile")
    @Expose
    public String stuPmobile;

    @DatabaseField(columnName = "stuFemail")
    @SerializedName("stu_femail")
    @Expose
    public String stuFemail;

    @DatabaseField(columnName = "stuMmobile")
    @SerializedName("stu_mmobile")
    @Expose
    public String stuMmobile;

    @DatabaseField(columnName = "stuMemail")
    @SerializedName("stu_memail")
    @Expose
    public String stuMemail;

    @DatabaseField(columnName = "admissionDate")
    @SerializedName("admission_date")
    @Expose
    public String admissionDate;

    @DatabaseField(columnName = "bankName")
    @SerializedName("bank_name")
    @Expose
    public String bankName;

    @DatabaseField(columnName = "accNo")
    @SerializedName("acc_no")
    @Expose
    public String accNo;

    @DatabaseField(columnName = "bankIfscCode")
    @SerializedName("bank_ifsc_code")
    @Expose
    public String bankIfscCode;

    /**
     * Starts as false, so a freshly built object counts as not yet synced until the flag is set.
     * The basic and results constructors leave it false, while the full constructor takes it from
     * its argument.
     */
    @DatabaseField(columnName = "isSyncComplete")
    @SerializedName("isSyncComplete")
    @Expose
    public boolean isSyncComplete = false;

    /**
     * Stored as a string, so the column does not enforce any timestamp format.
     */
    @DatabaseField(columnName = "lastSyncTimeStamp")
    @SerializedName("lastSyncTimeStamp")
    @Expose
    public String lastSyncTimeStamp;

    @DatabaseField(columnName = "entryByUserId")
    @SerializedName("entryByUserId")
    @Expose
    public String entryByUserId;

    @DatabaseField(columnName = "updateByUserId")
    @SerializedName("updateByUserId")
    @Expose
    public String updateByUserId;

    @DatabaseField(columnName = "socialCategory")
    @SerializedName("social_category")
    @Expose
    public String socialCategory;

    /**
     * Has no initializer and so begins as Java's default false. The column name and the JSON key
     * are both "isSelected".
     */
    @DatabaseField(columnName = "isSelected")
    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;

    @DatabaseField(columnName = "acknowledgementNo")
    @SerializedName("acknowledgement_no")
    @Expose
    public String acknowledgementNo;

    /**
     * Stored in column "return_message" but read from the JSON key "message". It is set together
     * with status below.
     */
    @DatabaseField(columnName = "return_message")
    @SerializedName("message")
    @Expose
    public String returnMessage;

    /**
     * A primitive boolean, so a JSON payload or row without this value leaves it false rather than
     * unknown.
     */
    @DatabaseField(columnName = "status")
    @SerializedName("status")
    @Expose
    public boolean status;

    @DatabaseField(columnName = "stuDobD")
    @SerializedName("stu_dob_d")
    @Expose
    public String stuDobD;

    @DatabaseField(columnName = "stuRelegionOther")
    @SerializedName("stu_relegion_other")
    @Expose
    public String stuRelegionOther;

    @DatabaseField(columnName = "upldDate")
    @SerializedName("upld_date")
    @Expose
    public String upldDate;

    @DatabaseField(columnName = "upldUser")
    @SerializedName("upld_user")
    @Expose
    public String upldUser;

    /**
     * Uses the Boolean wrapper, unlike the other flags, so it can be null. The no-argument and
     * basic constructors leave it null, while the full constructor autoboxes a primitive and never
     * leaves it null.
     */
    @DatabaseField(columnName = "validateobject")
    @SerializedName("validateobject")
    @Expose
    public Boolean validateobject;

    @DatabaseField(columnName = "stuMotherTongueOther")
    @SerializedName("stu_mother_tongue_other")
    @Expose
    public String stuMotherTongueOther;

    /**
     * Held as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    @DatabaseField(columnName = "isAdmit")
    @SerializedName("is_admit")
    @Expose
    public String isAdmit;

    /**
     * Starts as false. The basic and results constructors never change it, while the full
     * constructor takes it from its argument.
     */
    @DatabaseField(columnName = "isResultChanged")
    @SerializedName("isResultChanged")
    @Expose
    public boolean isResultChanged = false;

    /**
     * Column name and JSON key are both "is_active", and the value is held as a String.
     */
    @DatabaseField(columnName = "is_active")
    @SerializedName("is_active")
    @Expose
    public String is_active;

    /**
     * Carries no annotations, so ORMLite never stores it. It starts at 0, and nothing in this
     * class reads or changes it.
     */
    public int masterDaoAutoIncID = 0;


    /**
     * Double wrappers with no annotation, kept only in memory. They stay null until a caller
     * assigns them, so arithmetic on them must check for null first.
     */
    public Double totalSubjectOverAllMarks;
    public Double totalOverAllMarks;

    /**
     * default constructor
     */
    public StudentDCM() {
    }

    /**
     * constructor that assigns the basic properties
     */
    public StudentDCM(int studentId, String srvSudentId, String schoolId, String stuFname, String stuLname) {
        // Only these five fields are set. Every other String stays null, the flags keep their
        // initializers (false), and resultDCMs keeps its empty list. The id given here is replaced
        // by ORMLite's generated key if the object is later created in the table.
        this.id = studentId;
        this.serverEnrollmentId = srvSudentId;
        this.schoolId = schoolId;
        this.stuFname = stuFname;
        this.stuLname = stuLname;
    }

    /**
     * constructor that assigns all the properties
     */
    public StudentDCM(int studentId, String srvSudentId, String schoolId, String acaYear, String streamGroup, String subStreamGroup,
                      String standard, String stuSchoolmedium, String stuMotherTongue, String preSchAffiliation,
                      String transferCertiNo, String transferDate, String preSchName, String preSchType, String preSchAddress1,
                      String preSchDistrict, String preSchTaluka, String preSchCity, String preSchPincode, String stuFname,
                      String stuMname, String stuLname, String stuFfname, String fatherMname, String fatherLname, String stuMfname,
                      String motherMname, String motherLname, String stuDob, String stuYear, String stuMonth, String stuGender,
                      String stuRelegion, String stuCasteNo, String bplCardNo, String aadhaarUidNo, String fatherAadharNo,
                      String motherAadharNo, String stuCaste, String stuSubcaste, String castCerti, String fatherCaste,
                      String fatherCasteNo, String motherCaste, String motherCasteNo, String bplStatus, String stuBenefitCardNo,
                      String stuBhagyalakshmiBandNo, String disability, String stuPincode, String stuDistrict, String stuCity,
                      String stuVillage, String locality, String stuAddLine1, String stuEmail, String stuPmobile, String stuFemail,
                      String stuMmobile, String stuMemail, String admissionDate, String bankName, String accNo,
                      String bankIfscCode, boolean isSyncComplete, String lastSyncTimeStamp, String entryByUserId,
                      String updateByUserId, String socialCategory, boolean isSelected, String acknowledgementNo,
                      String returnMessage, boolean status, String stuDobD, String stuRelegionOther, String upldDate,
                      String upldUser, boolean validateobject, String stuMotherTongueOther, String section, String is_active,
                      String isAdmit, boolean isResultChanged) {
        // Parameters are assigned by position in the order of the parameter list, not the order
        // the fields are declared. For example, stuFname follows preSchPincode and section comes
        // near the end, so positional calls must follow the signature exactly.
        // totalSubjectOverAllMarks, totalOverAllMarks and masterDaoAutoIncID are not set here.
        this.id = studentId;
        this.serverEnrollmentId = srvSudentId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.streamGroup = streamGroup;
        this.subStreamGroup = subStreamGroup;
        this.standard = standard;
        this.stuSchoolmedium = stuSchoolmedium;
        this.stuMotherTongue = stuMotherTongue;
        this.preSchAffiliation = preSchAffiliation;
        this.transferCertiNo = transferCertiNo;
        this.transferDate = transferDate;
        this.preSchName = preSchName;
        this.preSchType = preSchType;
        this.preSchAddress1 = preSchAddress1;
        this.preSchDistrict = preSchDistrict;
        this.preSchTaluka = preSchTaluka;
        this.preSchCity = preSchCity;
        this.preSchPincode = preSchPincode;
        this.stuFname = stuFname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.stuFfname = stuFfname;
        this.fatherMname = fatherMname;
        this.fatherLname = fatherLname;
        this.stuMfname = stuMfname;
        this.motherMname = motherMname;
        this.motherLname = motherLname;
        this.stuDob = stuDob;
        this.stuYear = stuYear;
        this.stuMonth = stuMonth;
        this.stuGender = stuGender;
        this.stuRelegion = stuRelegion;
        this.stuCasteNo = stuCasteNo;
        this.bplCardNo = bplCardNo;
        this.aadhaarUidNo = aadhaarUidNo;
        this.fatherAadharNo = fatherAadharNo;
        this.motherAadharNo = motherAadharNo;
        this.stuCaste = stuCaste;
        this.stuSubcaste = stuSubcaste;
        this.castCerti = castCerti;
        this.fatherCaste = fatherCaste;
        this.fatherCasteNo = fatherCasteNo;
        this.motherCaste = motherCaste;
        this.motherCasteNo = motherCasteNo;
        this.bplStatus = bplStatus;
        this.stuBenefitCardNo = stuBenefitCardNo;
        this.stuBhagyalakshmiBandNo = stuBhagyalakshmiBandNo;
        this.disability = disability;
        this.stuPincode = stuPincode;
        this.stuDistrict = stuDistrict;
        this.stuCity = stuCity;
        this.stuVillage = stuVillage;
        this.locality = locality;
        this.stuAddLine1 = stuAddLine1;
        this.stuEmail = stuEmail;
        this.stuPmobile = stuPmobile;
        this.stuFemail = stuFemail;
        this.stuMmobile = stuMmobile;
        this.stuMemail = stuMemail;
        this.admissionDate = admissionDate;
        this.bankName = bankName;
        this.accNo = accNo;
        this.bankIfscCode = bankIfscCode;
        this.isSyncComplete = isSyncComplete;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;
        this.socialCategory = socialCategory;
        this.isSelected = isSelected;
        this.acknowledgementNo = acknowledgementNo;
        this.returnMessage = returnMessage;
        this.status = status;
        this.stuDobD = stuDobD;
        this.stuRelegionOther = stuRelegionOther;
        this.upldDate = upldDate;
        this.upldUser = upldUser;
        // The primitive argument is autoboxed into the Boolean field, so after this constructor
        // validateobject holds true or false, never null.
        this.validateobject = validateobject;
        this.stuMotherTongueOther = stuMotherTongueOther;
        // The only place in this class that sets the private section field.
        this.section = section;
        this.is_active = is_active;
        this.isAdmit = isAdmit;
        this.isResultChanged = isResultChanged;
    }

    /**
     * Constructor for a student with exam results; each result is linked to this student's ids
     */
    public StudentDCM(int studentId, String strSudentId, String schoolId, String stuFname, String stuLname, ArrayList<StudentsExamResultDCM> exmResDCM) {
        // The same five basic fields are set as in the basic constructor before the results are
        // linked.
        this.id = studentId;
        this.serverEnrollmentId = strSudentId;
        this.schoolId = schoolId;
        this.stuFname = stuFname;
        this.stuLname = stuLname;
        // Each result passed in is changed in place. For example, studentId 7 and strSudentId
        // "E12" give every element studentId 7 and serverStudentId "E12". A null list throws
        // NullPointerException here, and an empty list stamps nothing. If the row is later
        // created, the generated id replaces this.id, but the results keep the value stamped here.
        for (StudentsExamResultDCM obj : exmResDCM) {
            obj.studentId = studentId;
            obj.serverStudentId = strSudentId;
        }
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // up in this object. It replaces the empty list from the field initializer, which already
        // ran before this constructor body.
        this.resultDCMs = exmResDCM;
    }

    /**
     * Has no DatabaseField annotation, so results are not stored in stdDB with the student. The
     * initializer runs before every constructor body despite its position. After any constructor
     * the list is non-null, because a null argument would already have failed in the results
     * constructor's loop.
     */
    public ArrayList<StudentsExamResultDCM> resultDCMs  = new ArrayList<>();
}
