/*
 * Callback through which the attendance list adapter reports a tapped row's position.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ClickEvent;

public interface ProfileClickEvent {
    void ProfilePosition(int position);
}
