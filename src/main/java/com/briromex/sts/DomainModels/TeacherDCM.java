/*
 * Teacher profile record shared by Gson and ORMLite. Each field carries both a snake_case JSON key
 * and a camelCase column in TeacherMasterDB, so an object parsed from JSON can be stored and read
 * back through the same class. Every value except id and isSyncComplete is a String, including
 * dates and pincode, so no format checks or conversions happen here. Implementing Serializable
 * lets a whole instance travel as a Java serialized object. id is the table's generated key and
 * carries no JSON annotations.
 */
package com.briromex.sts.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TeacherMasterDB")
public class TeacherDCM implements Serializable {
    @DatabaseField(columnName = "id", generatedId = true)
    public int id ;

    @Expose
    @SerializedName("caste")
    @DatabaseField(columnName = "caste")
    public String caste;

    @Expose
    @SerializedName("crt_dt")
    @DatabaseField(columnName = "crtDt")
    public String crtDt;

    @Expose
    @SerializedName("date_of_join")
    @DatabaseField(columnName = "dateOfJoin")
    public String dateOfJoin;

    @Expose
    @SerializedName("dob")
    @DatabaseField(columnName = "dob")
    public String dob;


    @Expose
    @SerializedName("dsgn_id")
    @DatabaseField(columnName = "dsgnId")
    public String dsgnId;

    @Expose
    @SerializedName("fax")
    @DatabaseField(columnName = "fax")
    public String fax;

    @Expose
    @SerializedName("first_name")
    @DatabaseField(columnName = "firstName")
    public String firstName;

    @Expose
    @SerializedName("gender")
    @DatabaseField(columnName = "gender")
    public String gender;

    @Expose
    @SerializedName("identitynumber")
    @DatabaseField(columnName = "identitynumber")
    public String identitynumber;

    @Expose
    @SerializedName("islocked")
    @DatabaseField(columnName = "islocked")
    public String islocked;

    @Expose
    @SerializedName("school_id")
    @DatabaseField(columnName = "schoolId")
    public String schoolId;


    @Expose
    @SerializedName("status")
    @DatabaseField(columnName = "status")
    public String status;


    @Expose
    @SerializedName("sts_teacher_id")
    @DatabaseField(columnName = "stsTeacherId")
    public String stsTeacherId;


    @Expose
    @SerializedName("teacher_type")
    @DatabaseField(columnName = "teacherType")
    public String teacherType;

    @Expose
    @SerializedName("user_id")
    @DatabaseField(columnName = "userId")
    public String userId;

    /**
     * Gson matches the key curent_address1 character for character against incoming JSON, so the
     * key must stay exactly as the JSON spells it. The column name curentAddress1 is independent
     * of it.
     */
    @Expose
    @SerializedName("curent_address1")
    @DatabaseField(columnName = "curentAddress1")
    public String curentAddress1;

    @Expose
    @SerializedName("curent_address2")
    @DatabaseField(columnName = "curentAddress2")
    public String curentAddress2;

    @Expose
    @SerializedName("current_city")
    @DatabaseField(columnName = "currentCity")
    public String currentCity;


    @Expose
    @SerializedName("current_district")
    @DatabaseField(columnName = "currentDistrict")
    public String currentDistrict;


    @Expose
    @SerializedName("current_pincode")
    @DatabaseField(columnName = "currentPincode")
    public String currentPincode;

    @Expose
    @SerializedName("current_state")
    @DatabaseField(columnName = "currentState")
    public String currentState;


    @Expose
    @SerializedName("current_village")
    @DatabaseField(columnName = "currentVillage")
    public String currentVillage;


    @Expose
    @SerializedName("email_id")
    @DatabaseField(columnName = "emailId")
    public String emailId;


    @Expose
    @SerializedName("father_name")
    @DatabaseField(columnName = "fatherName")
    public String fatherName;


    @Expose
    @SerializedName("landline")
    @DatabaseField(columnName = "landline")
    public String landline;

    @Expose
    @SerializedName("last_name")
    @DatabaseField(columnName = "lastName")
    public String lastName;

    @Expose
    @SerializedName("middle_name")
    @DatabaseField(columnName = "middleName")
    public String middleName;

    @Expose
    @SerializedName("mobile1")
    @DatabaseField(columnName = "mobile1")
    public String mobile1;

    @Expose
    @SerializedName("photo_id_proof")
    @DatabaseField(columnName = "photoIdProof")
    public String photoIdProof;

    @Expose
    @SerializedName("salutation")
    @DatabaseField(columnName = "salutation")
    public String salutation;

    /**
     * Both stored and exposed under the key isSyncComplete. Because it is a primitive, it reads
     * false when the JSON omits the key.
     */
    @Expose
    @SerializedName("isSyncComplete")
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete;

    /**
     * Setting id to 0 matches the int default. ORMLite's generatedId treats 0 as unassigned, so a
     * create inserts a new row and writes the generated key back. Gson also uses this no-arg
     * constructor when parsing, so every parsed teacher starts with id 0.
     */
    public TeacherDCM() {
        id=0;
    }
    /**
     * Arguments are positional and almost all Strings, so swapping two neighbours (say lastName
     * and middleName) compiles silently and stores the values in the wrong columns.
     */
    public TeacherDCM(int id, String caste, String crtDt, String dateOfJoin, String dob, String dsgnId, String fax, String firstName, String gender, String identitynumber, String islocked, String schoolId, String status, String stsTeacherId, String teacherType, String userId, String curentAddress1, String curentAddress2, String currentCity, String currentDistrict, String currentPincode, String currentState, String currentVillage, String emailId, String fatherName, String landline, String lastName, String middleName, String mobile1, String photoIdProof, String salutation, boolean isSyncComplete) {
        this.id = id;
        this.caste = caste;
        this.crtDt = crtDt;
        this.dateOfJoin = dateOfJoin;
        this.dob = dob;
        this.dsgnId = dsgnId;
        this.fax = fax;
        this.firstName = firstName;
        this.gender = gender;
        this.identitynumber = identitynumber;
        this.islocked = islocked;
        this.schoolId = schoolId;
        this.status = status;
        this.stsTeacherId = stsTeacherId;
        this.teacherType = teacherType;
        this.userId = userId;
        this.curentAddress1 = curentAddress1;
        this.curentAddress2 = curentAddress2;
        this.currentCity = currentCity;
        this.currentDistrict = currentDistrict;
        this.currentPincode = currentPincode;
        this.currentState = currentState;
        this.currentVillage = currentVillage;
        this.emailId = emailId;
        this.fatherName = fatherName;
        this.landline = landline;
        this.lastName = lastName;
        this.middleName = middleName;
        this.mobile1 = mobile1;
        this.photoIdProof = photoIdProof;
        this.salutation = salutation;
        this.isSyncComplete = isSyncComplete;
    }
}
