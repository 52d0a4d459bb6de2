/*
 * Shows one row per section model, each with the section's title and a colored HTML count string
 * of total, present and absent students built from today's local attendance records. For each row,
 * onBindViewHolder queries the attendance and student tables through new DAO instances, parses the
 * stored JSON student list, counts presences, and highlights the row when today's division records
 * include its serverId. Row clicks go to the hosting context, which must implement dashOnclick.
 * The two fetch helpers wrap callback-based DAO loads into lists that the callback fills.
 */
package com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard.student_dashboard_Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.student_attendance_section_model;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.dashOnclick;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.DataCallback;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class student_dashboard_Adapter extends RecyclerView.Adapter<student_dashboard_Adapter.MyviewHolder> {
    Context context;
    /**
     * Indexed by the adapter position; each element's serverId is compared with the divisionId of
     * today's attendance records.
     */
    List<student_attendance_section_model> division_section;
    /**
     * Overwritten on every bind, so they only hold results for the row currently being bound.
     */
    private List<StudentAttendanceMasterDCM> sectionAttendance, divisionAttendance;

    private StudentAttendanceMasterDAO studentAttendanceDAO;
    private final dashOnclick dashOnclick;
    private StudentDetailsDAO StudentDetailsDao;


    public student_dashboard_Adapter(Context context, List<student_attendance_section_model> list) {
        this.context = context;
        this.division_section = list;
        // The cast throws ClassCastException at construction if the context passed in does not
        // implement dashOnclick.
        dashOnclick = (dashOnclick) context;

    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_dashboard, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, final int position) {
        // The listener reports the position captured at bind time, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(view -> dashOnclick.onlcick(position));
        List<?> Allstudentcount = null;
        // New DAOs are created and queried on every bind, so these queries run on whatever thread
        // RecyclerView binds on.
        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        StudentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Today's date in "dd/MM/yyyy" format
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The query key is this string, so records only match when their stored date uses the same
        // day/month/four-digit-year pattern.
        String currentDate = sdf.format(Calendar.getInstance().getTime());
        // Today's records for this row's serverId; only the first one is used for counting.
        sectionAttendance = studentAttendanceDAO.getSection_Attendance_list("attendance", currentDate, division_section.get(position).serverId);
        // Today's records across all divisions; used only to decide highlighting and the sync
        // icon.
        divisionAttendance = studentAttendanceDAO.getDevision_id("attendance", currentDate);
        try {
            Allstudentcount = StudentDetailsDao.getAllStudent(division_section.get(position).title, division_section.get(position).serverId);
            Log.d("TotalStudent", "" + Allstudentcount.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int total = 0, preset = 0, absent = 0;


        // If getAllStudent threw SQLException, the count stays null and this whole block is
        // skipped, leaving the row's texts as inflated.
        if (Allstudentcount != null) {
            total = Allstudentcount.size();
            if (!sectionAttendance.isEmpty()) {
                StudentAttendanceMasterDCM studentAttendanceMasterDCM = sectionAttendance.get(0);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // StudentAttendaceDCM objects rather than maps.
                Type type = new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                }.getType();
                studentAttendanceMasterDCM.list = gson.fromJson(studentAttendanceMasterDCM.studentListJson, type);
                // Gson returns null for a null JSON string, so present and absent both stay 0 in
                // that case.
                if (studentAttendanceMasterDCM.list != null) {
                    for (StudentAttendaceDCM list : studentAttendanceMasterDCM.list) {
                        // Any value other than "Y" in either case, including null, counts as
                        // absent.
                        if ("Y".equalsIgnoreCase(list.isPresent)) {
                            preset += 1;
                        } else {
                            absent += 1;
                        }
                    }
                }
            }


            String currentCS;

            Log.d("LIst12345", preset + " , " + absent + " , " + total);
            // With no marks, only the total shows; for example, total 40, present 35, absent 5
            // gives "40 / 35 / 5" in blue, green and red.
            if (preset == 0 && absent == 0) {
                currentCS = "<font color=#0000f9>" + total;

            } else {

                currentCS = "<font color=#0000f9>" + total + "</font> /  <font color=#009900>" + preset + "</font> /  <font color=#c60000>" +
                        +absent + "</font>";
            }

            if (!divisionAttendance.isEmpty()) {

                // For each of today's division records i, each section j is checked. Highlighting
                // and the sync icon are set only when some section matches record i and the bound
                // row is that record's division. Otherwise the same plain text is written again.
                for (int i = 0; i < divisionAttendance.size(); i++) {
                    for (int j = 0; j < division_section.size(); j++) {
                        if (division_section.get(j).serverId.equals(divisionAttendance.get(i).divisionId)) {
                            if (division_section.get(position).serverId.equals(divisionAttendance.get(i).divisionId)) {
                                holder.section_dashboard.setText(division_section.get(position).title + "-" + division_section.get(position).titleEnglish);
                                // Backgrounds are never reset in the other branches, which relies
                                // on holders not being recycled.
                                holder.section_dashboard.setBackgroundColor(context.getResources().getColor(R.color.onlinesnack));
                                holder.count_dashboard.setText(Html.fromHtml(currentCS));
                                holder.count_dashboard.setBackgroundColor(context.getResources().getColor(R.color.onlinesnack));
                                // When several of today's records match this row, the last one in
                                // the list decides the icon's visibility.
                                if (divisionAttendance.get(i).isSyncComplete) {
                                    holder.sync_status.setVisibility(View.VISIBLE);
                                } else {
                                    holder.sync_status.setVisibility(View.GONE);
                                }

                            } else {
                                holder.section_dashboard.setText(division_section.get(position).title + "-" + division_section.get(position).titleEnglish);
                                holder.count_dashboard.setText(Html.fromHtml(currentCS));
                            }

                        } else {
                            holder.section_dashboard.setText(division_section.get(position).title + "-" + division_section.get(position).titleEnglish);
                            holder.count_dashboard.setText(Html.fromHtml(currentCS));
                        }
                    }
                }

            } else {
                // No division records today: plain title and counts, with the sync icon left as
                // inflated.
                holder.section_dashboard.setText(division_section.get(position).title + "-" + division_section.get(position).titleEnglish);
                holder.count_dashboard.setText(Html.fromHtml(currentCS));
            }


        }
    }


    // Method to fetch attendance data in the background
    private ArrayList<StudentAttendanceMasterDCM> fetchAttendanceData(String comparisonDateString, String serverId) {
        // Returned right away; whatever the callback later appends lands in this same list object.
        ArrayList<StudentAttendanceMasterDCM> attendanceList = new ArrayList<>();
        // Call the method in StudentAttendanceMasterDAO to fetch data
        StudentAttendanceMasterDAO.fetchAttendanceDataInBackground(
                comparisonDateString, serverId, new DataCallback<ArrayList<StudentAttendanceMasterDCM>>() {
                    @Override
                    public void onDataFetched(ArrayList<StudentAttendanceMasterDCM> data) {
                        attendanceList.addAll(data);
                    }
                });

        // The list is filled when the background fetch delivers its data
        return attendanceList;
    }

    // Method to fetch attendance data in the background
    private ArrayList<StudentAttendanceMasterDCM> fetchAttendanceData1(String tableType, String comparisonDateString) {
        // Same pattern as fetchAttendanceData, but loads by table type and date instead of by
        // server id.
        ArrayList<StudentAttendanceMasterDCM> attendanceList = new ArrayList<>();
        // Call the method in StudentAttendanceMasterDAO to fetch data
        StudentAttendanceMasterDAO.fetchAttendanceDataInBackground1(
                tableType, comparisonDateString, new DataCallback<ArrayList<StudentAttendanceMasterDCM>>() {
                    @Override
                    public void onDataFetched(ArrayList<StudentAttendanceMasterDCM> data) {
                        attendanceList.addAll(data);
                    }
                });

        // The list is filled when the background fetch delivers its data
        return attendanceList;
    }


    @Override
    public int getItemCount() {
        // One row per section model, matching the indexes used in onBindViewHolder.
        return division_section.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {


        private final TextView section_dashboard;
        private final TextView count_dashboard;
        private ImageView sync_status;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            // Without this, a holder reused for another position would keep the highlight colors
            // and icon visibility set for its previous row.
            setIsRecyclable(false);

            section_dashboard = itemView.findViewById(R.id.section_dashboard);
            count_dashboard = itemView.findViewById(R.id.count_dashboard);
            sync_status = itemView.findViewById(R.id.sync_status);

        }

    }

}
