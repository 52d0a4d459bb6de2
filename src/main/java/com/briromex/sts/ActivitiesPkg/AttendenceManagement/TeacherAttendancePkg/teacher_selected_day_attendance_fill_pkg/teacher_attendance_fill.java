/*
 * Screen for entering or editing one day's teacher attendance. In insert mode it builds an
 * all-absent roster from every stored teacher and defaults the date to today; in any other mode it
 * loads a saved master record and rebuilds the roster from that record's JSON. Two lists share the
 * same entry objects: teacherMasterList is the full roster that gets saved, and teacherList is the
 * search-filtered subset rebuilt from it. Submit asks for confirmation, writes each entry's
 * presence fields, serialises the master list back into the record, creates or updates it through
 * the DAO, sets a shared-preference flag and finishes with the mode as the result.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.Adapters.teacher_attendance_list_adapter;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class teacher_attendance_fill extends AppCompatActivity {


    public TextView txtAttendanceDate;
    public CheckBox allcheck;
    private TeacherAttendanceMasterDAO attendaceDAO;
    private TeacherAttendanceMasterDCM dcm;
    /**
     * Read from the launching intent and compared case-insensitively; "insert" creates a new
     * record, and every other value takes the edit path on submit.
     */
    private String TRANSACTIONMODE;
    private String shiftId, standardId, division_sectionId;
    private String attendanceBy;
    private String attendanceOf;
    private SessionDCM sessionDCM;
    /**
     * The filtered list rebuilt by updateListBasedOnSearch and used for the totals; clearing it
     * must never clear the master roster, so it has to stay a separate list object.
     */
    public List<TeacherAttendaceDCM> teacherList;
    /**
     * Filled only during an insert submit, with any records already stored for the chosen date; a
     * non-empty result blocks the save.
     */
    public List<TeacherAttendanceMasterDCM> teacherListWithdate;
    /**
     * Full roster for the day; this list, not the filtered one, is serialised and saved.
     */
    public List<TeacherAttendaceDCM> teacherMasterList;
    public teacher_attendance_list_adapter listAdapter;
    private TeacherDAO StudentDetailsDao;
    public String standard;
    /**
     * Null until the date field is first clicked, so the picker first opens on today and
     * afterwards on the last picked day.
     */
    public Calendar fromDate;
    public RecyclerView recycler_student;
    public teacher_attendance_fill activity;
    public Context context;
    public DatePickerDialog attendanceDatePicker;
    private String toDateString;
    public TextView tvtotalPresent, tvtotalAbsent, tvtotalTeacher;
    /**
     * Current query text; empty means the whole roster is shown.
     */
    private String searchText = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_months_attendance_fill_activity);
        // Apply WindowInsets to the root view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        context = this;
        activity = this;
        teacherList = new ArrayList<>();
        teacherListWithdate = new ArrayList<>();
        teacherMasterList = new ArrayList<>();
        Intent intent = getIntent();
        TRANSACTIONMODE = intent.getStringExtra("TRANSACTIONMODE");
        String attendanceId = intent.getStringExtra("autoAttendaceId");
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        division_sectionId = intent.getStringExtra("sectionId");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");


        txtAttendanceDate = findViewById(R.id.txtAttendanceDate);
        allcheck = findViewById(R.id.allcheck);
        tvtotalTeacher = findViewById(R.id.tvtotalTeacher);
        tvtotalPresent = findViewById(R.id.tvtotalPresent);
        tvtotalAbsent = findViewById(R.id.tvtotalAbsent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Teacher List");
        getSupportActionBar().setTitle("Teacher List");
        listAdapter = new teacher_attendance_list_adapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_student = (RecyclerView) findViewById(R.id.recycler_student);
        recycler_student.setLayoutManager(layoutManager);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.setAdapter(listAdapter);


        attendaceDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        StudentDetailsDao = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());

        try {
            // Only the first session row is used; its schoolId and empNo are stamped on saved
            // records, and an empty session table makes get(0) throw.
            sessionDCM = sessionDAO.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dcm = new TeacherAttendanceMasterDCM();

        // A record id from the caller replaces the blank record with the stored one; with no id,
        // dcm stays blank.
        if (attendanceId != null) {
            dcm = attendaceDAO.getDetail(attendanceId);
        }

        // Insert mode: the date shows today as dd/MM/yyyy and every teacher from the teacher table
        // gets an absent entry.
        if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            String date = simpleDateFormat.format(calendar.getTime());
            txtAttendanceDate.setText(date);

            List<TeacherDCM> StudentDetailsList = null;
            try {
                StudentDetailsList = StudentDetailsDao.getAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            for (TeacherDCM student : StudentDetailsList) {
                // Separate objects go into each list here; the search refresh at the end of
                // onCreate replaces teacherList's entries with the master's, so the two lists end
                // up sharing objects.
                teacherList.add(new TeacherAttendaceDCM(0, "0", student.stsTeacherId, student.firstName, student.middleName, student.lastName, false));
                teacherMasterList.add(new TeacherAttendaceDCM(0, "0", student.stsTeacherId, student.firstName, student.middleName, student.lastName, false));
            }
        } else {
            // Edit mode guards a missing record or date so the parse below always receives a
            // string.
            if (dcm == null) {
                dcm = new TeacherAttendanceMasterDCM();
            }
            if (dcm.attendanceDate == null) {
                dcm.attendanceDate = "";
            }

            SimpleDateFormat currentfrmrdate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat Reqformrdate = new SimpleDateFormat("dd/MM/yyyy");
            String currentdate = Reqformrdate.format(Calendar.getInstance().getTime());
            try {
                // An empty date makes parse throw ParseException, which is caught, so neither the
                // enabled state nor the text of the date field is set.
                Date frmrDate = currentfrmrdate.parse(dcm.attendanceDate);
                // The date can only be changed when the stored record is for today; for a record
                // of any other day the field stays disabled.
                txtAttendanceDate.setEnabled(currentdate.equals(dcm.attendanceDate));
                if (frmrDate == null) {

                    txtAttendanceDate.setText(currentfrmrdate.format(new Date()));
                } else {
                    txtAttendanceDate.setText(Reqformrdate.format(frmrDate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Two separate parses of the same JSON give two independent lists at this point.
            teacherList = new Gson().fromJson(dcm.teacherListJson, new TypeToken<ArrayList<TeacherAttendaceDCM>>() {
            }.getType());
            teacherMasterList = new Gson().fromJson(dcm.teacherListJson, new TypeToken<ArrayList<TeacherAttendaceDCM>>() {
            }.getType());
            if (teacherMasterList == null) {
                teacherMasterList = new ArrayList<>();
                teacherList = new ArrayList<>();
            }
        }

        txtAttendanceDate.setOnClickListener((v -> {
            if ((fromDate == null))
                fromDate = Calendar.getInstance();
            // The picker's upper limit is the current time, so no future day can be chosen; the
            // picked day is written using FixLabels.dateRequestFormat.
            attendanceDatePicker = new DatePickerDialog(context,
                    (view, year, monthOfYear, dayOfMonth) -> {

                        // A fresh Calendar keeps the current time of day, and only year, month and
                        // day are overwritten.
                        fromDate = Calendar.getInstance();
                        fromDate.set(year, monthOfYear, dayOfMonth);
                        try {

                            toDateString = LionUtilities.getStringFromDate(fromDate.getTime(), FixLabels.dateRequestFormat);
                            txtAttendanceDate.setText(toDateString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH));
            attendanceDatePicker.show();
            attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        }));

        txtAttendanceDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after text is changed
                if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                    txtAttendanceDate.setError("Date is required!");
                } else {
                    txtAttendanceDate.setError(null);
                }
            }
        });

        // Runs with an empty query, so teacherList becomes a copy of the master roster that holds
        // the same entry objects.
        updateListBasedOnSearch();
        // Gson returns null for a null teacherListJson; both lists are then set empty above, so
        // the totals show 0.
        if (teacherList != null) {
            // Taken before any search, so this count equals the full roster size; it is not
            // refreshed on later filtering.
            String totalTeacher = "Teacher :<font color=#000000>" + teacherList.size() + "</font>";
            tvtotalTeacher.setText(Html.fromHtml(totalTeacher));
            getTeacherAttenCount();
        }

        // Ticking or unticking rebuilds the whole roster from the teacher table, all present or
        // all absent, which drops individual marks and any loaded timeOfAttendance or
        // isAttendanceFill values.
        allcheck.setOnClickListener(v -> {
            teacherList.clear();
            teacherMasterList.clear();
            List<TeacherDCM> StudentDetailsList = null;
            try {
                StudentDetailsList = StudentDetailsDao.getAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }


            if (allcheck.isChecked()) {
                for (TeacherDCM student : StudentDetailsList) {
                    teacherList.add(new TeacherAttendaceDCM(0, "0", student.stsTeacherId, student.firstName, student.middleName, student.lastName, true));
                    // The same new object goes into both lists, so later changes made through
                    // teacherList also reach the saved roster.
                    teacherMasterList.add(teacherList.get(teacherList.size() - 1));
                }
            } else {
                for (TeacherDCM student : StudentDetailsList) {
                    teacherList.add(new TeacherAttendaceDCM(0, "0", student.stsTeacherId, student.firstName, student.middleName, student.lastName, false));
                    teacherMasterList.add(teacherList.get(teacherList.size() - 1));
                }
            }
            listAdapter.notifyDataSetChanged();
            getTeacherAttenCount();


        });


    }

    /**
     * Counts over teacherList, the filtered list, so an active search changes the totals: with 10
     * teachers, 3 present, and a query matching 4 of them with 1 present, the labels show Present
     * 1 and Absent 3.
     */
    public void getTeacherAttenCount() {
        int presentCount = 0;
        int absentCount = 0;
        for (TeacherAttendaceDCM f : teacherList) {
            if (f.isPresentBool) {
                presentCount++;
            } else {
                absentCount++;
            }
        }

        // The counts are wrapped in font tags and rendered through Html.fromHtml to colour the
        // numbers.
        String presentHTML = "Present :<font color=#009900>" + presentCount + "</font>";
        String absentHTML = "Absent :<font color=#af0006>" + absentCount + "</font>";

        tvtotalPresent.setText(Html.fromHtml(presentHTML));
        tvtotalAbsent.setText(Html.fromHtml(absentHTML));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like back; because no result has been set on this path, the caller
        // gets the default cancelled result.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance_submit, menu);
        // Items are addressed by position in the inflated menu: the second item is visible only in
        // update mode, and the third is renamed to UPDATE there.
        menu.getItem(1).setVisible(false);
        if (activity.TRANSACTIONMODE.equalsIgnoreCase("update")) {
            menu.getItem(1).setVisible(true);
            menu.getItem(2).setTitle("UPDATE");

        }

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters from the full master roster, so deleting characters
                // brings hidden entries back.
                searchText = newText;
                updateListBasedOnSearch();

                return false;
            }
        });

        searchView.setOnCloseListener(() -> {
            // Closing the search box resets the query and restores the full list.
            searchText = "";
            updateListBasedOnSearch();
            return false;
        });

        searchView.setOnSearchClickListener(v -> {

        });
        return true;
    }

    /**
     * Rebuilds teacherList from teacherMasterList, keeping entries whose stsTeacherId or
     * first_name contains the query, ignoring case; for example, the query "t0" keeps an entry
     * whose id is "T01".
     */
    public void updateListBasedOnSearch() {
        if (teacherList != null && !(teacherList.isEmpty())) {
            teacherList.clear();
        }
        if (searchText.isEmpty()) {
            if (!teacherMasterList.isEmpty())
                teacherList.addAll(teacherMasterList);
        } else {
            for (TeacherAttendaceDCM t : teacherMasterList) {
                // An entry with no first name can still match on its id, and one with neither is
                // never shown while a query is active.
                if (t.first_name != null) {
                    if ((t.stsTeacherId != null && t.stsTeacherId.toLowerCase().contains(searchText.toLowerCase()))
                            || t.first_name.toLowerCase().contains(searchText.toLowerCase())) {
                        teacherList.add(t);
                    }
                } else {
                    if (t.stsTeacherId != null && t.stsTeacherId.toLowerCase().contains(searchText.toLowerCase())) {
                        teacherList.add(t);
                    }
                }


            }
        }
        // The list is rebuilt in place, so the adapter is told the whole data set changed.
        listAdapter.notifyDataSetChanged();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_submit) {
            // An empty date stops the submit at once, with an error on the field and no dialog.
            if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                txtAttendanceDate.setError("Date is required!");
            } else {
                AlertDialog.Builder dialogBox = new AlertDialog.Builder(this);
                dialogBox.setCancelable(false);
                String title = "Warning!";
                dialogBox.setTitle(title);
                dialogBox.setMessage("After Submit Teacher attendance You Can't able to change present teacher.");
                dialogBox.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Holds the current time as HH:mm, despite the variable name, and is used as
                    // each present teacher's timeOfAttendance.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    String date = simpleDateFormat.format(calendar.getTime());
                    txtAttendanceDate.setError(null);

                    /*
                     * Save the teacher list of the selected date
                     */
                    if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
                        // Insert starts from a fresh record and refuses to save when any record
                        // already exists for the chosen date.
                        dcm = new TeacherAttendanceMasterDCM();
                        teacherListWithdate.clear();
                        teacherListWithdate.addAll(attendaceDAO.getAllStudentsWithDate(txtAttendanceDate.getText().toString()));
                        if (teacherListWithdate.size() > 0) {
                            LionUtilities.showDialogMessage(context, "Attendance Already Filled Up..");
                        } else {
                            dcm.attendanceDate = txtAttendanceDate.getText().toString();
                            // Academic year, school, class, shift, section and author come from
                            // the session and the launching intent.
                            dcm.acaYear = "" + LionUtilities.getAca_Year();
                            dcm.schoolId = sessionDCM.schoolId;
                            dcm.standard = standardId;
                            dcm.shiftId = shiftId;
                            dcm.divisionId = division_sectionId;
                            dcm.attendanceBy = attendanceBy;
                            dcm.isSyncComplete = false;
                            dcm.crtUsr = sessionDCM.empNo;
                            dcm.crtIp = "192.168.1.1";
                            for (TeacherAttendaceDCM t : teacherMasterList) {
                                t.attendanceOf = attendanceOf;
                                try {
                                    // Stores the attendance date in day-month-two-digit-year form;
                                    // a date text that is not dd/MM/yyyy makes parse throw, which
                                    // is caught, leaving the previous value.
                                    t.lastSyncTimeStamp = new SimpleDateFormat("dd-MM-yy").format(Objects.requireNonNull(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(txtAttendanceDate.getText().toString())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Present entries get the submit time and isAttendanceFill; absent
                                // entries only get "N", and their other fields stay as they were
                                // built.
                                if (t.isPresentBool) {
                                    t.isPresent = "Y";
                                    t.isSyncComplete = false; // need further sync
                                    t.timeOfAttendance = date;
                                    t.isAttendanceFill = true;
                                } else {
                                    t.isPresent = "N"; // Absent
                                }
                            }
                            // The full master roster is saved, not the filtered view, so teachers
                            // hidden by an active search are kept.
                            dcm.teacherListJson = new Gson().toJson(teacherMasterList);

                            dcm.list = teacherMasterList;
                            // The flag in the TEACHER_ATTEN preferences is set to "yes" on both
                            // insert and update; apply writes it asynchronously.
                            SharedPreferences sharedPreferences = getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            String status = "yes";
                            editor.putString("TEACHER_ATTEN_STATUS", status);
                            editor.apply();
                            attendaceDAO.create(dcm);


                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("TRANSACTIONMODE", "insert");
                            // The caller receives RESULT_OK with the mode used, here "insert".
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                    } else if (!txtAttendanceDate.getText().toString().equals(dcm.attendanceDate) && attendaceDAO.getAllStudentsWithDate(txtAttendanceDate.getText().toString()).size() > 0) {
                        // A newly chosen date that already has a record is refused, as in insert.
                        LionUtilities.showDialogMessage(context, "Attendance Already Filled Up..");
                    } else {
                        for (TeacherAttendaceDCM t : teacherMasterList) {
                            t.attendanceOf = attendanceOf;
                            try {
                                t.lastSyncTimeStamp = new SimpleDateFormat("dd-MM-yy").format(Objects.requireNonNull(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(txtAttendanceDate.getText().toString())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (t.isPresentBool) {
                                t.isPresent = "Y";
                                // A teacher already marked keeps their first timeOfAttendance;
                                // only newly present teachers are stamped now, and switching
                                // someone to absent leaves their old time and flag in place.
                                if (!t.isAttendanceFill) {
                                    t.timeOfAttendance = date;
                                    t.isAttendanceFill = true;
                                }

                            } else {
                                t.isPresent = "N";   // Absent
                            }

                        }

                        // The creator field is overwritten with the current session's employee
                        // number on every update.
                        dcm.crtUsr = sessionDCM.empNo;
                        dcm.attendanceDate = txtAttendanceDate.getText().toString();
                        dcm.attendanceBy = attendanceBy;
                        dcm.isSyncComplete = false; // need further sync
                        dcm.teacherListJson = new Gson().toJson(teacherMasterList);
                        dcm.list = teacherMasterList;
                        attendaceDAO.update(dcm);
                        SharedPreferences sharedPreferences = getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        String status = "yes";
                        editor.putString("TEACHER_ATTEN_STATUS", status);
                        editor.apply();

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("TRANSACTIONMODE", "update");
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }


                });
                dialogBox.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

                dialogBox.show();
            }


            return true;
        } else if (itemId == R.id.action_delete) {
            // Deletes the record loaded in onCreate at once, with no confirmation, and reports
            // "delete" to the caller.
            attendaceDAO.delete(dcm);

            Intent resultIntent = new Intent();
            resultIntent.putExtra("TRANSACTIONMODE", "delete");
            setResult(Activity.RESULT_OK, resultIntent);

            finish();
        } else if (itemId == R.id.menu_search) {
            // Consumed here; the filtering itself is done by the SearchView listeners set in
            // onCreateOptionsMenu.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
