/*
 * Keeps one row's reason text in studentList in step with typing. On each change it clears the
 * etReason error, then writes into snfReason in both onTextChanged and afterTextChanged.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg

import android.text.Editable
import android.text.TextWatcher

/**
 * Position is fixed at construction, so every write goes to studentList[position] no matter which
 * row the holder later shows.
 */
class StudentFillAttendanceOnBindTextWatcher internal constructor(
    private val holder: StudentFillAttendance.studentAttendanceListAdapter.MyViewHolder,
    private val attendance: StudentFillAttendance,
    private val position: Int
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Assigning an empty error on each keystroke replaces any earlier message on etReason.
        holder.binding.etReason.error = ""
        // The typed reason is kept only while the "R" option is selected
        if (attendance.studentList[position].snfItem == "R") {
            // The text comes from tvReason, not from the s argument.
            attendance.studentList[position].snfReason = holder.binding.tvReason.text.toString()
        } else {
            attendance.studentList[position].snfReason = ""
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (attendance.studentList[position].snfItem == "R") {
            attendance.studentList[position].snfReason = holder.binding.tvReason.text.toString()
        } else {
            attendance.studentList[position].snfReason = ""
        }
    }
}
