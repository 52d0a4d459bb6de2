/*
 * Runs the school head's home screen. onCreate fits the layout to the system bars, sets up the
 * toolbar and the session header, and attaches the module grid to the shared gridItems list. It
 * then shows the soft-update sheet if the splash asked for it and loads the menu: from the server
 * into APP_MENU when online, and always displayed from APP_MENU. onResume rebuilds the count tiles
 * from local tables every time the screen returns. A tap on a grid item goes through ItemOnClick
 * and moduleFor, which build Intents by class name. Logout clears the session and opens the login
 * screen.
 */
package com.briromex.sts.ActivitiesPkg.landing_pkg;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.landing_pkg.Adapters.HomeGridAdapter;
import com.briromex.sts.ActivitiesPkg.landing_pkg.Adapters.landing_dashboard_Adapter;
import com.briromex.sts.ActivitiesPkg.landing_pkg.Models.GridItem;
import com.briromex.sts.DomainModels.AppMenuDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.landing_dashboard_model;
import com.briromex.sts.ORMLite.DataAccessObject.AppMenuDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a school head (P101): count tiles from the local database, the module grid from the
 * server's menu (kept in APP_MENU and read from there when offline), the soft-update notice passed
 * on by the splash, and logout.
 */
public class activity_landing extends AppCompatActivity implements ItemOnClick {

    /** The modules are named by class, as each comes into the build with its own area. */
    private static final String MODULES = "com.briromex.sts.ActivitiesPkg.";

    /**
     * Holds this activity so the Retrofit callback and the dialog listeners can use it as their
     * Context.
     */
    private activity_landing instance;
    private AppMenuDAO appMenuDAO;
    private RecyclerView recy_dashboard;
    /**
     * The same list object is handed to HomeGridAdapter in onCreate, and showMenu clears and
     * refills it in place instead of building a new list.
     */
    private final List<GridItem> gridItems = new ArrayList<>();
    private HomeGridAdapter homeGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        instance = this;

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Light status bar appearance means dark status bar icons over the colorPrimaryDark
        // background set above.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("SATS");
        toolbar.setLogo(R.mipmap.ic_launcher);

        // The session is read once here. If a field is null, Java string concatenation prints
        // "null" in the header.
        SessionDCM session = STSApp.getSessionDCM();
        ((TextView) findViewById(R.id.school_name)).setText(session.schoolName + " (" + session.schoolId + ")");
        ((TextView) findViewById(R.id.f_name)).setText(session.firstName);

        appMenuDAO = new AppMenuDAO(STSApp.getAppInstance().getDatabaseHelper());
        recy_dashboard = findViewById(R.id.recy_dashboard);
        // The count tiles use two columns, and the module grid below uses three.
        recy_dashboard.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView recy_menu = findViewById(R.id.recy_menu);
        recy_menu.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is attached before loadMenu runs, so showMenu's notifyDataSetChanged always
        // has an adapter to refresh.
        homeGridAdapter = new HomeGridAdapter(gridItems, this);
        recy_menu.setAdapter(homeGridAdapter);

        // Only the value "2" shows the sheet. Calling equals on the literal also covers a missing
        // extra, which gives null.
        if ("2".equals(getIntent().getStringExtra("UPDATE_FLAG"))) {
            showSoftUpdate(getIntent().getStringExtra("UPDATE_MESSAGE"));
        }
        loadMenu();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the tiles appear on the first show as well
        // as on every return.
        super.onResume();
        // Counted again on each return, as the modules change the local data.
        showTiles();
    }

    /** The menu from the server when online, stored in place of the cached one; else the cache. */
    private void loadMenu() {
        // Offline, the cached APP_MENU rows are shown at once and no request or progress dialog is
        // made.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showMenu();
            return;
        }
        // The dialog is dismissed in both onResponse and onFailure, so it closes whatever the
        // outcome.
        LionUtilities.showProgressDialog(instance, "", "Loading menu...", false);
        STSApp.getAppInstance().getApiRef().geAppMenuCall("YOUR_API_KEY").enqueue(new Callback<List<AppMenuDCM>>() {
            @Override
            public void onResponse(Call<List<AppMenuDCM>> call, Response<List<AppMenuDCM>> response) {
                LionUtilities.dismissProgressDialog(instance);
                List<AppMenuDCM> menu = response.body();
                // The cache is replaced only by a successful, non-empty menu. A failed, empty or
                // null response keeps the previous APP_MENU rows, so the grid is not wiped.
                if (response.isSuccessful() && menu != null && !menu.isEmpty()) {
                    // The old rows are deleted first so that menu entries the server no longer
                    // sends do not linger next to the new ones.
                    appMenuDAO.deleteAll();
                    appMenuDAO.create(menu);
                }
                // Both callbacks end by reading APP_MENU, so the grid always shows the stored
                // menu, whether freshly saved or left from before.
                showMenu();
            }

            @Override
            public void onFailure(Call<List<AppMenuDCM>> call, Throwable t) {
                LionUtilities.dismissProgressDialog(instance);
                showMenu();
            }
        });
    }

    private void showMenu() {
        // Clearing first keeps repeated calls from duplicating the entries.
        gridItems.clear();
        for (AppMenuDCM item : appMenuDAO.getAll()) {
            gridItems.add(new GridItem(item.MENU_ID, item.MENU_NAME, menuImage(item.MENU_ID), item.NET_REQUIRED));
        }
        homeGridAdapter.notifyDataSetChanged();
    }

    private static int menuImage(String menuId) {
        // A String switch throws NullPointerException on a null MENU_ID. Any id not listed gets
        // the logo, and "3"/"8" and "9"/"10" share an icon.
        switch (menuId) {
            case "1":
                return R.drawable.boy;
            case "2":
                return R.drawable.ic_edit;
            case "3":
            case "8":
                return R.drawable.ic_baseline_text_snippet_24;
            case "4":
                return R.drawable.rice;
            case "5":
                return R.drawable.ic_baseline_cloud_upload_24;
            case "6":
                return R.drawable.alert_icon;
            case "7":
                return R.drawable.ic_baseline_remove_red_eye_24;
            case "9":
            case "10":
                return R.drawable.ic_baseline_circle_green;
            default:
                return R.drawable.logo;
        }
    }

    /**
     * Tiles of the school's local data, in the order landing_dashboard_Adapter shows them:
     * teachers, standards, students as boys/girls/total, and sections (the adapter adds how many
     * have attendance today).
     */
    private void showTiles() {
        // New DAOs are created on each call, so the counts always come from the current tables.
        DatabaseHelper helper = STSApp.getAppInstance().getDatabaseHelper();
        SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(helper);
        // If the student query throws, all three counts stay 0. The total counts every row, so a
        // gender other than "1" or "2" adds to the total only: 10 rows with four "1" and five "2"
        // give "4/5/10".
        int boys = 0, girls = 0, students = 0;
        try {
            List<StudentDCM> all = new StudentDetailsDAO(helper).getAll();
            students = all.size();
            for (StudentDCM student : all) {
                if ("1".equals(student.stuGender)) boys++;
                else if ("2".equals(student.stuGender)) girls++;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List<landing_dashboard_model> tiles = new ArrayList<>();
        // Concatenating with "" turns the count into the String the tile model takes.
        tiles.add(new landing_dashboard_model(R.drawable.ic_edit, "Teachers", "" + new TeacherDAO(helper).getCount()));
        tiles.add(new landing_dashboard_model(R.drawable.ic_baseline_text_snippet_24, "Standards",
                "" + count(syncAllMasterDAO.getByTypes("allStandard"))));
        tiles.add(new landing_dashboard_model(R.drawable.boy, "Boys / Total / Girls", boys + "/" + girls + "/" + students));
        tiles.add(new landing_dashboard_model(R.drawable.girl, "Sections / Attendance Today",
                "" + count(syncAllMasterDAO.getByTypes("allSections"))));
        // A new adapter is set on each call rather than updating the old one.
        recy_dashboard.setAdapter(new landing_dashboard_Adapter(tiles));
    }

    private static int count(List<SyncAllMasterDCM> rows) {
        // A null result from getByTypes is shown as 0 rather than failing.
        return rows == null ? 0 : rows.size();
    }

    /** A tap on a module: one that needs the network is refused while offline. */
    @Override
    public void ItemOnClick(String name, String net_status) {
        // Only the exact value "Y" needs the network; any other value, including null, opens the
        // module while offline.
        if ("Y".equals(net_status) && !NetworkUtil.isNetworkAvailable(this)) {
            LionUtilities.showDialogMessage(instance, "Please check your internet connection. This module works only online.");
            return;
        }
        // moduleFor gives null for an unknown MENU_ID, and then the tap does nothing.
        Intent intent = moduleFor(name);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The screen that a MENU_ID of getSatsAppMenu opens. */
    private Intent moduleFor(String menuId) {
        switch (menuId) {
            case "1":
                return module("AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg.student_attendace_filter_activity");
            case "2":
                return module("AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg.teacher_attendace_filter_activity");
            case "3":
                return module("Student_attendance_dashboard.activity_student_attendance_dashboard");
            case "4":
                return module("Student_attendance_dashboard.DashboardActivity");
            case "5":
                return module("SyncMaster.sync_master_activity");
            case "6":
                return module("Notificatio_Dashboard.Notificatio_Dashboard");
            case "7":
                return module("NewuploadImageActivity.NewImageUploadActivity");
            case "8":
                // The module receives the current academic year from LionUtilities.getAca_Year()
                // as "aca_year".
                return module("FurnitureDetails.FurnitureDetailSectionActivity").putExtra("aca_year", LionUtilities.getAca_Year());
            case "9":
                // Menu "9" opens the existing school's boundary ("N"), and "10" below opens its
                // additional sections ("Y").
                return schoolBoundary("N");
            case "10":
                return schoolBoundary("Y");
            default:
                return null;
        }
    }

    /**
     * The existing school's boundary ("N") or its additional sections ("Y"): the tutorial first,
     * which marks SCHOOL_TUTORIAL seen; after that the boundary home directly.
     */
    private Intent schoolBoundary(String isSchoolAddSec) {
        // A missing SCHOOL_TUTORIAL key reads as "", so until it is set to "Y" the tutorial is
        // opened instead.
        if ("Y".equals(getSharedPreferences("SCHOOL_LOGIN_DATA", MODE_PRIVATE).getString("SCHOOL_TUTORIAL", ""))) {
            return module("SchoolRR.SchoolRRHomeActivity").putExtra("isSchoolAddSec", isSchoolAddSec);
        }
        return module("TutorialActivity.TutorialActivity").putExtra("SCHOOL", "Y").putExtra("isSchoolAddSec", isSchoolAddSec);
    }

    private Intent module(String name) {
        // The class is resolved only at startActivity, so it must exist under MODULES in this app
        // and be declared as an activity, or Android throws ActivityNotFoundException.
        return new Intent().setClassName(this, MODULES + name);
    }

    /** The splash's soft update: the same sheet as the forced one, but it can be closed. */
    private void showSoftUpdate(String message) {
        // With a null root, the layout's own size params are dropped, which is why the window is
        // then sized to full width and content height.
        View view = LayoutInflater.from(instance).inflate(R.layout.bottom_sheet2, null);
        final Dialog sheetDialog = new Dialog(instance);
        sheetDialog.setContentView(view);
        sheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets only the sheet layout's own background show.
        sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For a null or empty message, the layout's default text stays. Otherwise the message is
        // shown as HTML.
        if (message != null && !message.isEmpty()) {
            ((TextView) view.findViewById(R.id.txtMsg)).setText(Html.fromHtml(message));
        }
        Button btnUpdate = view.findViewById(R.id.d_update);
        Button btnClose = view.findViewById(R.id.d_close);
        btnClose.setVisibility(View.VISIBLE);
        btnUpdate.setOnClickListener(v -> {
            sheetDialog.dismiss();
            // Opens this app's store listing, built from getPackageName(), with ACTION_VIEW after
            // closing the sheet.
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        });
        btnClose.setOnClickListener(v -> sheetDialog.dismiss());
        sheetDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            View view = LayoutInflater.from(instance).inflate(R.layout.logout_dialog, null);
            final Dialog logoutDialog = new Dialog(instance);
            logoutDialog.setContentView(view);
            logoutDialog.setCancelable(true);
            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            view.findViewById(R.id.logout).setOnClickListener(v -> {
                logoutDialog.dismiss();
                // Both the stored session rows and the in-memory SessionDCM are cleared before the
                // login screen starts, so no later screen reads the old user.
                new SessionDAO(STSApp.getAppInstance().getDatabaseHelper()).deleteAll();
                STSApp.getAppInstance().setSessionDCM(new SessionDCM());
                startActivity(module("LoginPkg.Activities.activity_login"));
                // Finishing removes the home screen from the back stack, so Back from login cannot
                // return to it.
                finish();
            });
            view.findViewById(R.id.cancel).setOnClickListener(v -> logoutDialog.dismiss());
            logoutDialog.show();
            return true;
        }
        // Any other item, such as the home or up button, is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
