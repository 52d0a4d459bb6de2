/*
 * Lets the user choose a standard, section, shift and the teachers who take and receive
 * attendance, then opens either the attendance fill screen or the daily attendance view, passing
 * those choices as intent extras. onResume calls getAllData, which fills the spinners from the
 * local master tables. It also installs item listeners that store each selected id in a field, and
 * the two buttons read only those fields. Choosing a standard rebuilds the section spinner, so the
 * section choice depends on the standard choice. If a required id is still null, or onStart finds
 * no standards stored, a dialog offers to open the sync screen.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.student_daily_attendace_management_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the current filter selection in fields, and the spinner listeners keep those fields up to
 * date.
 */
public class student_attendace_filter_activity extends AppCompatActivity {
    public Context context;
    /**
     * These spinners are filled and wired in getAllData, not in onCreate, so their contents are
     * rebuilt on every resume.
     */
    private Spinner spnStandard,
            spnAcademicYear, spnAttendaceBy, spnAttendaceOf;
    public Spinner spnShift, spnSection;
    /**
     * Each list is replaced by a fresh ArrayList in getAllData. division_section is also rebuilt
     * whenever a standard is picked.
     */
    public ArrayList<GenericSpinnerModel> standard, division_section, shift, academicYear, teacherList;
    /**
     * Each id stays null until its spinner's listener first fires. Both buttons need all five to
     * be non-null before they navigate; otherwise they show the sync dialog.
     */
    private String standardId, shiftId, division_sectionId, attendanceBy, attendanceOf;
    public StudentAttendanceMasterDAO attendaceDAO;
    /**
     * Sent as the attendance id only in insert mode. It starts empty, and in update mode the id of
     * the record found for today is sent instead.
     */
    public String autoAttendaceId = "";
    public student_attendace_filter_activity activity;

    /**
     * Built when the instance is constructed, so the app instance and its database helper must
     * exist before this activity is created. onStart and getAllData share it.
     */
    private final SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendace_filter_activity);
        // Pads the root view by the system bar insets so the content is not drawn under the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        //dark status bar icons
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        // Only on API level 26 exactly is the orientation left unspecified; every other level is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // These must be set here because getAllData, which runs later from onResume, passes
        // context to every spinner adapter.
        context = this;
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The title is set on both the toolbar and the action bar. The toolbar was already
        // installed as the support action bar above, so the second call sets the title that is
        // shown.
        toolbar.setTitle("Filter Selection(Student Attendance)");
        getSupportActionBar().setTitle("Filter Selection(Student Attendance)");

        // A missing key reads as the empty string, so checkMdMAvailability runs until some code
        // stores a non-empty value under this key.
        String isMDMSchool = getSharedPreferences("DownloadManager", MODE_PRIVATE).getString("isMDMSchool", "");
        Log.e("isMDMSchool", isMDMSchool);
        if (isMDMSchool.isEmpty()) {
            LionUtilities.checkMdMAvailability(context);
        }

        spnStandard = findViewById(R.id.spnStandard);
        spnShift = findViewById(R.id.spnShift);
        spnSection = findViewById(R.id.spnSection);
        spnAcademicYear = findViewById(R.id.spnAcademicYear);
        spnAttendaceBy = findViewById(R.id.spnAttendaceBy);
        spnAttendaceOf = findViewById(R.id.spnAttendaceOf);

        Button btnStartAttendace = findViewById(R.id.action_filter);
        Button btnViewAttendace = findViewById(R.id.action_view);

        TextView txtMarquee = findViewById(R.id.msg);
        // A marquee TextView only scrolls while it is selected, so selecting it starts the
        // scrolling text.
        txtMarquee.setSelected(true);

        btnStartAttendace.setOnClickListener(view -> {
            // All five ids must be set. The academic year is not part of this check because it is
            // read from LionUtilities, not from the spinner.
            if (standardId != null && shiftId != null && division_sectionId != null && attendanceBy != null && attendanceOf != null) {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String strDate = dateFormat.format(Calendar.getInstance().getTime());
                attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                // standardId holds the standard's title, not its server id, and the lookup passes
                // it together with the section server id.
                StudentAttendanceMasterDCM studentAttendanceMasterDCM = attendaceDAO.getDetailUsingDate(strDate, standardId, division_sectionId);
                Intent iFillDailyAttendaceDetails = new Intent(this, StudentFillAttendance.class);
                // No record for today means a new attendance sheet is created. An existing record
                // is opened for editing under its own id, with tableType "transfer" instead of
                // "attendance".
                if (studentAttendanceMasterDCM == null) {
                    iFillDailyAttendaceDetails.putExtra("TRANSACTIONMODE", "insert");
                    iFillDailyAttendaceDetails.putExtra("autoAttendaceId", autoAttendaceId);
                    iFillDailyAttendaceDetails.putExtra("standardId", standardId);
                    iFillDailyAttendaceDetails.putExtra("shiftId", shiftId);
                    iFillDailyAttendaceDetails.putExtra("sectionId", division_sectionId);
                    iFillDailyAttendaceDetails.putExtra("academicYearId", LionUtilities.getAca_Year());
                    iFillDailyAttendaceDetails.putExtra("attendanceBy", attendanceBy);
                    iFillDailyAttendaceDetails.putExtra("attendanceOf", attendanceOf);
                    iFillDailyAttendaceDetails.putExtra("tableType", "attendance");
                } else {
                    iFillDailyAttendaceDetails.putExtra("TRANSACTIONMODE", "update");
                    // The numeric record id is turned into a string because the receiving screen
                    // reads the same extra as a string in both modes.
                    iFillDailyAttendaceDetails.putExtra("autoAttendaceId", "" + studentAttendanceMasterDCM.id);
                    iFillDailyAttendaceDetails.putExtra("standardId", standardId);
                    iFillDailyAttendaceDetails.putExtra("shiftId", shiftId);
                    iFillDailyAttendaceDetails.putExtra("sectionId", division_sectionId);
                    iFillDailyAttendaceDetails.putExtra("academicYearId", LionUtilities.getAca_Year());
                    iFillDailyAttendaceDetails.putExtra("attendanceBy", attendanceBy);
                    iFillDailyAttendaceDetails.putExtra("attendanceOf", attendanceOf);
                    iFillDailyAttendaceDetails.putExtra("tableType", "transfer");
                }
                // Both the insert and update paths set fillflag to "fill"; the view button sets
                // "view" for the other screen.
                iFillDailyAttendaceDetails.putExtra("fillflag", "fill");
                startActivity(iFillDailyAttendaceDetails);
            } else {

                // Shown when any filter id is still null. The only way forward it offers is
                // syncing the master data.
                View v = LayoutInflater.from(this).inflate(R.layout.sync_needed_dialog, null);
                final Dialog addVisit = new Dialog(this);
                addVisit.setContentView(v);
                // Because the dialog cannot be cancelled, it closes only through its own two
                // buttons, and both of them dismiss it.
                addVisit.setCancelable(false);
                Button btnsync = v.findViewById(R.id.sync);
                Button btncancel = v.findViewById(R.id.cancel);
                addVisit.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A transparent window background lets the inflated layout's own background and
                // shape show, without the default dialog frame.
                addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                btnsync.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addVisit.dismiss();
                        Intent call_sync = new Intent(student_attendace_filter_activity.this, sync_master_activity.class);
                        // Passed to the sync screen on every path that opens it from this
                        // activity, including the onStart check.
                        call_sync.putExtra("sync_1213", "yes");
                        startActivity(call_sync);
                    }
                });

                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addVisit.dismiss();
                    }
                });


                addVisit.show();
            }
        });

        // No database lookup happens here. The daily view always gets tableType "attendance" and
        // fillflag "view", whether or not today's sheet exists.
        btnViewAttendace.setOnClickListener(view -> {
            if (standardId != null && shiftId != null && division_sectionId != null && attendanceBy != null && attendanceOf != null) {
                Intent iViewDailyataendaceDetails = new Intent(this, student_daily_attendace_management_activity.class);
                iViewDailyataendaceDetails.putExtra("standardId", standardId);
                iViewDailyataendaceDetails.putExtra("shiftId", shiftId);
                iViewDailyataendaceDetails.putExtra("sectionId", division_sectionId);
                iViewDailyataendaceDetails.putExtra("academicYearId", LionUtilities.getAca_Year());
                iViewDailyataendaceDetails.putExtra("attendanceBy", attendanceBy);
                iViewDailyataendaceDetails.putExtra("attendanceOf", attendanceOf);
                iViewDailyataendaceDetails.putExtra("tableType", "attendance");
                iViewDailyataendaceDetails.putExtra("fillflag", "view");
                startActivity(iViewDailyataendaceDetails);
            } else {

                View v = LayoutInflater.from(this).inflate(R.layout.sync_needed_dialog, null);
                final Dialog addVisit = new Dialog(this);
                addVisit.setContentView(v);
                addVisit.setCancelable(false);
                Button btnsync = v.findViewById(R.id.sync);
                Button btncancel = v.findViewById(R.id.cancel);
                addVisit.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                btnsync.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addVisit.dismiss();
                        Intent call_sync = new Intent(student_attendace_filter_activity.this, sync_master_activity.class);
                        call_sync.putExtra("sync_1213", "yes");
                        startActivity(call_sync);
                    }
                });

                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addVisit.dismiss();
                    }
                });


                addVisit.show();
            }
        });

    }

    /**
     * Loads the standards, academic years, shifts and teachers from local tables, then sets an
     * adapter and selection listener on each spinner. Setting the adapters makes each spinner
     * select its first item, and the listeners then fill the id fields.
     */
    private void getAllData() {
        List<SyncAllMasterDCM> standardList = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        List<StudentDCM> studentList = new ArrayList<>();
        StudentDetailsDAO studentDetailsDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        List<SyncAllMasterDCM> sectionList = new ArrayList<>();
        // A standard is offered only if at least one of its sections has students. For example, if
        // section A has none and section B has some, A is checked, B adds the standard, and the
        // break stops the search so the standard is added once.
        for (SyncAllMasterDCM syncAllMasterDCM : standardList) {
            try {
                sectionList = syncAllMasterDAO.getByTypesAndDependancy("allSections", syncAllMasterDCM.serverId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The student lookup uses the standard's title and the section's server id, matching
            // how the standard listener below queries students.
            if (!sectionList.isEmpty()) {
                for (SyncAllMasterDCM sectionRes : sectionList) {
                    try {
                        studentList = studentDetailsDAO.getAllStudent(syncAllMasterDCM.titleEnglish,
                                sectionRes.serverId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!studentList.isEmpty()) {
                        standard.add(new GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish));
                        break;
                    }
                }
            }
        }

        // Listed for display only. The filter extras take the academic year from LionUtilities,
        // not from this spinner.
        List<SyncAllMasterDCM> yearList = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<>();
        for (SyncAllMasterDCM syncAllMasterDCM : yearList) {
            academicYear.add(new GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish));
        }

        List<SyncAllMasterDCM> shiftmasterLst = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<>();
        for (SyncAllMasterDCM syncAllMasterDCM : shiftmasterLst) {
            shift.add(new GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish));
        }

        StudentDAO studentDAO = new StudentDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherList = new ArrayList<>();
        // Always the first entry, with id "0". When the spinner first selects position 0,
        // attendanceBy and attendanceOf become "0" instead of staying null, so the teacher
        // spinners never block the button check.
        GenericSpinnerModel notAssigned = new GenericSpinnerModel("0", "Not Assigned");
        teacherList.add(notAssigned);
        try {
            // If the query throws SQLException, the stack trace is printed and the placeholder is
            // the only entry.
            List<TeacherDCM> studentlist = studentDAO.getAll();
            for (TeacherDCM studentDCM : studentlist) {
                teacherList.add(new GenericSpinnerModel(studentDCM.userId, studentDCM.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Installed before the standard spinner's adapter is set, so it is in place when the
        // standard listener replaces the section adapter.
        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter assignTeacherListAdapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel model = assignTeacherListAdapter.getItem(position);
                // Stores the section's server id, which is used both for today's attendance lookup
                // and as the sectionId extra.
                division_sectionId = model.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Only standards that passed the student check above appear here. Once the adapter selects
        // its first item, this listener fills the section spinner for that standard.
        GenericTypeSpinnerAdapter ganericAdapter = new GenericTypeSpinnerAdapter(context, standard);
        spnStandard.setAdapter(ganericAdapter);
        spnStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                GenericTypeSpinnerAdapter ganericAdapter = (GenericTypeSpinnerAdapter) adapterView.getAdapter();
                GenericSpinnerModel model = ganericAdapter.getItem(position);
                // students and attendance rows are keyed by the title, as on the dashboard
                standardId = model.title;

                // Sections depend on the standard's server id (model.id), while the student check
                // below uses its title (standardId).
                List<SyncAllMasterDCM> sectionListNew = syncAllMasterDAO.getByTypesAndDependancy("allSections", model.id);
                Log.d("Section List", sectionListNew.toString());

                if (division_section != null && !division_section.isEmpty())
                    division_section.clear();
                // A new list is built on each selection and then given to a new adapter, so
                // sections from the previously chosen standard do not remain.
                division_section = new ArrayList<>();

                StudentDetailsDAO studentDetailsDAO1 = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
                // only sections that have students are offered
                for (SyncAllMasterDCM r : sectionListNew) {
                    try {
                        // Sections without students are left out. If the lookup throws, that
                        // section is skipped and the loop goes on with the next one.
                        if (!studentDetailsDAO1.getAllStudent(standardId,
                                r.serverId).isEmpty()) {
                            division_section.add(new GenericSpinnerModel(r.serverId, r.titleEnglish));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Setting the new adapter makes the section spinner select its first entry, which
                // updates division_sectionId through the listener above.
                GenericTypeSpinnerAdapter sectionAdapter = new GenericTypeSpinnerAdapter(context, division_section);
                spnSection.setAdapter(sectionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter ganericAdapter2 = new GenericTypeSpinnerAdapter(context, shift);
        spnShift.setAdapter(ganericAdapter2);
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                GenericTypeSpinnerAdapter ganericAdapter2 = (GenericTypeSpinnerAdapter) adapterView.getAdapter();
                GenericSpinnerModel model = ganericAdapter2.getItem(position);
                // Stores the shift's server id, which is passed on as the shiftId extra.
                shiftId = model.id;
                Log.d("Shiftid", "" + shiftId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter ganericAdapter3 = new GenericTypeSpinnerAdapter(context, academicYear);
        spnAcademicYear.setAdapter(ganericAdapter3);
        spnAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The teacher list is shown in two spinners, each with its own adapter. Their selections
        // go to attendanceBy and attendanceOf separately and can differ.
        GenericTypeSpinnerAdapter ganericAdapter4 = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceBy.setAdapter(ganericAdapter4);
        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                GenericTypeSpinnerAdapter ganericAdapter4 = (GenericTypeSpinnerAdapter) adapterView.getAdapter();
                GenericSpinnerModel model = ganericAdapter4.getItem(position);
                attendanceBy = model.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter ganericAdapter5 = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceOf.setAdapter(ganericAdapter5);
        spnAttendaceOf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                GenericTypeSpinnerAdapter ganericAdapter5 = (GenericTypeSpinnerAdapter) adapterView.getAdapter();
                GenericSpinnerModel model = ganericAdapter5.getItem(position);
                attendanceOf = model.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAllData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        List<SyncAllMasterDCM> standardList = syncAllMasterDAO.getByTypes("allStandard");
        if (standardList != null && standardList.size() == 0) {
            View v = LayoutInflater.from(this).inflate(R.layout.sync_needed_dialog, null);
            final Dialog addVisit = new Dialog(this);
            addVisit.setContentView(v);
            addVisit.setCancelable(false);
            Button btnsync = v.findViewById(R.id.sync);
            Button btncancel = v.findViewById(R.id.cancel);
            addVisit.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            btnsync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addVisit.dismiss();
                    Intent call_sync = new Intent(student_attendace_filter_activity.this, sync_master_activity.class);
                    call_sync.putExtra("sync_1213", "yes");
                    startActivity(call_sync);
                }
            });

            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addVisit.dismiss();
                }
            });


            addVisit.show();
        }
    }
}
