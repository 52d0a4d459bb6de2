/*
 * Represents one attendance sheet for a class (school, standard, division, shift, academic year
 * and date), stored as a row in an ORMLite table and exchanged as JSON through Gson. The
 * per-teacher rows are held twice: as teacherListJson, a JSON string kept in its own column, and
 * as list, which has no column. Only the second full constructor fills list, by parsing
 * teacherListJson. The other two constructors leave it null, so an instance ORMLite builds from a
 * row has to have teacherListJson parsed before its teachers can be used.
 */
package com.briromex.sts.DomainModels.Attendance.TeacherModels;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "TeacherAttendanceMasterDB")
public class TeacherAttendanceMasterDCM {

    @Expose
    @SerializedName("isSyncComplete")
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete = false;

    @Expose
    @SerializedName("list")
    public List<TeacherAttendaceDCM> list = null;

    @Expose
    @SerializedName("attendanceId")
    @DatabaseField(columnName = "attendanceId")
    public String attendanceId;

    /**
     * ORMLite builds rows it reads through a no-argument constructor and then sets the column
     * fields, so list stays null here.
     */
    public TeacherAttendanceMasterDCM() {
    }

    /**
     * Row form: keeps the teacher list only as the unparsed JSON string, so list stays null. It is
     * the only constructor that sets crtUsr, crtIp, lastSyncTimeStamp, entryByUserId and
     * updateByUserId.
     */
    public TeacherAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard,
                                      String divisionId, String shiftId, String acaYear, String attendanceDate,
                                      String attendanceBy, boolean isSyncComplete, String TeacherListJson, String crtUsr,
                                      String crtIp, String lastSyncTimeStamp, String entryByUserId,
                                      String updateByUserId) {

        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        this.teacherListJson = TeacherListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;

    }

    /**
     * Upload form: leaves crtUsr, crtIp, lastSyncTimeStamp, entryByUserId and updateByUserId null.
     */
    public TeacherAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard,
                                      String divisionId, String shiftId, String acaYear, String attendanceDate,
                                      String attendanceBy, boolean isSyncComplete, List<TeacherAttendaceDCM> list,
                                      String TeacherListJson) {

        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        this.teacherListJson = TeacherListJson;
        // The list is always rebuilt from the JSON, not taken from the argument
        Type const_TL = new TypeToken<ArrayList<TeacherAttendaceDCM>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson builds TeacherAttendaceDCM objects
        // rather than maps. A null or empty string yields null, and malformed JSON throws
        // JsonSyntaxException out of the constructor. Items are made without running the
        // TeacherAttendaceDCM constructor, so isPresentBool and isAttendanceFill come only from
        // matching keys in the JSON, not from is_present.
        this.list = new Gson().fromJson(TeacherListJson, const_TL);
    }

    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @Expose
    @SerializedName("school_id")
    @DatabaseField(columnName = "schoolId")
    public String schoolId;

    @Expose
    @SerializedName("standard")
    @DatabaseField(columnName = "standardId")
    public String standard;

    @Expose
    @SerializedName("division_id")
    @DatabaseField(columnName = "divisionId")
    public String divisionId;

    @Expose
    @SerializedName("shift_id")
    @DatabaseField(columnName = "shiftId")
    public String shiftId;

    @Expose
    @SerializedName("aca_year")
    @DatabaseField(columnName = "acaYear")
    public String acaYear;

    @Expose
    @SerializedName("attendanceDate")
    @DatabaseField(columnName = "attendanceDate")
    public String attendanceDate;

    @Expose
    @SerializedName("attendanceBy")
    @DatabaseField(columnName = "attendanceBy")
    public String attendanceBy;

    @DatabaseField(columnName = "teacherListJson")
    public String teacherListJson;

    @Expose
    @SerializedName("crt_usr")
    @DatabaseField(columnName = "crtUsr")
    public String crtUsr;

    @Expose
    @SerializedName("crt_ip")
    @DatabaseField(columnName = "crtIp")
    public String crtIp;

    @Expose
    @SerializedName("lastSyncTimeStamp")
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;

    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;
}
