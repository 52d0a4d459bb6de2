/*
 * Holds the views of one teacher attendance card, looked up once from the inflated item layout;
 * the adapter writes these fields directly. The constructor marks the holder non-recyclable, so
 * RecyclerView never reuses it for another position and visibility changes made during binding
 * stay with it.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

import java.io.Serializable;

public class TeacherAttendanceCardVH  extends RecyclerView.ViewHolder implements Serializable
{
    public final TextView tvEnrollmentID,tvStudentName, tv_time;
    public final CheckBox chkPresent;

    public LinearLayout llEdit;

    public TeacherAttendanceCardVH(View itemView) {
        super(itemView);
        setIsRecyclable(false);
        tvEnrollmentID=itemView.findViewById(R.id.tvEnrollmentID);
        tvStudentName=itemView.findViewById(R.id.tvStudentName);
        tv_time=itemView.findViewById(R.id.tv_time);
        chkPresent=itemView.findViewById(R.id.chkPresent);
        llEdit=itemView.findViewById(R.id.llEdit);
    }

}
