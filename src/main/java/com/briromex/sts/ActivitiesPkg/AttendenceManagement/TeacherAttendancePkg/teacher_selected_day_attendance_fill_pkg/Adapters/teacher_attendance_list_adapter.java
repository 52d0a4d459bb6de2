/*
 * Binds the hosting teacher_attendance_fill screen's teacherList into RecyclerView cards, one per
 * entry, with each adapter position indexing that list directly. Each card shows the teacher ID,
 * the first name and a present checkbox. Ticking the box writes the Y/N state back into the list
 * entry, unticks the screen's allcheck box and asks the screen to recount through
 * getTeacherAttenCount. Entries that are already synced and have a recorded time show that time
 * instead of the checkbox. The flag field is raised while the adapter sets checkbox states itself,
 * so the change listener skips those updates.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.ViewHolder.TeacherAttendanceCardVH;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.R;

public class teacher_attendance_list_adapter extends RecyclerView.Adapter<TeacherAttendanceCardVH> {
    private final teacher_attendance_fill act;
    /**
     * True only while this adapter is setting checkbox states itself; the change listener
     * installed in onBindViewHolder reads it when a change arrives.
     */
    boolean flag = false;

    public teacher_attendance_list_adapter(teacher_attendance_fill c) {
        act = c;
    }

    @Override
    public TeacherAttendanceCardVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_months_attendance_fill_adapter_layout, parent, false);
        TeacherAttendanceCardVH cvh = new TeacherAttendanceCardVH(view);
        cvh.tvEnrollmentID.setText("Teacher ID");
        cvh.tvStudentName.setText("Name");
        flag = true;
        cvh.chkPresent.setChecked(true);
        // The placeholder texts and checked state set above are overwritten on bind. A CheckBox
        // toggles, and so runs its change listener, before calling click listeners, so the recount
        // sees the list entry already updated.
        cvh.chkPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.getTeacherAttenCount();
            }
        });
        flag = false;
        return cvh;
    }

    @Override
    public void onBindViewHolder(TeacherAttendanceCardVH holder, final int position) {
        TeacherAttendaceDCM dcm = act.teacherList.get(position);
        Log.d("teacher_adapter", "onBindViewHolder: teachername" + dcm.first_name + dcm.last_name + dcm.father_name+ "id" + dcm.stsTeacherId);
        flag = true;
        holder.llEdit.setTag(dcm.autoAttendanceid);
        if (!dcm.isSyncComplete) {
            holder.tvEnrollmentID.setText("Teacher ID : " + dcm.stsTeacherId);
        } else {
            holder.tvEnrollmentID.setText("Teacher ID : " + dcm.stsTeacherId);
        }

        holder.tvStudentName.setText(dcm.first_name);
        holder.chkPresent.setChecked(dcm.isPresentBool);

        // Synced rows with a time hide and disable the checkbox. No branch here restores its
        // visibility, which relies on the holder being marked non-recyclable.
        if (dcm.isSyncComplete && dcm.timeOfAttendance != null && !dcm.timeOfAttendance.isEmpty()) {
            holder.chkPresent.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(dcm.timeOfAttendance);
            holder.chkPresent.setEnabled(false);
        }

        holder.chkPresent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignore changes made programmatically while binding
                if (!flag) {
                    if (isChecked) {
                        act.teacherList.get(position).isPresentBool = true;
                        act.teacherList.get(position).isPresent = "Y";
                    } else {
                        act.teacherList.get(position).isPresentBool = false;
                        act.teacherList.get(position).isPresent = "N";
                    }
                    // Any single change unticks the screen's select-all box, even when every row
                    // ends up checked.
                    act.allcheck.setChecked(false);
                }
            }
        });
        flag = false;
    }

    @Override
    public int getItemCount() {
        return act.teacherList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

}
