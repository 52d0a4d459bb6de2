/*
 * Gson-mapped payload that groups one attendance entry's class context (school, standard,
 * division, shift, academic year, date, creating user and IP) with a list of per-student
 * StudentAttendance records. Each JSON key comes from @SerializedName, so the snake_case keys
 * travel on the wire while the Java fields stay camelCase. The only state is the private fields.
 * The single constructor fills every field at once, and each getter or setter reads or writes one
 * field directly, with no validation, defaulting or copying.
 */
package com.briromex.sts.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceSubmissionDCM {

    /**
     * This is a boxed Integer, so it may be null. Under Gson's default settings a null field is
     * left out of the serialized JSON rather than written as "attendance_id": null.
     */
    @SerializedName("attendance_id")
    @Expose
    private Integer attendanceId;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("standard")
    @Expose
    private String standard;
    @SerializedName("division_id")
    @Expose
    private String divisionId;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("aca_year")
    @Expose
    private String acaYear;
    @SerializedName("crt_usr")
    @Expose
    private String crtUsr;
    @SerializedName("crt_ip")
    @Expose
    private String crtIp;
    @SerializedName("attendance_date")
    @Expose
    private String attendanceDate;
    @SerializedName("attendance_by")
    @Expose
    private String attendanceBy;
    /**
     * The null initializer is always overwritten by the constructor, so this stays null only when
     * a caller passes null.
     */
    @SerializedName("list")
    @Expose
    private List<StudentAttendance> list = null;

    /**
     *
     * @param acaYear String
     * @param attendanceBy String
     * @param schoolId String
     * @param attendanceId Integer
     * @param crtIp String
     * @param crtUsr String
     * @param attendanceDate String
     * @param list List
     * @param divisionId String
     * @param standard String
     * @param shiftId String
     */
    public AttendanceSubmissionDCM(Integer attendanceId, String schoolId, String standard, String divisionId, String shiftId, String acaYear, String crtUsr, String crtIp, String attendanceDate, String attendanceBy, List<StudentAttendance> list) {
        super();
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.list = list;
    }

    public Integer getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(Integer attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getAcaYear() {
        return acaYear;
    }

    public void setAcaYear(String acaYear) {
        this.acaYear = acaYear;
    }

    public String getCrtUsr() {
        return crtUsr;
    }

    public void setCrtUsr(String crtUsr) {
        this.crtUsr = crtUsr;
    }

    public String getCrtIp() {
        return crtIp;
    }

    public void setCrtIp(String crtIp) {
        this.crtIp = crtIp;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getAttendanceBy() {
        return attendanceBy;
    }

    public void setAttendanceBy(String attendanceBy) {
        this.attendanceBy = attendanceBy;
    }

    /**
     * Returns the stored list itself, not a copy. Entries added or removed through the result
     * change what this object serializes.
     */
    public List<StudentAttendance> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the previous list is not cleared or merged.
     */
    public void setList(List<StudentAttendance> list) {
        this.list = list;
    }

}
