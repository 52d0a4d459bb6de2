/*
 * Lists the attendance days stored on the device for the standard, shift and section given in the
 * starting intent, marking each one synced or not. onCreate copies the intent extras into fields,
 * builds an inline adapter over the days list and calls loadDays, which refills that list from
 * StudentAttendanceMasterDAO. Tapping a card's edit area opens StudentFillAttendance in update
 * mode with that day's id and the same extras. An OK result from the fill screen runs loadDays
 * again, so the list matches the database after a change. The adapter and the no-record text must
 * exist before loadDays first runs.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.ViewHolder.StudentDailyAttendanceListCardVH;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The saved attendance days of one standard, shift and section, as the filter screen's view button
 * selects them. A day opens the fill screen in update mode; the list is read again when the fill
 * screen reports a save or a delete.
 */
public class student_daily_attendace_management_activity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks before reloading; results carrying any other code
     * are ignored.
     */
    public static final int FILL_REQUEST = 101;

    /**
     * Copied from the starting intent in onCreate and passed unchanged to the fill screen; a
     * missing extra stays null. Only the standard, shift and section ids filter the list.
     */
    private String standardId, shiftId, sectionId, academicYearId, attendanceBy, attendanceOf;
    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter keeps the
     * same list object for the life of the screen.
     */
    private final List<StudentAttendanceMasterDCM> days = new ArrayList<>();
    private RecyclerView.Adapter<StudentDailyAttendanceListCardVH> adapter;
    private TextView tvNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_attendance_management_activity);
        // Pads the root by the system bar sizes so the toolbar and list are not drawn under the
        // status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // A light status bar appearance makes the bar's icons dark so they stay visible on the
        // primary-dark colour.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Student Attendance Days");
        }

        Intent intent = getIntent();
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        sectionId = intent.getStringExtra("sectionId");
        academicYearId = intent.getStringExtra("academicYearId");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");

        // Both views are found before loadDays runs, because loadDays writes to tvNoRecord and
        // notifies the adapter.
        tvNoRecord = findViewById(R.id.tvNoRecord);
        RecyclerView recycler = findViewById(R.id.recycler_attendance_days);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<StudentDailyAttendanceListCardVH>() {
            @NonNull
            @Override
            public StudentDailyAttendanceListCardVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new StudentDailyAttendanceListCardVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.daily_attendance_list_card, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull StudentDailyAttendanceListCardVH holder, int position) {
                StudentAttendanceMasterDCM day = days.get(position);
                // tvMonthName receives the weekday name from dayName, not a month; a date that
                // does not parse leaves it empty.
                holder.tvMonthName.setText(dayName(day.attendanceDate));
                holder.tvDate.setText(day.attendanceDate);
                // Label and colour both follow isSyncComplete: "Synced" on green, or "Not Synced"
                // on red.
                holder.tvSyncState.setText(day.isSyncComplete ? "Synced" : "Not Synced");
                holder.tvSyncState.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                        day.isSyncComplete ? R.color.colorSyncGreen : R.color.red2));
                // The listener captures this row's day, and each rebinding of a recycled holder
                // replaces it, so a tap always opens the day now shown on that card.
                holder.llEdit.setOnClickListener(v -> openDay(day));
            }

            @Override
            public int getItemCount() {
                return days.size();
            }
        };
        recycler.setAdapter(adapter);
        // First fill of the list; it has to come after the adapter is assigned, since loadDays
        // notifies it.
        loadDays();
    }

    /** The weekday of a "dd/MM/yyyy" date, "" when the text is no such date. */
    static String dayName(String date) {
        try {
            // A null date skips parsing and gives "". Text that does not start with a dd/MM/yyyy
            // date, such as "abc", throws ParseException and also gives "". The weekday name uses
            // the device's default locale.
            Date parsed = date == null ? null : new SimpleDateFormat("dd/MM/yyyy").parse(date);
            return parsed == null ? "" : new SimpleDateFormat("EEEE").format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Rereads the saved days for standardId, shiftId and sectionId. A null result from the DAO
     * counts as no days, which shows tvNoRecord. notifyDataSetChanged is used because the whole
     * content of the list is replaced.
     */
    private void loadDays() {
        days.clear();
        List<StudentAttendanceMasterDCM> saved = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper())
                .getStudentsAttendances(standardId, shiftId, sectionId);
        if (saved != null) {
            days.addAll(saved);
        }
        adapter.notifyDataSetChanged();
        tvNoRecord.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openDay(StudentAttendanceMasterDCM day) {
        Intent fill = new Intent(this, StudentFillAttendance.class);
        fill.putExtra("TRANSACTIONMODE", "update");
        // The numeric id becomes text by concatenation, so an id of 7 is sent as "7".
        fill.putExtra("autoAttendaceId", "" + day.id);
        fill.putExtra("standardId", standardId);
        fill.putExtra("shiftId", shiftId);
        fill.putExtra("sectionId", sectionId);
        fill.putExtra("academicYearId", academicYearId);
        fill.putExtra("attendanceBy", attendanceBy);
        fill.putExtra("attendanceOf", attendanceOf);
        // tableType is taken from the stored day, so the fill screen gets the same value that row
        // was saved with.
        fill.putExtra("tableType", day.tableType);
        startActivityForResult(fill, FILL_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; backing out of the fill screen leaves the list as it was.
        if (requestCode == FILL_REQUEST && resultCode == RESULT_OK) {
            loadDays();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back, and returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
