/*
 * One student's attendance row that serves both as a Gson model and as an ORMLite entity for table
 * stdDB. Each mark is held twice: a "Y"/"N" string under the JSON keys is_present, is_present_mdm
 * and is_present_milk, and a boolean companion used in code. The constructors take booleans and
 * derive the strings from them. Only four fields carry @DatabaseField, so only those become stdDB
 * columns; the rest exist for JSON or in memory.
 */
package com.briromex.sts.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "stdDB")
public class StudentAttendaceDCM {
    @Expose
    @SerializedName("stu_name")
    public String stuname;
    @Expose
    @SerializedName("attendance_of")
    public String attendanceOf;
    @Expose
    @SerializedName("attendance_id")
    public String serverAttendanceId;
    @Expose
    @SerializedName("child_enroll_no")
    @DatabaseField(columnName = "serverEnrollmentId")
    public String serverEnrollmentId;
    @Expose
    @SerializedName("stu_fname")
    public String stuFname;
    @Expose
    @SerializedName("stu_mname")
    public String stuMname;
    @Expose
    @SerializedName("stu_lname")
    public String stuLname;
    @Expose
    @SerializedName("is_present")
    public String isPresent;
    public boolean isPresentBool;

    @Expose
    @SerializedName("is_present_mdm")
    public String isPresentMeal;
    public boolean isPresentMealBool;

    @Expose
    @SerializedName("is_present_milk")
    public String isPresentMilk;
    public boolean isPresentMilkBool;

    @Expose
    public String isAdmit;

    @Expose
    @SerializedName("is_active")
    public String is_active;

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @Expose
    @SerializedName("lastSyncTimeStamp")
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;

    @Expose
    @SerializedName("snf_item")
    public String snfItem;
    @Expose
    @SerializedName("snf_reason")
    public String snfReason;


    /**
     * Starts false for every new object, and neither constructor changes it.
     */
    @Expose
    @SerializedName("isSyncComplete")
    public boolean isSyncComplete=false;



    public int autoAttendanceid;

    public boolean wasCheck;
    /**
     * Holds a String. No constructor assigns it, so it starts null.
     */
    public String isPresentSNFBool;



    /**
     * Sets only the presence mark, so the meal and milk strings stay null and their booleans
     * false. Example: isPresent=false gives isPresentBool=false and isPresent="N".
     */
    public StudentAttendaceDCM(int autoAttendanceid, String serverAttendanceId, String serverEnrollmentId, String stuFname, String stuMname, String stuLname, boolean isPresent) {
        this.autoAttendanceid = autoAttendanceid;
        this.serverAttendanceId = serverAttendanceId;
        this.serverEnrollmentId = serverEnrollmentId;
        this.stuFname = stuFname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.isPresentBool = isPresent;

        if(isPresent){
            this.isPresent="Y";
        }else{
            this.isPresent="N";
        }

    }

    /**
     * Works like the shorter constructor, and also converts the meal and milk marks: true becomes
     * "Y" and false becomes "N". Example: (…, true, false, true) yields isPresent "Y",
     * isPresentMeal "N", isPresentMilk "Y".
     */
    public StudentAttendaceDCM(int autoAttendanceid, String serverAttendanceId, String serverEnrollmentId, String stuFname, String stuMname, String stuLname, boolean isPresent, boolean isPresentMeal, boolean isPresentMilk) {
        this.autoAttendanceid = autoAttendanceid;
        this.serverAttendanceId = serverAttendanceId;
        this.serverEnrollmentId = serverEnrollmentId;
        this.stuFname = stuFname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.isPresentBool = isPresent;
        this.isPresentMealBool = isPresentMeal;
        this.isPresentMilkBool = isPresentMilk;
        if(isPresent){
            this.isPresent="Y";
        }else{
            this.isPresent="N";
        }

        if(isPresentMeal){
            this.isPresentMeal="Y";
        }else{
            this.isPresentMeal="N";
        }

        if(isPresentMilk){
            this.isPresentMilk="Y";
        }else{
            this.isPresentMilk="N";
        }

    }
}
