/*
 * Lets the user pick a standard, section, shift, academic year and two teachers from spinners
 * filled with master data and teacher rows read from the local database. The section list depends
 * on the chosen standard and is refilled whenever the standard changes. Each listener stores the
 * chosen item's id in a field. The filter menu action reads those fields and passes them as extras
 * to the daily teacher attendance screen, then closes this screen.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class teacher_attendace_filter_activity extends AppCompatActivity {
    /**
     * Item lists behind the spinners; division_section is the only one refilled after onCreate.
     */
    public ArrayList<GenericSpinnerModel> standard,shift,division_section,academicYear,teacherList;
    public Context context;
    public Spinner spnSection,spnShift;
    public RecyclerView recycler_student;
    /**
     * Ids of the current selections; each stays null until its spinner reports an item, which
     * never happens for an empty list.
     */
    private String standardId, shiftId,division_sectionId,attendanceBy,attendanceOf;
    private SyncAllMasterDAO syncAllMasterDAO;
    public teacher_attendace_filter_activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendace_filter_activity);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light status bar appearance makes the platform draw dark status bar icons over the
        // primary dark colour.
        insetsController.setAppearanceLightStatusBars(true);

        // Only API level 26 leaves the orientation unspecified; every other level locks the screen
        // to portrait.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        context = this;
        activity = this;

        Toolbar mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mToolbar.setTitle("Attendance Filter");
        getSupportActionBar().setTitle("Attendance Filter");

        Spinner spnStandard = findViewById(R.id.spnStandard);
        spnShift = findViewById(R.id.spnShift);
        spnSection = findViewById(R.id.spnSection);
        Spinner spnAcademicYear = findViewById(R.id.spnAcademicYear);
        Spinner spnAttendaceBy = findViewById(R.id.spnAttendaceBy);
        Spinner spnAttendance = findViewById(R.id.spnAttendaceOf);


        // One DAO over the app-wide database helper serves all master-data queries here; each
        // query filters rows by a type string such as "allStandard".
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        //Spinner standard
        List<SyncAllMasterDCM> standardDcm = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        for (SyncAllMasterDCM dcm : standardDcm) {
            // Each master row becomes a spinner item keyed by its serverId and labelled with
            // titleEnglish; listeners later read the key back through the item's id.
            standard.add(new GenericSpinnerModel(dcm.serverId, dcm.titleEnglish));
        }

        //academicYear
        List<SyncAllMasterDCM> listAcdyearDCM = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<>();
        for (SyncAllMasterDCM dcm : listAcdyearDCM) {
            academicYear.add(new GenericSpinnerModel(dcm.serverId, dcm.titleEnglish));
        }

        //Shift Spinner
        List<SyncAllMasterDCM> shiftSyncAllMasterDCM = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<>();
        for (SyncAllMasterDCM dcm : shiftSyncAllMasterDCM)
            shift.add(new GenericSpinnerModel(dcm.serverId, dcm.titleEnglish));

        TeacherDAO teacherDAO = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());

        teacherList = new ArrayList<>();
        try {
            // Teachers are keyed by userId. If getAll throws, the error is printed and the list
            // keeps whatever was added before the failure, possibly nothing, which leaves both
            // teacher spinners without those rows.
            for (TeacherDCM dcm : teacherDAO.getAll()) {
                teacherList.add(new GenericSpinnerModel(dcm.userId, dcm.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //Section Spinner
        division_section = new ArrayList<>();
        // The standard listener later clears and refills this same list object and calls
        // notifyDataSetChanged on this adapter.
        GenericTypeSpinnerAdapter division_sectionAdapter = new GenericTypeSpinnerAdapter(context, division_section);
        spnSection.setAdapter(division_sectionAdapter);

        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parentView.getAdapter();
                GenericSpinnerModel dcm = adapter.getItem(position);
                // The picked section's id is what is sent as the sectionId extra.
                division_sectionId = dcm.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        //Standard Spinner
        spnStandard.setAdapter(new GenericTypeSpinnerAdapter(context, standard));
        // A Spinner reports its initial selection once it is laid out with items, so the first
        // standard's sections are loaded without any user action.
        spnStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parentView.getAdapter();
                GenericSpinnerModel dcm = adapter.getItem(position);
                standardId = dcm.id;
                // Fetches only the sections whose dependency is the chosen standard's id.
                List<SyncAllMasterDCM> section = syncAllMasterDAO.getByTypesAndDependancy("allSections", standardId);
                // Cleared first so sections of the previously chosen standard are not mixed in.
                division_section.clear();

                for (SyncAllMasterDCM dcm1 : section) {
                    division_section.add(new GenericSpinnerModel(dcm1.serverId, dcm1.titleEnglish));
                }
                division_sectionAdapter.notifyDataSetChanged();
                // The section listener does not fire again when the position stays the same, so
                // the id is re-read from the refilled list here.
                int sectionPos = spnSection.getSelectedItemPosition();
                // Worked case: position 1 with three new sections gives the second new section's
                // id, while an empty new list (position -1) or a position at or past the new size
                // gives null.
                division_sectionId = (sectionPos >= 0 && sectionPos < division_section.size()) ? division_section.get(sectionPos).id : null;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        //Spinner Shift
        GenericTypeSpinnerAdapter shiftSpinnerAdapter = new GenericTypeSpinnerAdapter(context, shift);
        spnShift.setAdapter(shiftSpinnerAdapter);
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parentView.getAdapter();
                GenericSpinnerModel dcm = adapter.getItem(position);
                // The shift id is forwarded unchanged as the shiftId extra.
                shiftId = dcm.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spnAcademicYear.setAdapter(new GenericTypeSpinnerAdapter(context, academicYear));

        // The academic year selection is not stored; the extra sent later comes from LionUtilities
        // instead.
        spnAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Both teacher spinners are built on the same teacherList, so attendanceBy and
        // attendanceOf are chosen from the same set of userIds.
        spnAttendaceBy.setAdapter(new GenericTypeSpinnerAdapter(context, teacherList));

        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parentView.getAdapter();
                GenericSpinnerModel dcm = adapter.getItem(position);
                attendanceBy = dcm.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spnAttendance.setAdapter(new GenericTypeSpinnerAdapter(context, teacherList));

        spnAttendance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parentView.getAdapter();
                GenericSpinnerModel dcm = adapter.getItem(position);
                attendanceOf = dcm.id;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    //On Back Press Toolbar
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the Up action as handled after the back press has run.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Only the action_filter item of this menu is handled below.
        getMenuInflater().inflate(R.menu.menu_save_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {

                // Selections the user never made arrive in the next screen as null extras.
                Intent intent = new Intent(this, teacher_daily_attendace_management_activity.class);
                intent.putExtra("standardId", standardId);
                intent.putExtra("shiftId", shiftId);
                intent.putExtra("sectionId", division_sectionId);
                // The year is concatenated with an empty string so it is sent as a String extra
                // like the other ids.
                intent.putExtra("academicYearId", ""+LionUtilities.getAca_Year());
                intent.putExtra("attendanceBy", attendanceBy);
                intent.putExtra("attendanceOf", attendanceOf);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from the
                // attendance screen does not return here.
                finish();

                return true;
        }
        // Every item other than action_filter is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
