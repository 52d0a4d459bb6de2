/*
 * Holds one student's attendance record for JSON exchange through Gson. Each of the eight fields
 * carries @Expose and a @SerializedName, so a Gson that requires @Expose writes and reads all of
 * them under the snake_case keys given. Presence flags, the meal item and its reason are all plain
 * Strings, so the class neither checks nor converts their values and callers fix the encoding. The
 * constructor fills every field at once, and the getters and setters only read and write them.
 */
package com.briromex.sts.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendance {

    /**
     * Public, unlike childEnrollNo, so callers can bypass the setter; Gson reads public and
     * private fields alike through reflection, so visibility does not change the JSON.
     */
    @Expose
    @SerializedName("attendance_id")
    public String serverAttendanceId;

    @Expose
    @SerializedName("child_enroll_no")
    private String childEnrollNo;

    @Expose
    @SerializedName("is_present")
    private String isPresent;

    @Expose
    @SerializedName("is_present_mdm")
    public String isPresentMeal;

    @Expose
    @SerializedName("is_present_milk")
    public String isPresentMilk;

    @Expose
    @SerializedName("snf_item")
    public String snfItem;

    @Expose
    @SerializedName("snf_reason")
    public String snfReason;

    @Expose
    @SerializedName("attendance_of")
    private String attendanceOf;

    /**
     * Arguments follow the field order; because all eight are Strings, swapping two still compiles
     * and silently stores values under the wrong JSON keys.
     */
    public StudentAttendance(String attendanceId, String childEnrollNo, String isPresent, String IsPresentMeal,
                             String IsPresentMilk, String snfItem, String snfReason, String attendanceOf) {
        this.serverAttendanceId = attendanceId;
        this.childEnrollNo = childEnrollNo;
        this.isPresent = isPresent;
        this.isPresentMeal = IsPresentMeal;
        this.isPresentMilk = IsPresentMilk;
        this.snfItem = snfItem;
        this.snfReason = snfReason;
        this.attendanceOf = attendanceOf;
    }

    public String getServerAttendanceId() {
        return serverAttendanceId;
    }

    public void setServerAttendanceId(String attendanceId) {
        this.serverAttendanceId = attendanceId;
    }

    public String getChildEnrollNo() {
        return childEnrollNo;
    }

    public void setChildEnrollNo(String childEnrollNo) {
        this.childEnrollNo = childEnrollNo;
    }

    public String getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(String isPresent) {
        this.isPresent = isPresent;
    }

    public String getAttendanceOf() {
        return attendanceOf;
    }

    public void setAttendanceOf(String attendanceOf) {
        this.attendanceOf = attendanceOf;
    }

    public String getIsPresentMilk() {
        return isPresentMilk;
    }

    public void setIsPresentMilk(String isPresentMilk) {
        this.isPresentMilk = isPresentMilk;
    }

    public String getIsPresentMeal() {
        return isPresentMeal;
    }

    public void setIsPresentMeal(String IsPresentMeal) {
        this.isPresentMeal = IsPresentMeal;
    }

    public String getSnfItem() {
        return snfItem;
    }

    public void setSnfItem(String snfItem) {
        this.snfItem = snfItem;
    }

    public String getSnfReason() {
        return snfReason;
    }

    public void setSnfReason(String snfReason) {
        this.snfReason = snfReason;
    }
}
