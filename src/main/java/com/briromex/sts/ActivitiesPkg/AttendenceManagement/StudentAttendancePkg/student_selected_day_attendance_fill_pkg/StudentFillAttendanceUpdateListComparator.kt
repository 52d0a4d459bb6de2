/*
 * Sorts students by stuFname, with the field picked from o1 only: when o1.stuFname is null, both
 * are compared by stuname.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg

import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM

internal val StudentFillAttendanceUpdateListComparator =
    Comparator { o1: StudentAttendaceDCM, o2: StudentAttendaceDCM ->
        if (o1.stuFname != null) {
            // String.compareTo is case-sensitive, so "Zoe" sorts before "adam".
            o1.stuFname!!.compareTo(o2.stuFname!!)
        } else o1.stuname!!.compareTo(o2.stuname!!)
    }
