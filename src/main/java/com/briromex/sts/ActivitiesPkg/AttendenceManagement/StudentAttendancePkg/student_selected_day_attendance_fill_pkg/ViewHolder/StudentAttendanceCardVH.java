/*
 * Holds the views of one student attendance row. They are looked up by id once, when the row is
 * inflated. The adapter can then set text, checked state, tags and click listeners on each bind
 * without searching the view tree again.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

import java.io.Serializable;

public class StudentAttendanceCardVH extends RecyclerView.ViewHolder implements Serializable {

    public final TextView tvEnrollmentID,tvSl,tvStudentName;
    public final CheckBox chkPresent;

    public ImageButton btn_stu_profile;
    public LinearLayout llEdit;

    /**
     * Any field stays null if the inflated layout has no view with that id.
     */
    public StudentAttendanceCardVH(View itemView) {
        super(itemView);
        tvEnrollmentID = itemView.findViewById(R.id.tvEnrollmentID);
        tvSl = itemView.findViewById(R.id.tvSl);
        tvStudentName = itemView.findViewById(R.id.tvStudentName);
        chkPresent = itemView.findViewById(R.id.chkPresent);
        btn_stu_profile = itemView.findViewById(R.id.btn_stu_profile);
        llEdit = itemView.findViewById(R.id.llEdit);

    }
}
