/*
 * Screen for taking or editing one day's attendance for a standard and division. In insert mode it
 * builds the roster from the student table with everyone absent; in any other mode it loads a
 * saved record and its JSON student list. studentMasterList holds every entry, and studentList is
 * the filtered, sorted list that the scrollbar labels, the counters and profile positions index
 * into. updateListBasedOnSearch rebuilds studentList from the master list, so both lists hold the
 * same objects afterwards. The date field, the select-all checkbox and the search box all reshape
 * these lists. Submit validates the date, writes Y/N flags, serialises the list and creates or
 * updates the record, while delete removes it, and each returns its mode to the caller.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.Adapters.student_attendance_list_adapter;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ClickEvent.ProfileClickEvent;
import com.briromex.sts.ActivitiesPkg.School_Profile.Activity_School_Student_Profile;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;
import com.trendyol.bubblescrollbarlib.BubbleScrollBar;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class student_attendance_fill extends AppCompatActivity implements ProfileClickEvent {
    public student_attendance_list_adapter listAdapter;
    public RecyclerView recycler_student;
    public Context context;
    /**
     * activity is this same instance; onCreateOptionsMenu reads TRANSACTIONMODE through it.
     */
    public student_attendance_fill activity;
    /**
     * Read from the intent. "insert" in any case starts a new record, and any other value edits
     * the record named by autoAttendaceId.
     */
    public String TRANSACTIONMODE;
    public TextView txtAttendanceDate;
    public String toDateString;
    public CheckBox allcheck;
    public Calendar fromDate;
    public DatePickerDialog attendanceDatePicker;
    /**
     * studentMasterList keeps every entry for the day, while studentList is the filtered and
     * sorted subset that positions, bubble labels and counts are read from.
     */
    public List<StudentAttendaceDCM> studentList, studentMasterList;
    private StudentDetailsDAO StudentDetailsDao;
    private SessionDCM sessionDCM;
    private StudentAttendanceMasterDAO attendaceDAO;
    private StudentAttendanceMasterDCM dcm;
    private String shiftId, division_sectionId, standardId, attendanceBy, attendanceOf;
    public String standard;
    public String tableType, searchText = "";
    public TextView tvTotalStudent, tvTotalPresent, tvTotalAbsent;
    /**
     * Records already saved for the chosen date, standard and division; refilled on each submit.
     */
    public List<StudentAttendanceMasterDCM> attendaceListWithdate = new ArrayList<>();
    String isMDMSchool = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_months_attendance_fill_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        context = this;
        activity = this;

        // The root view is padded by the system bar insets so content is not drawn under the
        // status or navigation bar.
        View mainView = findViewById(R.id.main);

        // Apply window insets listener
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        SharedPreferences AppPreference = this.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);

        isMDMSchool = AppPreference.getString("isMDMSchool", "");
        Log.e("isMDMSchool", isMDMSchool);


        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        //Below Line: Status Bar Text Dark color
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);

        studentList = new ArrayList<>();
        studentMasterList = new ArrayList<>();

        Intent intent = getIntent();

        TRANSACTIONMODE = intent.getStringExtra("TRANSACTIONMODE");
        String autoAttendaceId = intent.getStringExtra("autoAttendaceId");
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        division_sectionId = intent.getStringExtra("sectionId");

        // Kept from the intent, but the transfer checks below read the loaded record's tableType
        // instead.
        tableType = intent.getStringExtra("tableType");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");

        txtAttendanceDate = findViewById(R.id.txtAttendanceDate);
        tvTotalStudent = findViewById(R.id.tvTotalStudent);
        tvTotalPresent = findViewById(R.id.tvTotalPresent);
        tvTotalAbsent = findViewById(R.id.tvTotalAbsent);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Student List");
        getSupportActionBar().setTitle("Student List");

        listAdapter = new student_attendance_list_adapter(this);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());

        allcheck = findViewById(R.id.allcheck);

        recycler_student = findViewById(R.id.recycler_student);
        recycler_student.setLayoutManager(horizontalLayoutManager);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.setAdapter(listAdapter);

        BubbleScrollBar bubbleScrollBar = findViewById(R.id.bubble_indexer);
        bubbleScrollBar.attachToRecyclerView(recycler_student);

        // The bubble shows the first letter of stuFname at the scrolled position. The letters only
        // run in order because the list is kept sorted by first name. It returns null while the
        // list is empty or the entry has no first name.
        bubbleScrollBar.setBubbleTextProvider(position -> {

            String bubbleLabel = null;
            if (!studentList.isEmpty()) {
                String firstName = studentList.get(position).stuFname;
                if (firstName != null && !firstName.isEmpty()) {
                    bubbleLabel = String.valueOf(firstName.substring(0, 1));
                }
            }
            return bubbleLabel;
        });

        attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        StudentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        try {
            // The first session row supplies schoolId and empNo for saved records; if the query
            // throws, sessionDCM stays null.
            List<SessionDCM> DCMList = sessionDAO.getAll();
            sessionDCM = DCMList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A blank record is used in insert mode; when an autoAttendaceId is passed, the saved
        // record replaces it.
        dcm = new StudentAttendanceMasterDCM();

        if (autoAttendaceId != null && !autoAttendaceId.isEmpty()) {
            dcm = attendaceDAO.getDetail(autoAttendaceId);
        }

        // Only insert mode builds the list from the student table; every other mode rebuilds it
        // from the saved record's JSON.
        if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date_str = Calendar.getInstance().getTime();


            // The date field starts at today's date in dd/MM/yyyy form.
            String currentDate = simpleDateFormat.format(date_str);
            txtAttendanceDate.setText(currentDate);


            List<StudentDCM> studentDataList = null;
            try {
                // Students are read only when both standard and section ids are present. Otherwise
                // studentDataList stays null, no dialog is shown and the list stays empty.
                if (division_sectionId != null && standardId != null)
                    studentDataList = StudentDetailsDao.getAllStudent(standardId, division_sectionId);

                //Show popup message if no student is found
                if (studentDataList != null && studentDataList.size() == 0) {
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View promptDialogView = layoutInflater.inflate(R.layout.dialog_toast, null);
                    // The dialog can't be cancelled, so its OK button, which also leaves the
                    // screen, is the only way out.
                    final Dialog dialog = new Dialog(this);
                    dialog.setCancelable(false);
                    dialog.setContentView(promptDialogView);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView labeltext = (TextView) promptDialogView.findViewById(R.id.message);
                    labeltext.setText("No Student Available !");

                    TextView dialogButton = (TextView) promptDialogView.findViewById((R.id.tvclose));
                    dialogButton.setText("OK");


                    dialogButton.setOnClickListener(view -> {
                        dialog.dismiss();
                        onBackPressed();
                    });

                    dialog.show();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            //Fill student data in list
            if (studentDataList != null)
            for (StudentDCM student_dcm : studentDataList) {
                // Every student starts with a false presence mark. The two lists get separate but
                // equal objects here until updateListBasedOnSearch below refills studentList from
                // the master list.
                studentList.add(new StudentAttendaceDCM(0, "0", student_dcm.serverEnrollmentId, student_dcm.stuFname, student_dcm.stuMname, student_dcm.stuLname, false));

                studentMasterList.add(new StudentAttendaceDCM(0, "0", student_dcm.serverEnrollmentId, student_dcm.stuFname, student_dcm.stuMname, student_dcm.stuLname, false));

            }

        } else {

            // A missing date becomes an empty string, which fails to parse, so today's date is
            // shown below.
            if (dcm.attendanceDate == null)
                dcm.attendanceDate = "";

            SimpleDateFormat storeDateFormat =new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");


            Date date = null;

            try {
                // The stored date is parsed and formatted with the same dd/MM/yyyy pattern, so a
                // parseable value is shown with a two-digit day and month.
                date = storeDateFormat.parse(dcm.attendanceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date == null) {
                txtAttendanceDate.setText(storeDateFormat.format(new Date()));
            } else {
                txtAttendanceDate.setText(dateFormat.format(date));
            }

            // Records of type transfer keep their date fixed by disabling the date field.
            if (dcm != null && dcm.tableType.equals("transfer")) {
                txtAttendanceDate.setEnabled(false);
            }


            if (dcm != null) {
                // Each fromJson call builds its own objects, so the two lists start as equal but
                // separate copies of the saved JSON.
                studentList = new Gson().fromJson(dcm.studentListJson,new TypeToken<ArrayList<StudentAttendaceDCM>>() {}.getType());

                studentMasterList = new Gson().fromJson(dcm.studentListJson,new TypeToken<ArrayList<StudentAttendaceDCM>>() {}.getType());
            }

        }

        txtAttendanceDate.setOnClickListener(view -> {

            // The picker opens on the last chosen date, or on today the first time.
            if (fromDate == null) {
                fromDate = Calendar.getInstance();
            }

            attendanceDatePicker = new DatePickerDialog(context, (view1, year, olderToNewMonthIndex, dayOfMonth) -> {
                fromDate = Calendar.getInstance();
                // The chosen date is written in FixLabels.dateRequestFormat, and this text is what
                // submit later looks up and saves.
                fromDate.set(year, olderToNewMonthIndex, dayOfMonth);
                try {
                    toDateString = LionUtilities.getStringFromDate(fromDate.getTime(), FixLabels.dateRequestFormat);
                    txtAttendanceDate.setText(toDateString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH));
            attendanceDatePicker.show();
            // Setting the maximum to the current time, after the dialog is shown, stops dates
            // later than today from being picked.
            attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());


        });

        txtAttendanceDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text shows an error on the field; any text removes it.
                if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                    txtAttendanceDate.setError("Date is required!");
                } else {
                    txtAttendanceDate.setError(null);
                }
            }
        });

        // This first pass fills studentList from studentMasterList with an empty search and sorts
        // it. From here on, both lists refer to the same entry objects.
        updateListBasedOnSearch();

        //Show TextView Student Present & Absent Count on create
        if (studentList != null) {
            // The total is taken once here from studentList; later reloads and searches don't
            // change it.
            String data = "" + studentList.size();
            tvTotalStudent.setText(Html.fromHtml(data));
            getStudentAttenCount();
        }


        // The click has already flipped the checkbox. Unchecked reloads every student as absent,
        // and checked reloads every student as present. Any individual marks are dropped.
        // Afterwards both lists hold the same objects, so later marks survive a search rebuild.
        allcheck.setOnClickListener(view -> {

            // Both branches rebuild from the student table, so in edit mode the saved list is
            // replaced by the current roster for the standard and division.
            if (!allcheck.isChecked()) {
                studentList.clear();
                studentMasterList.clear();
                List<StudentDCM> studentsdata = null;
                try {

                    if (division_sectionId != null && standardId != null)
                        studentsdata = StudentDetailsDao.getAllStudent(standardId, division_sectionId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }


                if (studentsdata != null)
                for (StudentDCM student_dcm : studentsdata) {

                    StudentAttendaceDCM student = new StudentAttendaceDCM(0, "0", student_dcm.serverEnrollmentId, student_dcm.stuFname, student_dcm.stuMname, student_dcm.stuLname, false);
                    studentList.add(student);
                    studentMasterList.add(student);
                }
                sortAndNotifyAdapter();

            } else {

                updateStudentAttendance();
                sortAndNotifyAdapter();
            }

        });

    }


    /**
     * Reloads the roster with every student marked present, each object shared by both lists.
     * Callers must sort and notify the adapter afterwards, as the checked branch of allcheck does.
     */
    private void updateStudentAttendance() {

        studentList.clear();
        studentMasterList.clear();
        List<StudentDCM> studentsdata = null;
        try {
            // Without both ids nothing is read, and both lists stay empty.
            if (division_sectionId != null && standardId != null)
                studentsdata = StudentDetailsDao.getAllStudent(standardId, division_sectionId);
        } catch (SQLException e) {
            e.printStackTrace();
        }


        if (studentsdata != null)
        for (StudentDCM student_dcm : studentsdata) {

            StudentAttendaceDCM student = new StudentAttendaceDCM(0, "0", student_dcm.serverEnrollmentId, student_dcm.stuFname, student_dcm.stuMname, student_dcm.stuLname, true);
            studentList.add(student);

            studentMasterList.add(student);
        }

    }


    // 🔽🔽 Helper method to avoid repeating the same logic 🔽🔽
    private void sortAndNotifyAdapter() {

        // Sorts by first name, or by stuname when an entry has no first name.
        Collections.sort(studentList, (student1, student2) -> compareStudents(student1, student2));

        // Clearing the recycled pool makes the list build its rows from fresh holders instead of
        // reusing cached ones after the data changes.
        recycler_student.getRecycledViewPool().clear();
        listAdapter.notifyDataSetChanged();

        // Update the count of attended students after each update
        getStudentAttenCount();
    }

    /**
     * Compares by stuFname, falling back to stuname, with null treated as empty so it sorts first.
     * String.compareTo is case-sensitive, so a name beginning with 'Z' sorts before one beginning
     * with 'a'.
     */
    private static int compareStudents(StudentAttendaceDCM student1, StudentAttendaceDCM student2) {
        String name1 = student1.stuFname != null ? student1.stuFname : student1.stuname;
        String name2 = student2.stuFname != null ? student2.stuFname : student2.stuname;
        if (name1 == null) name1 = "";
        if (name2 == null) name2 = "";
        return name1.compareTo(name2);
    }
    @Override
    public boolean onSupportNavigateUp() {

        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_attendance_submit, menu);


        // Items are looked up by position in menu_attendance_submit, so reordering that menu
        // changes which item is hidden or retitled. The second item stays hidden except in update
        // mode, where the third is also retitled UPDATE.
        MenuItem action_delete = menu.getItem(1);
        action_delete.setVisible(false);

        if (activity.TRANSACTIONMODE.equalsIgnoreCase("update")) {
            action_delete.setVisible(true);
            MenuItem action_submit = menu.getItem(2);
            action_submit.setTitle("UPDATE");
        }
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters from the full master list, so deleting characters
                // brings entries back.
                searchText = newText;
                updateListBasedOnSearch();

                return false;
            }

        });

        searchView.setOnCloseListener(() -> {
            // Closing the search clears the filter and shows every student again.
            searchText = "";

            updateListBasedOnSearch();
            return false; // return true if you don't want to collapse the SearchView
        });


        return true;
    }


    //Update search list
    public void updateListBasedOnSearch() {

        // Rebuilds studentList from studentMasterList on every call. Entries left out by a filter
        // stay in the master list and reappear when the search changes.
        studentList.clear();
        if (searchText.isEmpty()) {

            studentList.addAll(studentMasterList);
        } else {

            for (StudentAttendaceDCM object : studentMasterList) {

                if (object.stuFname != null) {

                    // An entry matches when its enrollment id or first name contains the search
                    // text, ignoring case; for example "ab" matches an enrollment id "AB12".
                    // Entries without a first name can only match on enrollment id.
                    if (object.serverEnrollmentId != null && object.serverEnrollmentId.toLowerCase().contains(searchText.toLowerCase()) || ("" + object.serverEnrollmentId).contains(searchText.toLowerCase()) || object.stuFname.toLowerCase().contains(searchText.toLowerCase())) {

                        studentList.add(object);
                    }

                } else {
                    if (object.serverEnrollmentId != null && object.serverEnrollmentId.toLowerCase().contains(searchText.toLowerCase()) || ("" + object.serverEnrollmentId).contains(searchText.toLowerCase())) {
                        studentList.add(object);
                    }

                }

            }
        }

        // Sorted the same way as in sortAndNotifyAdapter, which keeps the bubble letters in order.
        Collections.sort(studentList, (student1, student2) -> compareStudents(student1, student2));

        recycler_student.getRecycledViewPool().clear();
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_submit) {

            // Today's date in dd/MM/yyyy is compared with the record's stored date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = Calendar.getInstance().getTime();
            String currntDate = simpleDateFormat.format(date);


            // A transfer record can only be resubmitted on the same day as its stored date. On any
            // other day the dialog is shown and nothing is saved.
            if (dcm != null && dcm.tableType != null && dcm.tableType.equals("transfer") && !dcm.attendanceDate.equals(currntDate)) {
                LionUtilities.showDialogMessage(context, "You Can't Submit Attendance..\nIt's Already Synced..");
            } else {
                attendaceListWithdate.clear();
                // Saved records for the chosen date, standard and division are fetched first.
                // Insert refuses if any exist, and update refuses if another record holds a newly
                // chosen date, which keeps one record per date, standard and division.
                attendaceListWithdate.addAll(attendaceDAO.getAllStudentsWithDate(txtAttendanceDate.getText().toString(), standardId, division_sectionId));

                // Checks run in order: an empty date, then an empty studentList (the currently
                // filtered list), then the duplicate-date rules below.
                if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                    txtAttendanceDate.setError("Date is required!");
                } else if (studentList != null && studentList.isEmpty()) {
                    LionUtilities.showDialogMessage(context, "You Can't Submit Attendance..\nNo Any Student..");
                } else {
                    txtAttendanceDate.setError(null);

                    if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
                        if (attendaceListWithdate.size() > 0) {
                            LionUtilities.showDialogMessage(context, "Attendance Already Filled Up..");
                        } else {

                            // A fresh record is built, so nothing from the blank placeholder
                            // carries over.
                            dcm = new StudentAttendanceMasterDCM();
                            dcm.attendanceDate = txtAttendanceDate.getText().toString();
                            dcm.schoolId = sessionDCM.schoolId;
                            dcm.standard = standardId;
                            dcm.shiftId = shiftId;
                            // The academic year is stored as text.
                            dcm.acaYear = "" + LionUtilities.getAca_Year();
                            dcm.divisionId = division_sectionId;
                            dcm.attendanceBy = attendanceBy;
                            dcm.isSyncComplete = false;
                            dcm.crtUsr = sessionDCM.empNo;
                            dcm.crtIp = "192.168.1.1";

                            // Each entry's presence flag is written as "Y" or "N" before the list
                            // is serialised. Both the JSON and the list are stored on the record.
                            // The search is cleared first, so every student is stored.
                            searchText = "";
                            updateListBasedOnSearch();
                            for (StudentAttendaceDCM data : studentList) {
                                data.attendanceOf = attendanceOf;
                                data.isSyncComplete = false;
                                //Convert bool to Y/N
                                if (data.isPresentBool) {
                                    data.isPresent = "Y";
                                } else {
                                    data.isPresent = "N";
                                }
                            }

                            dcm.studentListJson = new Gson().toJson(studentList);
                            dcm.list = studentList;
                            dcm.tableType = "attendance";
                            attendaceDAO.create(dcm);

                            Log.d("ROWS1", dcm.attendanceId + "\n" + dcm.schoolId + "\n" + dcm.standard + "\n" + dcm.divisionId + "\n" + dcm.shiftId + "\n" + dcm.acaYear + "\n" + dcm.crtUsr + "\n" + dcm.crtIp + "\n" + dcm.attendanceDate + "\n"+dcm.attendanceBy+"\n"+dcm.list);

                            Intent intent = new Intent();
                            intent.putExtra("TRANSACTIONMODE", "insert");
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    }
                    else if (!txtAttendanceDate.getText().toString().equals(dcm.attendanceDate) && attendaceListWithdate.size() > 0) {
                        LionUtilities.showDialogMessage(context, "Attendance Already Filled Up..");
                    } else {

                        // As in insert, the search is cleared so every student is saved.
                        // attendanceOf is not touched here, so entries keep whatever value they
                        // already hold.
                        searchText = "";
                        updateListBasedOnSearch();
                        for (StudentAttendaceDCM studentAttendaceDCM : studentList) {

                            studentAttendaceDCM.isSyncComplete = false;
                            if (studentAttendaceDCM.isPresentBool) {
                                studentAttendaceDCM.isPresent = "Y";
                            } else {
                                studentAttendaceDCM.isPresent = "N";
                            }

                        }
                        // The edited record keeps its id and other fields; only the date, creator,
                        // sync flag and student list change before the update.
                        dcm.attendanceDate = txtAttendanceDate.getText().toString();
                        dcm.crtUsr = sessionDCM.empNo;
                        dcm.isSyncComplete = false;
                        dcm.studentListJson = new Gson().toJson(studentList);
                        dcm.list = studentList;
                        attendaceDAO.update(dcm);

                        // The extra tells the calling screen which action finished.
                        Intent intent = new Intent();
                        intent.putExtra("TRANSACTIONMODE", "update");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }
            return true;
        } else if (id == R.id.action_delete) {
            // Deletes the record loaded for this screen; the item is only visible when
            // TRANSACTIONMODE is update.
            attendaceDAO.delete(dcm);
            Intent intent = new Intent();
            intent.putExtra("TRANSACTIONMODE", "delete");
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.menu_search) {
            // Consuming the search item click leaves its action view to handle the query.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // Get attended count of Student present and absent
    public void getStudentAttenCount() {
        // Counts over studentList, so with a search active only the shown entries are counted. For
        // 30 shown entries with 12 present, the labels read "/12" and "/18".
        int countPresent = 0;
        int countAbsent = 0;
        for (StudentAttendaceDCM studentAttendaceDCM : studentList) {
            if (studentAttendaceDCM.isPresentBool) {
                countPresent++;
            } else {
                countAbsent++;
            }
        }

        String dataPresent = "/" + countPresent;
        String dataAbsent = "/" + countAbsent;
        tvTotalPresent.setText(Html.fromHtml(dataPresent));
        tvTotalAbsent.setText(Html.fromHtml(dataAbsent));
    }

    @Override
    public void ProfilePosition(int adapterPosition) {
        // adapterPosition is used as an index into studentList, the filtered and sorted list.
        // Nothing opens when standardId is missing or empty.
        if (studentList != null && (standardId != null && !standardId.isEmpty())) {
            Intent i = new Intent(this, Activity_School_Student_Profile.class);
            i.putExtra("Enrollment", studentList.get(adapterPosition).serverEnrollmentId);
            i.putExtra("Standard", standardId);
            startActivity(i);
        }
    }
}
