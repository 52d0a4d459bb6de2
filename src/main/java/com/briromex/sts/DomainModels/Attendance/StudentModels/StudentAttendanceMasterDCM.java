/*
 * Header record for one class's attendance on a date, mapped both to JSON by Gson and to the
 * ORMLite table StudentAttendanceMasterDB. The per-student rows exist in two forms: list, which
 * only travels in JSON, and studentListJson, the single text column that stores that list in the
 * database. The first full constructor rebuilds list by parsing studentListJson. The second copies
 * only the JSON text and leaves list null, so callers that need the objects must parse it
 * themselves. id is the table's generated key, separate from the attendanceId string column.
 */
package com.briromex.sts.DomainModels.Attendance.StudentModels;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "StudentAttendanceMasterDB")
public class StudentAttendanceMasterDCM {

    @Expose
    @SerializedName("attendance_id")
    @DatabaseField(columnName = "attendanceId")
    public String attendanceId;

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
    @SerializedName("attendance_date")
    @DatabaseField(columnName = "attendanceDate")
    public String attendanceDate;

    @Expose
    @SerializedName("attendance_by")
    @DatabaseField(columnName = "attendanceBy")
    public String attendanceBy;


    @Expose
    @SerializedName("list")
    public List<StudentAttendaceDCM> list;

    @DatabaseField(columnName = "studentListJson")
    public String studentListJson;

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
    @SerializedName("isSyncComplete")
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete=false;

    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    @Expose
    @SerializedName("tableType")
    @DatabaseField(columnName = "tableType")
    public String tableType;

    /**
     * With generatedId, the database assigns the key when ORMLite creates the row and writes it
     * back into this field.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    /**
     * ORMLite needs a no-arg constructor to instantiate a row before filling its columns. Here
     * every field starts null, false or 0.
     */
    public StudentAttendanceMasterDCM() {
    }

    public StudentAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard, String divisionId, String shiftId, String acaYear, String attendanceDate, String attendanceBy, boolean isSyncComplete, List<StudentAttendaceDCM> list, String studentListJson) {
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

        this.studentListJson = studentListJson;
        // the list is rebuilt from the stored JSON; the list argument is not used
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // StudentAttendaceDCM objects rather than untyped maps.
        Type type = new TypeToken<ArrayList<StudentAttendaceDCM>>(){}.getType();
        // Gson returns null for a null JSON string, so a record without studentListJson ends up
        // with list null.
        this.list = gson.fromJson(studentListJson, type);
    }


    /**
     * Restores every stored column but does not parse studentListJson, so list stays null on
     * objects built here.
     */
    public StudentAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard, String divisionId, String shiftId, String acaYear, String attendanceDate, String attendanceBy, boolean isSyncComplete, String studentListJson, String crtUsr, String crtIp, String lastSyncTimeStamp, String entryByUserId, String updateByUserId, String tableType) {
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
        this.studentListJson = studentListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;
        this.tableType = tableType;
    }
}
