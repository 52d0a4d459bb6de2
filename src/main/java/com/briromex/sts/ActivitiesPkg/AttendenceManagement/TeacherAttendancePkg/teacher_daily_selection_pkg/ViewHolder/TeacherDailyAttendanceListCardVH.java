/*
 * Caches the date, day-name and sync-state text views and the edit container of one attendance
 * card, each found once by its layout id when the holder is built, so later binding can fill them
 * without searching the view tree again.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

import java.io.Serializable;

public class TeacherDailyAttendanceListCardVH extends RecyclerView.ViewHolder implements Serializable {

    public TextView tvDate,tvDayName,tvSyncState;
    public LinearLayout llEdit;

    public TeacherDailyAttendanceListCardVH(View itemView) {
        super(itemView);
      tvDayName=itemView.findViewById(R.id.tvMonthName);
      tvSyncState=itemView.findViewById(R.id.tvSyncState);
      tvDate=itemView.findViewById(R.id.tvYearName);
      llEdit=itemView.findViewById(R.id.llEdit);

    }
}
