/*
 * Gson TypeToken subclass holding ArrayList<StudentAttendaceDCM>, so the element type survives
 * erasure when Gson parses a JSON array.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg

import com.google.gson.reflect.TypeToken
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM

import java.util.ArrayList

class StudentFillAttendanceOnCreateToken5 internal constructor() : TypeToken<ArrayList<StudentAttendaceDCM>>() {
}
