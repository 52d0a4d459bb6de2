/*
 * Holds the views of one daily attendance card in a RecyclerView row. Each view is looked up once
 * in the constructor, so binding code can set its fields directly.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

import java.io.Serializable;

public class StudentDailyAttendanceListCardVH extends RecyclerView.ViewHolder implements Serializable {
    public TextView tvMonthName;
    public TextView tvSyncState;
    public TextView tvDate;
    public LinearLayout llEdit;

    public StudentDailyAttendanceListCardVH(View itemView) {
        super(itemView);

        tvMonthName = (TextView) itemView.findViewById(R.id.tvMonthName);
        tvSyncState = (TextView)itemView.findViewById(R.id.tvSyncState);
        // tvDate is bound to the view with id tvYearName, so text set on tvDate appears in that
        // view.
        tvDate = (TextView)itemView.findViewById(R.id.tvYearName);
        llEdit = (LinearLayout)itemView.findViewById(R.id.llEdit);
    }
}
