/*
 * Wraps one school's teacher check-ins into a single JSON body for Gson, with keys school_id, list
 * and crt_usr. The empNo constructor argument and the getEmpNo/setEmpNo pair all use the field
 * sent as crt_usr. The list is kept as given, so later changes to it by the caller show up in what
 * is serialized.
 */
package com.briromex.sts.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherAttendanceSubmission {

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("list")
    private List<TeacherAttendanceEntry> list;

    @Expose
    @SerializedName("crt_usr")
    private String crt_usr;

    public TeacherAttendanceSubmission(String schoolId, List<TeacherAttendanceEntry> list, String empNo) {
        this.schoolId = schoolId;
        this.list = list;
        this.crt_usr = empNo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public List<TeacherAttendanceEntry> getList() {
        return list;
    }

    public void setList(List<TeacherAttendanceEntry> list) {
        this.list = list;
    }

    public String getEmpNo() {
        return crt_usr;
    }

    public void setEmpNo(String empNo) {
        this.crt_usr = empNo;
    }
}
