/*
 * Holds one teacher's attendance row for JSON exchange through Gson and, for the four columns
 * marked @DatabaseField, for an ORMLite table. The constructor takes presence as a boolean and
 * derives the "Y" or "N" string sent under is_present, so both forms agree right after
 * construction. Later writes to either public field are not mirrored to the other. Names, presence
 * and the sync flags reach JSON but have no column, so ORMLite does not store them.
 */
package com.briromex.sts.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TeacherMasterDB")
public class TeacherAttendaceDCM {

    @Expose
    @SerializedName("attendanceOf")
    public String attendanceOf;

    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @Expose
    @SerializedName("lastSyncTimeStamp")
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;

    @Expose
    @SerializedName("timeOfAttendance")
    public String timeOfAttendance;

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    /**
     * Field initializers below run before this body, so the true written to isAttendanceFill here
     * is kept. Example: true gives isPresentBool true, isPresent "Y" and isAttendanceFill true;
     * false gives "N" and leaves isAttendanceFill false.
     */
    public TeacherAttendaceDCM(int autoid, String serverAttendanceId, String stsTeacherId, String stuFname, String stuMname, String stuLname, boolean isPresent) {
        this.autoAttendanceid = autoid;
        this.serverAttendanceId = serverAttendanceId;
        this.stsTeacherId = stsTeacherId;
        this.first_name = stuFname;
        this.father_name = stuMname;
        this.last_name = stuLname;
        this.isPresentBool = isPresent;

        if (isPresent) {
            this.isPresent = "Y";
            isAttendanceFill = true;
        } else {
            this.isPresent = "N";
        }

    }


    @Expose
    @SerializedName("isSyncComplete")
    public boolean isSyncComplete = false;

    @Expose
    @SerializedName("isAttendanceFill")
    public boolean isAttendanceFill = false;

    public int autoAttendanceid;

    @Expose
    @SerializedName("attendance_id")
    public String serverAttendanceId;

    @Expose
    @SerializedName("sts_teacher_id")
    @DatabaseField(columnName = "stsTeacherId")
    public String stsTeacherId;

    @Expose
    @SerializedName("first_name")
    public String first_name;

    @Expose
    @SerializedName("father_name")
    public String father_name;

    @Expose
    @SerializedName("last_name")
    public String last_name;

    public boolean isPresentBool;

    @Expose
    @SerializedName("is_present")
    public String isPresent;
}
