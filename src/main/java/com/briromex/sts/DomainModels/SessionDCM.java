/*
 * Holds a user's profile, with employee, login, school and work-location fields. Gson parses it
 * from JSON, and ORMLite stores it as a row of the userDB table. Most fields map one JSON key to a
 * column of the same name. msg and mdm_flag come only from JSON and are not persisted, so they are
 * null after the row is read back. The string primary key defaults to "0", so every object built
 * without an explicit id uses the same row key. Implementing Serializable lets the whole object,
 * made only of String fields, go through Java serialization.
 */
package com.briromex.sts.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "userDB")
public class SessionDCM implements Serializable {

    @DatabaseField(generatedId = false, columnName = "id", id = true)
    public String id = "0";

    @Expose
    @SerializedName("dsgn_id")
    @DatabaseField(columnName = "dsgn_id")
    public String dsgnId;

    @Expose
    @SerializedName("emp_id")
    @DatabaseField(columnName = "emp_id")
    public String empId;

    @Expose
    @SerializedName("emp_no")
    @DatabaseField(columnName = "emp_no")
    public String empNo;

    @Expose
    @SerializedName("first_name")
    @DatabaseField(columnName = "first_name")
    public String firstName;

    @Expose
    @SerializedName("frst_login_flg")
    @DatabaseField(columnName = "frst_login_flg")
    public String frstLoginFlg;

    @Expose
    @SerializedName("login_name")
    @DatabaseField(columnName = "login_name")
    public String loginName;

    @Expose
    @SerializedName("login_password")
    @DatabaseField(columnName = "login_password")
    public String loginPassword;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("post_city")
    @DatabaseField(columnName = "post_city")
    public String postCity;

    /**
     * Defaults to "" rather than null. If the JSON has no school_id key, the empty string stays,
     * but an explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("school_id")
    @DatabaseField(columnName = "school_id")
    public String schoolId = "";

    @Expose
    @SerializedName("school_name")
    @DatabaseField(columnName = "school_name")
    public String schoolName;

    @Expose
    @SerializedName("service_flg")
    @DatabaseField(columnName = "service_flg")
    public String serviceFlg;

    @Expose
    @SerializedName("user_id")
    @DatabaseField(columnName = "user_id")
    public String userId;

    @Expose
    @SerializedName("user_status")
    @DatabaseField(columnName = "user_status")
    public String userStatus;

    @Expose
    @SerializedName("work_brc")
    @DatabaseField(columnName = "work_brc")
    public String workBrc;

    @Expose
    @SerializedName("work_brc_name")
    @DatabaseField(columnName = "work_brc_name")
    public String workBrcName;

    @Expose
    @SerializedName("work_crc")
    @DatabaseField(columnName = "work_crc")
    public String workCrc;

    @Expose
    @SerializedName("work_crc_name")
    @DatabaseField(columnName = "work_crc_name")
    public String workCrcName;

    @Expose
    @SerializedName("work_district")
    @DatabaseField(columnName = "work_district")
    public String workDistrict;

    @Expose
    @SerializedName("work_district_name")
    @DatabaseField(columnName = "work_district_name")
    public String workDistrictName;

    @Expose
    @SerializedName("work_name")
    @DatabaseField(columnName = "work_name")
    public String workName;

    @Expose
    @SerializedName("work_pincode")
    @DatabaseField(columnName = "work_pincode")
    public String workPincode;

    @Expose
    @SerializedName("work_state")
    @DatabaseField(columnName = "work_state")
    public String workState;

    @Expose
    @SerializedName("work_state_name")
    @DatabaseField(columnName = "work_state_name")
    public String workStateName;

    /**
     * The JSON key, the column name and the field name are separate strings, so renaming one does
     * not rename the others.
     */
    @Expose
    @SerializedName("work_taluka")
    @DatabaseField(columnName = "work_taluka")
    public String workTaluka ;

    @Expose
    @SerializedName("work_taluka_name")
    @DatabaseField(columnName = "work_taluka_name")
    public String workTalukaName ;

    @Expose
    @SerializedName("work_village")
    @DatabaseField(columnName = "work_village")
    public String workVillage;

    @Expose
    @SerializedName("work_village_name")
    @DatabaseField(columnName = "work_village_name")
    public String workVillageName;

    /**
     * Coordinates are kept as text exactly as received. Arithmetic needs parsing first, and
     * Double.parseDouble throws on "" or null.
     */
    @Expose
    @SerializedName("latitude")
    @DatabaseField(columnName = "latitude")
    public String  latitude;

    @Expose
    @SerializedName("longitude")
    @DatabaseField(columnName = "longitude")
    public String longitude;

    /**
     * Like msg, this comes only from JSON, is not a column, and is not set by the long
     * constructor.
     */
    @Expose
    @SerializedName("mdm_flag")
    public String mdm_flag ;


    /**
     * ORMLite needs this constructor to build objects from rows. Gson also uses it, so the
     * defaults of id and schoolId apply to parsed objects.
     */
    public SessionDCM() {
    }

    /**
     * Takes thirty String arguments by position, all of the same type, so swapping two of them
     * still compiles and stores values in the wrong columns. msg and mdm_flag are not parameters
     * and stay null.
     */
    public SessionDCM(String id, String dsgnId, String empId, String empNo, String firstName, String frstLoginFlg,
                      String loginName, String loginPassword, String postCity, String schoolId, String schoolName,
                      String serviceFlg, String userId, String userStatus, String workBrc, String workBrcName,
                      String workCrc, String workCrcName, String workDistrict, String workDistrictName, String workName,
                      String workPincode, String workState, String workStateName, String workTaluka,
                      String workTalukaName, String workVillage, String workVillageName ,String latitude, String longitude) {
        this.id = id;
        this.dsgnId = dsgnId;
        this.empId = empId;
        this.empNo = empNo;
        this.firstName = firstName;
        this.frstLoginFlg = frstLoginFlg;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        this.postCity = postCity;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.serviceFlg = serviceFlg;
        this.userId = userId;
        this.userStatus = userStatus;
        this.workBrc = workBrc;
        this.workBrcName = workBrcName;
        this.workCrc = workCrc;
        this.workCrcName = workCrcName;
        this.workDistrict = workDistrict;
        this.workDistrictName = workDistrictName;
        this.workName = workName;
        this.workPincode = workPincode;
        this.workState = workState;
        this.workStateName = workStateName;
        this.workTaluka = workTaluka;
        this.workTalukaName = workTalukaName;
        this.workVillage = workVillage;
        this.workVillageName = workVillageName;
        this.latitude = latitude;
        this.longitude = longitude;
    }


}
