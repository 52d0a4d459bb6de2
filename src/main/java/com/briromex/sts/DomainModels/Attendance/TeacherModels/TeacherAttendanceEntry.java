/*
 * Carries one teacher's check-in as a JSON item for Gson: teacher id, school id, time of
 * attendance and date. Two accessor pairs, getAttendanceDateTrn/setAttendanceDateTrn and
 * getTime_of_attendance/setTime_of_attendance, read and write the same field, so a write through
 * either is seen by both. TeacherAttendanceSubmission carries a list of these.
 */
package com.briromex.sts.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAttendanceEntry {

    @Expose
    @SerializedName("sts_teacher_id")
    private String stsTeacherId;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("time_of_attendance")
    private String time_of_attendance;

    /**
     * The JSON key keeps a capital D, attendance_Date, so a receiver that matches keys exactly
     * must use that spelling.
     */
    @Expose
    @SerializedName("attendance_Date")
    private String attendance_Date;

    /**
     * The third argument becomes the time of attendance and the fourth the date; both are Strings,
     * so swapping them compiles and sends each under the other's key.
     */
    public TeacherAttendanceEntry(String stsTeacherId, String schoolId, String attendanceDateTrn, String attendanceDate) {
        this.stsTeacherId = stsTeacherId;
        this.schoolId = schoolId;
        this.time_of_attendance = attendanceDateTrn;
        this.attendance_Date = attendanceDate;
    }

    public String getStsTeacherId() {
        return stsTeacherId;
    }

    public void setStsTeacherId(String stsTeacherId) {
        this.stsTeacherId = stsTeacherId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getAttendanceDateTrn() {
        return time_of_attendance;
    }

    public void setAttendanceDateTrn(String attendanceTime) {
        this.time_of_attendance = attendanceTime;
    }

    public String getTime_of_attendance() {
        return time_of_attendance;
    }

    public void setTime_of_attendance(String time_of_attendance) {
        this.time_of_attendance = time_of_attendance;
    }

    public String getAttendance_Date() {
        return attendance_Date;
    }

    public void setAttendance_Date(String attendance_Date) {
        this.attendance_Date = attendance_Date;
    }
}
