/*
 * An Android screen with an upload tab and a download tab, where the user ticks checkboxes for
 * kinds of school data and presses one button to sync them. The button's text and the selected tab
 * decide whether iniDownload or initUpload runs. Both need a network connection and check the
 * checkbox combination, then start async task classes that are handed this activity. Download
 * completeness lives in the "DownloadManager" shared preferences as a flag and a date per master;
 * iniDownload reads them to choose its checks, and getShared turns them into status labels. The
 * backstatus flag blocks the back button while a sync runs and is set back by the dialogs that end
 * one.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.UnassignedStudentSectionBySchModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Adapters.sync_master_tab_adapter;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadAllStudentsAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadEnrollmentMastersAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadStudentDailyAttendanceAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadTeacherAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadTeacherDailyAttendanceAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask.SyncUploadStudentDailyAttendaceAsyncTask;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask.SyncUploadTeacherDailyAttendaceAsyncTask;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Registration.RegistrationDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The checkbox, progress bar and label fields are public and never assigned in this class, so they
 * must be set before initUpload, iniDownload, setShared1 or getShared runs, or those calls
 * dereference null.
 */
public class sync_master_activity extends AppCompatActivity {

    /**
     * The second title is the same literal the tab listener compares against to switch the button
     * to its download label.
     */
    public final String[] mTabsTitle = {"Upload Master", "Download Master"};
    /**
     * Self reference set in onCreate; lambdas and dialogs use it, and it is the object passed to
     * every sync task.
     */
    public sync_master_activity activity;
    /**
     * Upload and download selections; initUpload, iniDownload, uploadStartSync and
     * downloadStartSync read only their checked state to pick what runs.
     */
    public CheckBox chkUploadStudentDailyAttendanceCanSync, chkUploadStudentEnrollmentCanSync, chkUploadStudentResultCanSync;
    public CheckBox chkUploadStudentPromotionCanSync, chkUploadStudentTransferCanSync;
    public CheckBox chkDownloadStudentsCanSync, chkDownloadTeacherCanSync, chkDownloadGetAllMasterCanSync;
    public CheckBox chkDownloadStudentDailyAttendanceCanSync, chkDownloadTeacherDailyAttendanceCanSync, chkUploadTeacherDailyAttendanceCanSync;
    public RegistrationDCM dcm = new RegistrationDCM();
    /**
     * Each master has a circle bar, a progress bar, a stage label and a status label; the sync
     * methods here reset the circle bars to 0 before starting a task.
     */
    public ProgressBar pbDownloadStudentsCircle;
    public ProgressBar pbDownloadStudentsProgress;
    public TextView tvDownloadStudentsStage;
    public TextView tvDownloadStudentsStatus;
    public ProgressBar pbDownloadTeacherCircle;
    public ProgressBar pbDownloadTeacherProgress;
    public TextView tvDownloadTeacherStage;
    public TextView tvDownloadTeacherStatus;
    public ProgressBar pbDownloadGetAllMasterCircle;
    public ProgressBar pbDownloadGetAllMasterProgress;
    public TextView tvDownloadGetAllMasterStage;
    public TextView tvDownloadGetAllMasterStatus;
    public ProgressBar pbDownloadStudentDailyAttendanceCircle;
    public ProgressBar pbDownloadStudentDailyAttendanceProgress;
    public TextView tvDownloadStudentDailyAttendanceStage;
    public TextView tvDownloadStudentDailyAttendanceStatus;
    public ProgressBar pbDownloadTeacherDailyAttendanceCircle;
    public ProgressBar pbDownloadTeacherDailyAttendanceProgress;
    public TextView tvDownloadTeacherDailyAttendanceStage;
    public TextView tvDownloadTeacherDailyAttendanceStatus;
    public sync_master_tab_adapter pagerAdapter;
    public ProgressBar pbUploadStudentDailyAttendanceCircle;
    public ProgressBar pbUploadStudentDailyAttendanceProgress;
    public TextView tvUploadStudentDailyAttendanceStage;
    /**
     * The text of this status label is compared with the exact strings "Sync\nNeeded", "Up To
     * Date" and "No Data" in uploadStartSync, so the text written by setShared1 steers the next
     * upload.
     */
    public TextView tvUploadStudentDailyAttendanceStatus;
    public ProgressBar pbUploadStudentEnrollmentCircle;
    public ProgressBar pbUploadStudentEnrollmentProgress;
    public TextView tvUploadStudentEnrollmentStage;
    public TextView tvUploadStudentEnrollmentStatus;
    public ProgressBar pbUploadStudentPromotionCircle;
    public ProgressBar pbUploadStudentPromotionProgress;
    public TextView tvUploadStudentPromotionStage;
    public TextView tvUploadStudentPromotionStatus;
    public ProgressBar pbUploadStudentResultCircle;
    public ProgressBar pbUploadStudentResultProgress;
    public TextView tvUploadStudentResultStage;
    public TextView tvUploadStudentResultStatus;
    public ProgressBar pbUploadStudentTransferCircle;
    public ProgressBar pbUploadStudentTransferProgress;
    public TextView tvUploadStudentTransferStage;
    public TextView tvUploadStudentTransferStatus;
    public ProgressBar pbUploadTeacherDailyAttendanceCircle;
    public ProgressBar pbUploadTeacherDailyAttendanceProgress;
    public TextView tvUploadTeacherDailyAttendanceStage;
    public TextView tvUploadTeacherDailyAttendanceStatus;
    public TabLayout mTabLayout;
    public ViewPager viewPager;
    public Button btn_sync;
    public View downloadView;
    public View uploadView;
    /**
     * True lets the back button leave the screen; it is set false when a sync starts and true
     * again by the OK buttons of the closing dialogs or on request failure.
     */
    public boolean backstatus = true;
    private SyncAllMasterDAO syncAllMasterDAO;
    public int position;
    public boolean masterIcon;
    public boolean flagResetDataStop;
    public Context context;
    public APIInterface apiService;
    /**
     * Text of the most recently selected tab, as written by the tab listener.
     */
    private String tabtype = "";
    boolean flag = false;

    /**
     * Builds the screen: system bar handling, toolbar, pager with its two tabs, then the button
     * whose label and click action follow the selected tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_master);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        context = this;
        activity = this;

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // Light status bar appearance gives dark icons over the primary dark color set just above.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Sync Master");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Sync Master");
        }

        viewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        btn_sync = findViewById(R.id.btn_sync);

        // DAO on the app-wide database helper; iniDownload calls it before reading the
        // preferences.
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        setUPPager();

        // Any non-null value of this extra, even an empty string, rebuilds the pager and opens the
        // download page.
        if (getIntent().getStringExtra("sync_1213") != null)
            setUPPager1();

        // Initial label; the listener below only fires on later selections, so the starting tab
        // needs this check.
        if (mTabLayout.getSelectedTabPosition() == 1) {
            btn_sync.setText("DOWNLOAD DATA");
        } else {
            btn_sync.setText("UPLOAD DATA");
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // String.valueOf turns a null tab text into the text "null", so the isEmpty check
                // never meets a null.
                tabtype = String.valueOf(tab.getText());

                // Any text other than "Download Master", including "Upload Master", gives the
                // upload label.
                if (!tabtype.isEmpty() && tabtype.equals("Download Master")) {
                    btn_sync.setText("DOWNLOAD DATA");
                } else {
                    btn_sync.setText("UPLOAD DATA");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        btn_sync.setOnClickListener(v -> {
            // With && binding tighter than ||, the download path runs when the tab at position 1
            // is selected, or when the button text reads exactly "Download Master"; every other
            // case runs the upload path.
            if (!btn_sync.getText().toString().isEmpty() && btn_sync.getText().toString().equals("Download Master") || mTabLayout.getSelectedTabPosition() == 1) {
                iniDownload();
            } else {
                initUpload();
            }
        });
    }

    /**
     * Attaches a fresh tab adapter to the pager, links the tab strip to it and gives each tab the
     * custom view the adapter builds for its position.
     */
    public void setUPPager() {
        // ViewPager raises a limit below 1 to its default of 1, so with two pages both stay alive.
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new sync_master_tab_adapter(getSupportFragmentManager(), this);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    // The custom view replaces the default tab content; the adapter's getTabView
                    // must return a view for each index up to getTabCount.
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
            //set select first tab
            Objects.requireNonNull(Objects.requireNonNull(mTabLayout.getTabAt(0)).getCustomView()).setSelected(true);
        }
    }

    /**
     * Same setup as setUPPager, then moves to the second page; onCreate calls it after setUPPager,
     * so it replaces the adapter that was just installed.
     */
    public void setUPPager1() {
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new sync_master_tab_adapter(getSupportFragmentManager(), this);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
            //set select first tab
            Objects.requireNonNull(Objects.requireNonNull(mTabLayout.getTabAt(0)).getCustomView()).setSelected(true);
            // Because the tab strip is linked to the pager, moving to page 1 also selects tab 1,
            // which the label check in onCreate then sees.
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Sends the toolbar's up arrow through onBackPressed so the backstatus guard covers it as
     * well.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Menu items reach the same two entry points as the button; the call still falls through to
     * the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_download) {
            iniDownload();
        } else if (id == R.id.action_upload) {
            initUpload();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a network connection nothing happens and no message is shown.
     */
    public void initUpload() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (chkUploadStudentDailyAttendanceCanSync.isChecked() || chkUploadTeacherDailyAttendanceCanSync.isChecked()) {
                // Called from the click listener on the main thread, uploadStartSync runs its
                // runOnUiThread block at once, so backstatus is cleared after that block; dialog
                // OK buttons set it back later, on user taps.
                uploadStartSync();
                backstatus = false;
            } else {
                // Neither upload attendance box is checked: a modal warning with an OK button that
                // only closes it, leaving backstatus true.
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
                        .setTitle("Warning")
                        .setIcon(R.drawable.ic_warning_black_24dp)
                        .setCancelable(false)
                        .setMessage("Please Check Masters.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Checks the checkbox combination against the saved download flags and either warns or starts
     * downloadStartSync; with no network it does nothing.
     */
    public void iniDownload() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            try {

                syncAllMasterDAO.getAll();

            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Each master has a date string and a flag in the same preferences file; a missing
            // flag reads as false, which sends the check to the first-download branch below.
            SharedPreferences preference = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
            String allMasterL = preference.getString("allMaster", "");
            Boolean allMasterDownloadL = preference.getBoolean("allMasterDownload", false);
            Log.e("allMasterl", allMasterL);
            Log.e("allMasterDownload", String.valueOf(allMasterDownloadL));
            String allStudentL = preference.getString("allStudent", "");
            Boolean allStudentDownloadL = preference.getBoolean("allStudentDownload", false);
            Log.e("allStudent", allStudentL);
            Log.e("allStudentDownload", String.valueOf(allStudentDownloadL));
            String allStudentAttL = preference.getString("allStudentAtt", "");
            Boolean allStudentAttDownloadL = preference.getBoolean("allStudentAttDownload", false);
            Log.e("allStudentAtt", allStudentAttL);
            Log.e("allStudentAttDownload", String.valueOf(allStudentAttDownloadL));
            String allTeacherL = preference.getString("allTeacher", "");
            Boolean allTeacherDownloadL = preference.getBoolean("allTeacherDownload", false);
            Log.e("allTeacher", allTeacherL);
            Log.e("allTeacherDownload", String.valueOf(allTeacherDownloadL));
            String allTeacherAttL = preference.getString("allTeacherAtt", "");
            Boolean allTeacherAttDownloadL = preference.getBoolean("allTeacherAttDownload", false);
            Log.e("allTeacherAtt", allTeacherAttL);
            Log.e("allTeacherAttDownload", String.valueOf(allTeacherAttDownloadL));


            // When all five masters have been downloaded before, at most one box may be checked.
            // Example: master and teacher both checked meets the first branch and warns; only
            // teacher checked fails all five branches and reaches downloadStartSync.
            if (allMasterDownloadL && allStudentDownloadL && allStudentAttDownloadL && allTeacherDownloadL && allTeacherAttDownloadL) {
                if (chkDownloadGetAllMasterCanSync.isChecked() && (chkDownloadStudentsCanSync.isChecked() || chkDownloadStudentDailyAttendanceCanSync.isChecked() || chkDownloadTeacherDailyAttendanceCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                } else if (chkDownloadStudentsCanSync.isChecked() && (chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentDailyAttendanceCanSync.isChecked() || chkDownloadTeacherDailyAttendanceCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                } else if (chkDownloadStudentDailyAttendanceCanSync.isChecked() && (chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherDailyAttendanceCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                } else if (chkDownloadTeacherCanSync.isChecked() && (chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadStudentDailyAttendanceCanSync.isChecked() || chkDownloadTeacherDailyAttendanceCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                } else if (chkDownloadTeacherDailyAttendanceCanSync.isChecked() && (chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadStudentDailyAttendanceCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                } else {
                    // With no box checked this still runs; downloadStartSync then shows its
                    // completion dialog and refreshes the labels.
                    downloadStartSync();
                    backstatus = false;
                }
            } else {
                // When any flag is false, all five boxes must be checked; the first unchecked one
                // in the order master, students, student attendance, teacher attendance, teacher
                // is named in the warning.
                if (!chkDownloadGetAllMasterCanSync.isChecked()) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Get All Master");
                } else if (!chkDownloadStudentsCanSync.isChecked()) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Get All StudentMaster");
                } else if (!chkDownloadStudentDailyAttendanceCanSync.isChecked()) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Student Daily Attendance");
                } else if (!chkDownloadTeacherDailyAttendanceCanSync.isChecked()) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Teacher Daily Attendance");
                } else if (!chkDownloadTeacherCanSync.isChecked()) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check All TeacherMaster");
                } else if (!(chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadStudentDailyAttendanceCanSync.isChecked() || chkDownloadTeacherDailyAttendanceCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked())) {
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Masters.");
                } else {
                    // With all five checked, downloadStartSync starts only the enrollment-masters
                    // task, the first in its chain; what runs after it is up to that task.
                    downloadStartSync();
                    backstatus = false;
                }
            }
        }
    }

    /**
     * Modal dialog with one OK button that only closes it; it never changes backstatus, so
     * warnings leave the back button usable.
     */
    public void showAlert(String Title, int Icon, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
                .setTitle(Title)
                .setIcon(Icon)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The counts of today's students decide whether the student upload may start; what is started
     * depends on them, the checkboxes and the current status text.
     */
    public void uploadStartSync() {

        // Today's date in dd/MM/yyyy, in the device's default time zone; the DAO query below
        // receives this string, so stored attendance dates are matched in this same form.
        Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        int stdTotal = 0, smdTotal = 0;

        StudentDetailsDAO studentDetailsDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        StudentDAO studentDAO = new StudentDAO(STSApp.getAppInstance().getDatabaseHelper());
        StudentAttendanceMasterDAO studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        List<StudentDCM> stdList = new ArrayList<>();
        int totalSync = 0, totalNormal = 0;
        try {
            // All students known on the device; their count is the total that today's attendance
            // must cover.
            stdList = studentDetailsDAO.getAll();
            // Only today's attendance masters not yet synced are counted, so attendance from
            // earlier days does not reduce the remaining count.
            List<StudentAttendanceMasterDCM> listMstUnsync = studentAttendanceMasterDAO.getUnSyncedWithTypeAndDate(formattedDate);
            List<StudentAttendaceDCM> list = new ArrayList<>();
            if (listMstUnsync != null) {
                for (int i = 0; i < listMstUnsync.size(); i++) {
                    // Each master keeps its student rows as JSON; Gson returns null for a null
                    // string, which the check below handles by skipping that master.
                    listMstUnsync.get(i).list = new Gson().fromJson(listMstUnsync.get(i).studentListJson, new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                    }.getType());

                    if (listMstUnsync.get(i).list != null) {
                        smdTotal = listMstUnsync.get(i).list.size();
                        Log.e("ataaaaatlstTotall", "Std:-- " + listMstUnsync.get(i).standard + " - " + listMstUnsync.get(i).divisionId + "-- Total :-" + listMstUnsync.get(i).list.size());
                        // A row with "Y" adds to totalNormal and one with "N" to totalSync; rows
                        // with a null or any other value count in neither, so they stay in the
                        // remaining figure.
                        for (int j = 0; j < listMstUnsync.get(i).list.size(); j++) {
                            if (listMstUnsync.get(i).list.get(j).isPresent != null) {
                                if (listMstUnsync.get(i).list.get(j).isPresent.equals("Y")) {
                                    totalNormal++;
                                }
                            }
                            if (listMstUnsync.get(i).list.get(j).isPresent != null) {
                                if (listMstUnsync.get(i).list.get(j).isPresent.equals("N")) {
                                    totalSync++;
                                }
                            }
                        }
                    }
                }
            }
            // Example: 40 students with 25 "Y" and 10 "N" rows today gives remaining 5, so the
            // section check runs instead of the upload.
            stdTotal = stdList.size();

            Log.e("attlstTotalldasclll", "" + listMstUnsync.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Log.e("Totalldasclll", "" + stdTotal);
        Log.e("pre", "" + totalNormal);
        Log.e("abbs", "" + totalSync);
        Log.e("rmain", "" + (stdTotal - (totalNormal + totalSync)));

        // Students without attendance today hold the student upload back; the unassigned-student
        // check then says which students have no section, or asks for the missing sections.
        final int remaining = stdTotal - (totalNormal + totalSync);
        // Branch order matters: the student box with status "Sync\nNeeded" wins, then the student
        // box with nothing to send, then the teacher box, so with both boxes checked only one path
        // starts from here.
        activity.runOnUiThread(() -> {
            if (chkUploadStudentDailyAttendanceCanSync.isChecked() && activity.tvUploadStudentDailyAttendanceStatus.getText().equals("Sync\nNeeded")) {
                // Clears the student circle before either the section check or the upload starts.
                pbUploadStudentDailyAttendanceCircle.setProgress(0);
                if (remaining > 0) {
                    callCheckingAPi();
                } else {
                    // Every student has a "Y" or "N" row today, so the upload can start at once.
                    new SyncUploadStudentDailyAttendaceAsyncTask(activity).execute();
                }
                // AsyncTask.execute returns at once, so these labels show the database state when
                // the upload starts, not when it ends.
                setShared1();
            } else if (chkUploadStudentDailyAttendanceCanSync.isChecked() && (activity.tvUploadStudentDailyAttendanceStatus.getText().equals("Up To Date") || activity.tvUploadStudentDailyAttendanceStatus.getText().equals("No Data"))) {
                pbUploadStudentDailyAttendanceCircle.setProgress(0);
                // Student box checked but its label says there is nothing to send; the OK button
                // sets backstatus back to true.
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
                        .setTitle("There is no pending data to upload !...")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            backstatus = true;
                        })
                        .setIcon(android.R.drawable.checkbox_on_background)
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                if (activity != null && !activity.isFinishing())
                    alertDialog.show();
                setShared1();
            } else if (chkUploadTeacherDailyAttendanceCanSync.isChecked()) {
                pbUploadTeacherDailyAttendanceCircle.setProgress(0);
                // Unlike the student task, the teacher upload also receives the context.
                new SyncUploadTeacherDailyAttendaceAsyncTask(activity, context).execute();
                setShared1();
            } else {

                try {

                    // Through initUpload this is reached only when the student box is checked with
                    // an unexpected status and the teacher box is unchecked; it reports success
                    // without starting a task.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("Data synchronization Successfully...")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                dialog.dismiss();
                                backstatus = true;
                            }).setIcon(android.R.drawable.checkbox_on_background)
                            .create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    // A dialog must not be shown on a finishing or destroyed activity;
                    // BadTokenException is still caught in case the window has already gone.
                    if (!isFinishing() && !isDestroyed()) {
                        alertDialog.show();

                    }
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }

                setShared1();
            }

        });
    }

    /**
     * Asks the user to finish attendance for every standard-section; its OK button sets backstatus
     * back to true, and the status labels are refreshed straight away.
     */
    private void callCompletePopup() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity.context)
                        .setTitle("Upload Data")
                        .setMessage("Complete all standard-sections attendance before upload.")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            backstatus = true;
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert);

        // This icon replaces the one set in the builder chain, since the later call wins.
        builder.setIcon(R.drawable.alert_icon);
        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (activity != null && !activity.isFinishing()) {
            alertDialog.show();
        }

        setShared1();
    }

    /**
     * Asks the server which students of this school have no section and shows either that list or
     * the completion prompt; Retrofit on Android runs both callbacks on the main thread, so they
     * may touch views.
     */
    private void callCheckingAPi() {
        apiService = APIClient.getClient().create(APIInterface.class);
        LionUtilities.showProgressDialog(activity, "", "Try to login.....", false);
        HashMap<String, String> offrec = new HashMap<>();

        // School id from the first session row; with no session row, or on a SQLException, the
        // request is sent with an empty id.
        String school_id = "";
        try {
            SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
            if (sessionDAO.getAll().size() > 0) {
                school_id = sessionDAO.getAll().get(0).schoolId;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        offrec.put("school_id", school_id);

        Call<UnassignedStudentSectionBySchModel> call1 = apiService.getUnassignedStudentSectionBySch(offrec);
        call1.enqueue(new Callback<UnassignedStudentSectionBySchModel>() {
            @Override
            public void onResponse(Call<UnassignedStudentSectionBySchModel> call, Response<UnassignedStudentSectionBySchModel> response) {
                LionUtilities.dismissProgressDialog(activity);
                UnassignedStudentSectionBySchModel dataModel = response.body();
                // A null body or a null status only dismisses the progress dialog and sets
                // backstatus back to true; no popup appears.
                if (dataModel != null && dataModel.getStatus() != null) {
                    // Status 200 shows the list; 999 with a message shows only the completion
                    // prompt; 999 without a message, or any other status, shows the prompt plus a
                    // toast.
                    if (dataModel.getStatus() == 200) {
                        showPopup(dataModel.getPayload());
                    } else if (dataModel.getStatus() == 999 && dataModel.getMessage() != null) {
                        backstatus = true;
                        callCompletePopup();
                    } else {
                        backstatus = true;
                        callCompletePopup();
                        Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    backstatus = true;
                }
            }

            @Override
            public void onFailure(Call<UnassignedStudentSectionBySchModel> call, Throwable t) {
                // Network failure or a response that cannot be parsed: backstatus goes back to
                // true and the throwable's message is shown briefly.
                backstatus = true;
                LionUtilities.dismissProgressDialog(activity);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows one row per unassigned student from the API payload, or the completion prompt when the
     * payload is null.
     */
    private void showPopup(List<UnassignedStudentSectionBySchModel.Payload> payload) {

        if (payload != null) {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.dialog_missing_section, null);

                LinearLayout container = view.findViewById(R.id.listContainer);

                TextView tvMsg = view.findViewById(R.id.tvMsg);

                // Rows are numbered from 1, so the first reads "1.) " followed by enrollment
                // number, standard and name.
                int i = 1; // Row number
                // An empty payload still shows the dialog, with no rows, only the title and the
                // instruction text.
                for (UnassignedStudentSectionBySchModel.Payload enroll : payload) {

                    View itemView = inflater.inflate(R.layout.item_student_missing, container, false);

                    TextView tvNum = itemView.findViewById(R.id.tvNum);
                    TextView tvStandard = itemView.findViewById(R.id.tvStandard);

                    tvNum.setText(i + ".) ");
                    tvStandard.setText(enroll.getChildEnrollNo() + " - " + "Std: " + enroll.getStandard() + " - " + enroll.getStudentName());

                    container.addView(itemView);
                    i++;
                }
                tvMsg.setText("After assigning sections to above students, kindly come back here again and tap on \"Download Master\" before filling attendance for above students." + "\n\n");
                // This dialog keeps the builder's default cancelable setting, unlike the others
                // here, so closing it with back or an outside tap skips the OK handler and leaves
                // backstatus as it was.
                new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle("Kindly assign sections for below students in SATS website.")
                        .setView(view)
                        .setPositiveButton("OK", (dialog, which) -> {
                            dialog.dismiss();
                            backstatus = true;
                        })
                        .show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            callCompletePopup();
        }
    }

    /**
     * Sets all six upload status labels to one shared state: red "Sync\nNeeded" when any
     * attendance master of type "attendance" is unsynced, for any date, otherwise green "Up To
     * Date".
     */
    private void setShared1() {
        StudentAttendanceMasterDAO studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Unlike uploadStartSync, this count is not limited to today, so an unsynced master from
        // an earlier day keeps every upload label red.
        int totalUnSync = studentAttendanceMasterDAO.getUnSyncedWithType("attendance").size();
        if (totalUnSync > 0) {
            activity.tvUploadStudentEnrollmentStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentEnrollmentStatus.setBackgroundColor(getResources().getColor(R.color.red2));

            activity.tvUploadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));

            activity.tvUploadTeacherDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvUploadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));

            activity.tvUploadStudentResultStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentResultStatus.setBackgroundColor(getResources().getColor(R.color.red2));

            activity.tvUploadStudentPromotionStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentPromotionStatus.setBackgroundColor(getResources().getColor(R.color.red2));

            activity.tvUploadStudentTransferStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentTransferStatus.setBackgroundColor(getResources().getColor(R.color.red2));

        } else {
            activity.tvUploadStudentEnrollmentStatus.setText("Up To Date");
            activity.tvUploadStudentEnrollmentStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

            activity.tvUploadStudentDailyAttendanceStatus.setText("Up To Date");
            activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

            activity.tvUploadTeacherDailyAttendanceStatus.setText("Up To Date");
            activity.tvUploadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

            activity.tvUploadStudentResultStatus.setText("Up To Date");
            activity.tvUploadStudentResultStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

            activity.tvUploadStudentPromotionStatus.setText("Up To Date");
            activity.tvUploadStudentPromotionStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

            activity.tvUploadStudentTransferStatus.setText("Up To Date");
            activity.tvUploadStudentTransferStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }
    }

    /**
     * Starts only the first checked download, in the order master, students, student attendance,
     * teacher, teacher attendance; when none is checked, it reports completion and refreshes the
     * labels.
     */
    public void downloadStartSync() {
        if (chkDownloadGetAllMasterCanSync.isChecked()) {
            pbDownloadGetAllMasterCircle.setProgress(0);
            // AsyncTask.execute must be called on the main thread; runOnUiThread ensures this,
            // running at once when the caller is already on it.
            activity.runOnUiThread(() -> new SyncDownloadEnrollmentMastersAsyncTask(activity, false).execute());
        } else if (chkDownloadStudentsCanSync.isChecked()) {
            pbDownloadStudentsCircle.setProgress(0);

            activity.runOnUiThread(() -> new SyncDownloadAllStudentsAsyncTask(activity, false).execute());
        } else if (chkDownloadStudentDailyAttendanceCanSync.isChecked()) {
            pbDownloadStudentDailyAttendanceCircle.setProgress(0);
            activity.runOnUiThread(() -> new SyncDownloadStudentDailyAttendanceAsyncTask(activity, false).execute());
        } else if (chkDownloadTeacherCanSync.isChecked()) {
            pbDownloadTeacherCircle.setProgress(0);
            activity.runOnUiThread(() -> new SyncDownloadTeacherAsyncTask(activity, false).execute());
        } else if (chkDownloadTeacherDailyAttendanceCanSync.isChecked()) {
            pbDownloadTeacherDailyAttendanceCircle.setProgress(0);
            activity.runOnUiThread(() -> new SyncDownloadTeacherDailyAttendanceAsyncTask(activity, false).execute());
        } else {
            // No box checked, so no task runs and the flow ends here with backstatus set back by
            // the dialog's OK button.
            flag = false;
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Data Downloading Complete...")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        backstatus = true;
                    }).setIcon(android.R.drawable.checkbox_on_background)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            if (!isFinishing() && !isDestroyed()) {
                alertDialog.show();

            }
            // A failure while refreshing labels is only printed, so the completion dialog above
            // stays up.
            try {
                getShared();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the five download flags and paints each download status label green "Up To Date" or
     * red "Sync\nNeeded"; the date strings are only logged.
     */
    public void getShared() {
        SharedPreferences preference = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);

        String allMasterL = preference.getString("allMaster", "");
        Boolean allMasterDownloadL = preference.getBoolean("allMasterDownload", false);
        Log.e("allMasterl", allMasterL);
        Log.e("allMasterDownload", String.valueOf(allMasterDownloadL));

        String allStudentLL = preference.getString("allStudent", "");
        Boolean allStudentDownloadLL = preference.getBoolean("allStudentDownload", false);
        Log.e("allStudent", allStudentLL);
        Log.e("allStudentDownload", String.valueOf(allStudentDownloadLL));

        String allStudentAttL = preference.getString("allStudentAtt", "");
        Boolean allStudentAttDownloadL = preference.getBoolean("allStudentAttDownload", false);
        Log.e("allStudentAtt", allStudentAttL);
        Log.e("allStudentAttDownload", String.valueOf(allStudentAttDownloadL));

        String allTeacherL = preference.getString("allTeacher", "");
        Boolean allTeacherDownloadL = preference.getBoolean("allTeacherDownload", false);
        Log.e("allTeacher", allTeacherL);
        Log.e("allTeacherDownload", String.valueOf(allTeacherDownloadL));
        String allTeacherAttL = preference.getString("allTeacherAtt", "");
        Boolean allTeacherAttDownloadL = preference.getBoolean("allTeacherAttDownload", false);
        Log.e("allTeacherAtt", allTeacherAttL);
        Log.e("allTeacherAttDownload", String.valueOf(allTeacherAttDownloadL));

        // A false student flag is corrected from the database: if the student table has rows,
        // today's date and a true flag are saved.
        if (!allStudentDownloadLL) {
            StudentDetailsDAO studentDetailsDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
            try {
                List<StudentDCM> students = studentDetailsDAO.getAll();
                // With an empty student table the flag stays false and the student label stays
                // red.
                if (!students.isEmpty()) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
                    Calendar c = Calendar.getInstance();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = df.format(c.getTime());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("allStudent", formattedDate);
                    editor.putBoolean("allStudentDownload", true);
                    // apply writes the in-memory preferences at once, and getSharedPreferences
                    // returns the same object for the same name, so the re-read below already sees
                    // true. Example: flag false and 120 student rows gives a green student label
                    // in this same call.
                    editor.apply();


                    String allStudent = preference.getString("allStudent", "");
                    allStudentDownloadLL = preference.getBoolean("allStudentDownload", false);

                    Log.e("allStudent", allStudent);
                    Log.e("allStudentDownload", String.valueOf(allStudentDownloadLL));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Each label depends only on its flag.
        if (allMasterDownloadL) {
            activity.tvDownloadGetAllMasterStatus.setText("Up To Date");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadGetAllMasterStatus.setText("Sync\nNeeded");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (allStudentDownloadLL) {
            activity.tvDownloadStudentsStatus.setText("Up To Date");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadStudentsStatus.setText("Sync\nNeeded");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (allStudentAttDownloadL) {
            activity.tvDownloadStudentDailyAttendanceStatus.setText("Up To Date");
            activity.tvDownloadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvDownloadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (allTeacherDownloadL) {
            activity.tvDownloadTeacherStatus.setText("Up To Date");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadTeacherStatus.setText("Sync\nNeeded");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (allTeacherAttDownloadL) {
            activity.tvDownloadTeacherDailyAttendanceStatus.setText("Up To Date");
            activity.tvDownloadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadTeacherDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvDownloadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

    }

    /**
     * While a sync runs the screen stays: a toast appears and moveTaskToBack(false) sends the task
     * to the background, which happens only when this activity is the root of its task.
     */
    @Override
    public void onBackPressed() {
        if (backstatus) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please Wait Until All Process Till Not Finish...", Toast.LENGTH_SHORT).show();
            moveTaskToBack(false);
        }
    }

    /**
     * Modal message titled with the download-master label; its OK button sets backstatus back to
     * true, and nothing is shown once the activity is finishing.
     */
    public void ShowDialog(String msg) {
        if (!isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this)
                            .setTitle(FixLabels.alertDefaultTitleDownloadMaster)
                            .setCancelable(false)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> backstatus = true)
                            .setIcon(android.R.drawable.ic_dialog_alert);

            // Replaces the icon set in the builder chain, since the later call wins.
            builder.setIcon(R.drawable.alert_icon);
            AlertDialog alertDialog = builder.create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            if (activity != null && !activity.isFinishing()) {
                alertDialog.show();
            }
        }
    }
}
