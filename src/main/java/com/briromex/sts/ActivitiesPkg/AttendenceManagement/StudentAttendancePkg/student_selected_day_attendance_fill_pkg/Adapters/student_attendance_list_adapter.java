/*
 * Binds each entry of the owning attendance screen's studentList to a row showing a serial number,
 * an underlined enrollment ID, the student's name and a present checkbox, reading the screen's
 * list on every call rather than holding its own copy. When the user ticks or unticks the box,
 * isPresentBool and isPresent ("Y"/"N") are written back to that entry and the screen's allcheck
 * box is cleared. A tap on the box then asks the screen to recount. Tapping the profile button or
 * the enrollment ID reports the row position to the same screen through ProfileClickEvent. The
 * flag field makes the checked-change listener ignore changes the adapter makes itself.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.Adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ClickEvent.ProfileClickEvent;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ViewHolder.StudentAttendanceCardVH;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.R;

public class student_attendance_list_adapter  extends RecyclerView.Adapter<StudentAttendanceCardVH> {

    /**
     * True while the adapter is setting row views itself; the checked-change listener does nothing
     * while it is set, so only user toggles reach the list.
     */
    boolean flag = false;
    private final student_attendance_fill act;
    private final ProfileClickEvent profileClickEvent;

    /**
     * The screen is both the data source and the profile click handler, so it must implement
     * ProfileClickEvent.
     */
    public student_attendance_list_adapter(student_attendance_fill act) {
        this.act = act;
        profileClickEvent = act;
    }


    @NonNull
    @Override
    public StudentAttendanceCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_months_attendance_fill_adapter_layout,
                parent, false);
        StudentAttendanceCardVH handler = new StudentAttendanceCardVH(view);
        flag = true;
        // Placeholder text and a ticked box that stay only until onBindViewHolder fills the row.
        handler.tvEnrollmentID.setText("Enrollment ID");
        handler.tvStudentName.setText("Name");
        handler.tvSl.setText("0");
        handler.chkPresent.setChecked(true);

        // A CheckBox toggles before it reports the click, so the checked-change listener has
        // already updated the list when the count is taken.
        handler.chkPresent.setOnClickListener(v -> {
                act.getStudentAttenCount();
        });
        flag = false;
        return handler;
    }

    @Override
    public void onBindViewHolder(@NonNull final StudentAttendanceCardVH holder, final int position)
    {
        // An out-of-range position, like a null entry below, leaves the row showing whatever it
        // last held.
        if (position < 0 || position >= act.studentList.size()) {
            return; // Out of bounds check
        }
        try {
            StudentAttendaceDCM dcm = act.studentList.get(position);
            if (dcm == null)
                return;
            // Raised before setChecked below because a recycled holder still carries the listener
            // from its previous bind; without the flag that listener would write this entry's
            // state into the position it was last bound to.
            flag = true;
            holder.llEdit.setTag(dcm.autoAttendanceid);
            holder.tvEnrollmentID.setText(Html.fromHtml("<u>" + dcm.serverEnrollmentId + "</u>"));
            // Serial numbers are one-based: position 0 shows "1.".
            holder.tvSl.setText((position + 1) + ".");
            if (dcm.stuname != null) {
                holder.tvStudentName.setText(dcm.stuname);
            } else {
                // Built from whichever parts are present: first "A", no middle, last "C" gives "A
                // C", while a missing first name leaves a leading space, e.g. " B C".
                String stuName = "";

                if(dcm.stuFname != null)
                    stuName = dcm.stuFname;
                if(dcm.stuMname != null)
                    stuName = stuName + " " + dcm.stuMname;
                if(dcm.stuLname != null)
                    stuName = stuName + " " + dcm.stuLname;

                holder.tvStudentName.setText(stuName);
            }
            {
                holder. chkPresent.setChecked(dcm.isPresentBool);
                holder.chkPresent.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (!flag) {

                        if(isChecked){
                            if(!act.studentList.isEmpty()) {
                                // Writes go to the position captured at this bind, keeping the
                                // boolean and the "Y"/"N" string in step.
                                act.studentList.get(position).isPresentBool = true;
                                act.studentList.get(position).isPresent = "Y";
                            }
                        }else{
                            if(!act.studentList.isEmpty()) {
                                act.studentList.get(position).isPresentBool = false;
                                act.studentList.get(position).isPresent = "N";
                            }
                        }

                        // Any single manual change unticks the select-all box.
                        act.allcheck.setChecked(false);
                    }
                });
            }
            // The profile button and the enrollment ID both send the bound position to the same
            // callback.
            holder.btn_stu_profile.setOnClickListener(view -> {
                profileClickEvent.ProfilePosition(position);
            });

            holder.tvEnrollmentID.setOnClickListener(view -> {
                profileClickEvent.ProfilePosition(position);
            });

            flag=false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return act.studentList != null ? act.studentList.size() : 0 ;
    }
}
