/*
 * Shows today's attendance dashboard. On every resume it rebuilds a list of standard and section
 * pairs from the synced master tables and keeps only the sections that have students. These appear
 * as tiles in a two-column grid; if there are none, a dialog offers to open the sync screen. A tap
 * on a tile arrives through the dashOnclick callback onlcick, which loads that section's
 * attendance for today and opens a dialog whose spinners fill shiftId, attendanceBy and
 * attendanceOf. The dialog's button then starts the fill-attendance screen in insert or update
 * mode, depending on whether a record for today already exists.
 */
package com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard.student_dashboard_Adapter.student_dashboard_Adapter;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.DomainModels.student_attendance_section_model;
import com.briromex.sts.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.RetrofitUrl.Api.dashOnclick;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class activity_student_attendance_dashboard extends AppCompatActivity implements dashOnclick  {

    /**
     * Rebuilt on each resume, and the same list instance is handed to the grid adapter, so a
     * position received by onlcick indexes this list directly.
     */
    public List<student_attendance_section_model> division_section = new ArrayList<>();
    private StudentAttendanceMasterDCM dcm;
    private StudentAttendanceMasterDAO attendaceDAO;

    private TextView spnStandard ;
    public TextView spnSection ;

    public Spinner spnShift;
    private Spinner spnAcademicYear;
    private Spinner spnAttendaceBy;
    private Spinner spnAttendaceOf;

    public ArrayList<GenericSpinnerModel> standard;
    public Context context;
    public ArrayList<GenericSpinnerModel> academicYear;
    public ArrayList<GenericSpinnerModel> shift;
    public ArrayList<GenericSpinnerModel> teacherList;
    private String shiftId;
    private String attendanceBy;
    private String attendanceOf;
    public String autoAttendaceId;

    private final SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Loaded when the activity object is constructed, before onCreate. getAllData reads it for the
     * standard list and then reassigns it to the academic-year and shift rows.
     */
    List<SyncAllMasterDCM> syncList = syncAllMasterDAO.getByTypes("allStandard");
    /**
     * Request code passed to startActivityForResult when the fill-attendance screen is launched.
     */
    public int onResultUpdateAction = 101;
    public int onResultPosition = -1;
    public APIInterface apiService;

    private List<StudentAttendanceMasterDCM> attendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance_dashboard);
        // Pads the root view by the system bar insets so the content does not sit under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light status bar appearance makes the status bar icons dark.
        windowInsetsController.setAppearanceLightStatusBars(true);
        // Orientation is left unspecified only on API level 26; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setTitle("Student Attendance Dashboard");

        context = this;
        attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        String date_time;
        Calendar calendar = Calendar.getInstance();
        // Day, month and four-digit year; the same pattern is used for the attendance lookups in
        // onlcick and in the fill dialog, so the stored dates must match it.
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
        date_time = mdformat.format(calendar.getTime());
        TextView dash_date = (TextView) findViewById(R.id.dash_date);
        dash_date.setText("Today Dashboard (" + date_time + ") ");
        // Check MDM school availability when it is not known yet
        SharedPreferences sharedPreferences = getSharedPreferences("DownloadManager", MODE_PRIVATE);
        // The empty default means the check has not been stored yet, so the availability check
        // runs only until a value is saved under this key.
        String msg = sharedPreferences.getString("isMDMSchool", "");
        Log.e("isMDMSchool", msg);
        if (msg.isEmpty()){
            LionUtilities.checkMdMAvailability(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate refreshes the grid when returning from the sync
        // screen or the fill-attendance screen.
        initialAllData();
    }

    private void initialAllData() {
        // Cleared first because this runs on every resume and would otherwise append duplicate
        // tiles.
        division_section.clear();
        List<SyncAllMasterDCM> syncMasters = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        // Each synced standard row becomes a spinner model built from its server id and English
        // title; the loop below uses its id to find sections and its title to find students.
        for(SyncAllMasterDCM row: syncMasters) {
            GenericSpinnerModel dcm = new GenericSpinnerModel(row.serverId, row.titleEnglish);
            standard.add(dcm);
        }

        for (int i  = 0; i< standard.size(); i++){
            // Sections are stored as rows that depend on a standard, so they are fetched per
            // standard id.
            List<SyncAllMasterDCM> sectionSyncMasters = syncAllMasterDAO.getByTypesAndDependancy("allSections",standard.get(i).id);
            for (int j  = 0; j< sectionSyncMasters.size(); j++){
                Log.d("SECTIONLOG", standard.get(i).title+","+sectionSyncMasters.get(j).titleEnglish + ","+ sectionSyncMasters.get(j).serverId );
                // The tile model keeps the standard title, the section title and the section
                // server id; onlcick later reads these three values back in the same roles.
                student_attendance_section_model model = new student_attendance_section_model(standard.get(i).title , sectionSyncMasters.get(j).titleEnglish , sectionSyncMasters.get(j).serverId);
                List<?> studentlist = null;
                try {
                    // Students are matched by standard title and section server id. On
                    // SQLException, studentlist stays null and the section gets no tile.
                    studentlist = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper()).getAllStudent(standard.get(i).title , sectionSyncMasters.get(j).serverId);
                    Log.d("TotalStudent", studentlist.size()+"");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Only sections with at least one student are shown. For example, a standard with
                // three sections where two have students yields two tiles.
                if (studentlist != null && studentlist.size() > 0) {
                    division_section.add(model);
                }
            }
        }
        // A fresh two-column grid and adapter are built on each pass over the current list.
        if (!division_section.isEmpty()){
            RecyclerView settings_cat_recycle_View = findViewById(R.id.recycler_student_dashboard);
            GridLayoutManager settings_cat_layoutManager = new GridLayoutManager(context, 2);
            settings_cat_recycle_View.setLayoutManager(settings_cat_layoutManager);
            student_dashboard_Adapter settings_cat_adapter = new student_dashboard_Adapter(context, division_section);
            settings_cat_recycle_View.setAdapter(settings_cat_adapter);
            settings_cat_adapter.notifyDataSetChanged();
        }else {
            View sync_dialog_view = LayoutInflater.from(this).inflate(R.layout.sync_needed_dialog, null);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(sync_dialog_view);
            // Not cancelable, so the user must press sync or cancel; cancel leaves the empty
            // dashboard showing.
            dialog.setCancelable(false);

            Button sync = (Button) sync_dialog_view.findViewById(R.id.sync);
            Button cancel = (Button) sync_dialog_view.findViewById(R.id.cancel);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent sync_intent = new Intent(activity_student_attendance_dashboard.this, sync_master_activity.class);
                    // Flag extra handed to the sync screen with this launch.
                    sync_intent.putExtra("sync_1213","yes");
                    startActivity(sync_intent);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            if(!isFinishing()) { //if the activity does not end then only popup window will open.
                dialog.show();
            }
        }
    }


    /**
     * Takes the standard title, the section title and the section server id of the tapped tile.
     */
    private void loadDialogForGoToFillAttendance(String Stdname, String SecName, String sec_id) {
        View goto_fill_Attendance_dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_attendance_fill_fromdashboard, null);
        final Dialog filter_dialog = new Dialog(this);
        filter_dialog.setContentView(goto_fill_Attendance_dialog_view);
        filter_dialog.setCancelable(true);
        filter_dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Standard and section are plain TextViews fixed to the tapped tile; only shift, academic
        // year and the two teacher fields are choosable.
        spnStandard = goto_fill_Attendance_dialog_view.findViewById(R.id.spnStandard);
        spnShift = goto_fill_Attendance_dialog_view.findViewById(R.id.spnShift);
        spnSection = goto_fill_Attendance_dialog_view.findViewById(R.id.spnSection);
        spnAcademicYear = goto_fill_Attendance_dialog_view.findViewById(R.id.spnAcademicYear);
        spnAttendaceBy = goto_fill_Attendance_dialog_view.findViewById(R.id.spnAttendaceBy);
        spnAttendaceOf = goto_fill_Attendance_dialog_view.findViewById(R.id.spnAttendaceOf);

        Button action_filter = (Button) goto_fill_Attendance_dialog_view.findViewById(R.id.action_filter);

        // Must run after the views above are bound, because it sets their text and adapters.
        getAllData(Stdname,SecName,sec_id);


        action_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shiftId, attendanceBy and attendanceOf are set only by the spinner selection
                // callbacks and are never reset between dialogs, so a value from an earlier dialog
                // remains until a spinner reports a new selection. If any is still null, the click
                // does nothing and the dialog stays open.
                if (Stdname != null && shiftId != null && SecName != null && attendanceBy != null && attendanceOf != null){

                    filter_dialog.dismiss();

                    String pattern = "dd/MM/yyyy";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    // Today's date in the same format the records are stored with, used as the
                    // lookup key.
                    final String date = simpleDateFormat.format(Calendar.getInstance().getTime());

                    dcm = new StudentAttendanceMasterDCM();
                    // The freshly created instance above is replaced; a null result means no
                    // attendance record exists for today, this standard title and this section id.
                    dcm = attendaceDAO.getDetailUsingDate(date,Stdname,sec_id);

                    Intent attendence = new Intent(activity_student_attendance_dashboard.this,StudentFillAttendance.class);
                    // No record means a new entry in insert mode with table type "attendance". An
                    // existing record switches to update mode, passes its id as a string and uses
                    // table type "transfer".
                    if (dcm == null){
                        attendence.putExtra("TRANSACTIONMODE", "insert");
                        attendence.putExtra("autoAttendaceId", autoAttendaceId);
                        // The standardId extra carries the standard title, which is what this
                        // dialog receives.
                        attendence.putExtra("standardId", Stdname);
                        attendence.putExtra("shiftId", shiftId);
                        attendence.putExtra("sectionId", sec_id);
                        // The academic year comes from LionUtilities, not from the academic-year
                        // spinner, whose selection is ignored.
                        attendence.putExtra("academicYearId", LionUtilities.getAca_Year());
                        attendence.putExtra("attendanceBy", attendanceBy);
                        attendence.putExtra("attendanceOf", attendanceOf);
                        attendence.putExtra("tableType", "attendance");
                    }else {
                        attendence.putExtra("TRANSACTIONMODE", "update");
                        attendence.putExtra("autoAttendaceId", dcm.id+"");
                        attendence.putExtra("standardId", Stdname);
                        attendence.putExtra("shiftId", shiftId);
                        attendence.putExtra("sectionId", sec_id);
                        attendence.putExtra("academicYearId", LionUtilities.getAca_Year());
                        attendence.putExtra("attendanceBy", attendanceBy);
                        attendence.putExtra("attendanceOf", attendanceOf);
                        attendence.putExtra("tableType", "transfer");
                    }
                    // The request code is onResultUpdateAction; when the screen returns, onResume
                    // rebuilds the grid.
                    onResultPosition = -1;
                    startActivityForResult(attendence,onResultUpdateAction);
                }
            }
        });


        filter_dialog.show();
    }

    /**
     * Builds the spinner lists from synced master data and teacher records, wires the selection
     * callbacks that store the chosen ids, and preselects the teacher spinners from the attendance
     * list that onlcick loaded.
     */
    private void getAllData(String Stdname, String SecName, String sec_id) {


        standard = new ArrayList<>();
        for(SyncAllMasterDCM row: syncList) {
            GenericSpinnerModel dcm = new GenericSpinnerModel(row.serverId, row.titleEnglish);
            standard.add(dcm);
        }
        spnStandard.setText(Stdname);
        spnSection.setText(SecName);

        // syncList is reused as a scratch list, so after this method it holds the shift rows
        // rather than the standards.
        syncList = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<>();
        for(SyncAllMasterDCM row: syncList) {
            GenericSpinnerModel genericSpinnerModel = new GenericSpinnerModel(row.serverId, row.titleEnglish);
            academicYear.add(genericSpinnerModel);
        }

        syncList = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<>();
        for(SyncAllMasterDCM dcm1: syncList) {
            GenericSpinnerModel genericSpinnerModel = new GenericSpinnerModel(dcm1.serverId, dcm1.titleEnglish);
            shift.add(genericSpinnerModel);
        }


        StudentDAO studentDAO = new StudentDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherList = new ArrayList<>();
        // A "Not Assigned" entry with id "0" sits at index 0, so the teachers start at index 1.
        // For example, three teacher records give four entries.
        GenericSpinnerModel tdcm = new GenericSpinnerModel("0", "Not Assigned");
        teacherList.add(tdcm);
        try {
            // Each record contributes its userId as the id and its firstName as the label. On
            // SQLException, the list keeps only the "Not Assigned" entry.
            List<TeacherDCM> teacherList1 = studentDAO.getAll();
            for (TeacherDCM dcm1 : teacherList1) {
                GenericSpinnerModel genericSpinnerModel = new GenericSpinnerModel(dcm1.userId, dcm1.firstName);
                teacherList.add(genericSpinnerModel);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Selecting a shift stores its id in shiftId, which the fill button requires.
        GenericTypeSpinnerAdapter shiftSpinnerAdapter = new GenericTypeSpinnerAdapter(context,shift);
        spnShift.setAdapter(shiftSpinnerAdapter);
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                shiftId = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).id;
                Log.d("Shiftid", sec_id + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The selection is not read anywhere; the launched screen gets the academic year from
        // LionUtilities.
        GenericTypeSpinnerAdapter academicYearSpinnerAdapter = new GenericTypeSpinnerAdapter(context,academicYear);
        spnAcademicYear.setAdapter(academicYearSpinnerAdapter);
        spnAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The attendance-by and attendance-of spinners share one teacher list, but each has its
        // own adapter and selection.
        GenericTypeSpinnerAdapter teacherSpinnerAdapter = new GenericTypeSpinnerAdapter(context,teacherList);
        spnAttendaceBy.setAdapter(teacherSpinnerAdapter);
        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                attendanceBy = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        GenericTypeSpinnerAdapter offspinnerAdapter = new GenericTypeSpinnerAdapter(context,teacherList);
        spnAttendaceOf.setAdapter(offspinnerAdapter);
        spnAttendaceOf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                attendanceOf = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Preselection uses only the first attendance record. Its attendanceBy is compared with
        // each teacher id; attendanceOf is taken from the first entry of the record's student
        // list, parsed from JSON. For example, if attendanceBy is "12" and teacherList holds "12"
        // at index 2, spnAttendaceBy is set to index 2, and the selection callback then stores
        // "12" in attendanceBy.
        if(attendance != null && attendance.size() > 0) {

                try {
                    // Nothing is preselected when the record has no attendanceBy, even if its
                    // student list names an attendance-of teacher.
                    if (attendance.get(0).attendanceBy != null && teacherList != null) {
                        for (int i = 0; i < teacherList.size(); i++) {
                            if (attendance.get(0).attendanceBy.equals(teacherList.get(i).id)) {
                                spnAttendaceBy.setSelection(i);
                            }
                            if (attendance.get(0).studentListJson != null && !attendance.get(0).studentListJson.equals("")) {
                                // The JSON is parsed again on each loop pass; a malformed string
                                // throws, and the catch below stops the remaining preselection.
                                List<StudentAttendaceDCM> mOrgMenu = new Gson().fromJson(attendance.get(0).studentListJson, new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                                }.getType());
                                if (mOrgMenu != null && mOrgMenu.size() > 0 && mOrgMenu.get(0).attendanceOf != null && mOrgMenu.get(0).attendanceOf.equals(teacherList.get(i).id)) {
                                    spnAttendaceOf.setSelection(i);
                                }
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the dashboard menu, which supplies the help item handled below.
        getMenuInflater().inflate(R.menu.menu_student_attendance_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The help item shows a view-only dialog with the help layout and no buttons.
        if (item.getItemId() == R.id.help) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.help_student_attendance_dashboard, null);
            builder.setView(v);
            AlertDialog dialog = builder.create();
            dialog.show();

        }

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onlcick(int pos) {
        // Loads the attendance list for type "attendance", today's date and the tapped section's
        // server id. It must be assigned before the dialog opens, because getAllData reads it to
        // preselect the teacher spinners.
        attendance = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).getSection_Attendance_list("attendance",new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()),division_section.get(pos).serverId);
        loadDialogForGoToFillAttendance(division_section.get(pos).title,division_section.get(pos).titleEnglish,division_section.get(pos).serverId);
    }
}
