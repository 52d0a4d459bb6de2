/*
 * Drives the launcher activity under Robolectric against the StubServer. Each test sets the
 * permissions and seeds the stored login, either in shared preferences or in the session table,
 * then builds a splash and reads which activity it starts. route advances the main looper in 250
 * ms steps until an intent with a component appears, which carries the run past the splash's 2 s
 * wait after the version reply. The version test edits the server's appVersion object before each
 * splash is built, because the splash reads it during its start. Uploads are checked by polling
 * the two attendance DAOs until their first rows report isSyncComplete.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.briromex.sts.ActivitiesPkg.SplashPkg.activity_splash;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** E1–E3: the launcher's permissions, routing by the stored login, the version check, uploads at start. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Prefix joined to the short class names in the cases and assertions to give the fully
     * qualified names that intents carry.
     */
    private static final String PKG = "com.briromex.sts.ActivitiesPkg.";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private static void grantAll() {
        // Grants exactly the names in SPLASH_PERMISSIONS, so the routing tests are not held at the
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
    }

    /**
     * The first test asserts the splash requests seven permissions, so this list and that count
     * have to stay in step.
     */
    private static final String[] SPLASH_PERMISSIONS = {
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.RECORD_AUDIO"};

    /** The screen the splash opens once the version reply is in and its 2 s are over. */
    static Intent route(Activity splash) {
        // A one-slot array, because the lambda below can only assign into an effectively final
        // reference.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each poll moves the fake clock 250 ms, so the splash's 2 s delay is crossed on the
            // eighth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Drains every started intent; the last one that has a component is the routing
            // target.
            for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) next[0] = started; // not the permission request
            }
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Leaves exactly one session row with the given designation, which the splash routes by when
     * no login preference is set. deleteAll runs first so a row from an earlier case cannot decide
     * the route.
     */
    static void storeSession(String dsgnId) {
        SessionDCM session = new SessionDCM();
        session.dsgnId = dsgnId;
        session.schoolId = "29200100101";
        session.empNo = "5001";
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        sessionDAO.deleteAll();
        sessionDAO.create(session);
    }

    private static void prefs(String file, String key, String value) {
        // commit writes synchronously, so a splash built on the next line already sees the value.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    @Test
    public void asksForEachPermissionAndGoesOnOnlyWhenAllAreGranted() {
        // setup runs create, start and resume, so the permission request has already been made
        // when the next lines read it.
        ActivityController<activity_splash> controller = Robolectric.buildActivity(activity_splash.class).setup();
        activity_splash splash = controller.get();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(7, asked.length);
        // Drops anything started during setup, so the next started intent is the one produced by
        // the denied result.
        shadowOf(splash).clearNextStartedActivities();
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // denied for good: the app's settings page
        splash.onRequestPermissionsResult(activity_splash.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        // When every permission is denied, the splash opens this package's app details settings
        // page.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.briromex.sts", settings.getData().toString());

        grantAll();
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this array reports every
        // permission as granted.
        int[] granted = new int[asked.length];
        controller.pause(); // the system's permission dialog covers the splash, and closes
        splash.onRequestPermissionsResult(activity_splash.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, granted);
        controller.resume();
        // After settling, 3 s of looper time clears the 2 s routing delay with a margin.
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent options = shadowOf(splash).getNextStartedActivity();
        assertEquals(PKG + "landing_pkg.LandingPageOptionActivity", options.getComponent().getClassName());
        // With CLEAR_TASK set, Back cannot return to the splash.
        assertTrue((options.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());
        // A second started intent would mean the resume triggered a second version check and a
        // second route.
        assertNull(shadowOf(splash).getNextStartedActivity()); // routed once, after one version check
    }

    @Test
    public void routesByTheStoredLogin() {
        grantAll();
        // An empty file column means the case is driven by the session row's designation, given in
        // the key column, instead of by a preference file.
        String[][] cases = {
                // file, key, value, second key, value, screen, SCHOOLPP extra
                {"NEWSCHOOL_LOGIN_DATA", "NEWSCHOOL_LOGIN_DATA", "{\"value\":\"{}\"}", null, null, "TutorialActivity.TutorialActivity", null},
                {"NEWSCHOOL_LOGIN_DATA", "NEWSCHOOL_LOGIN_DATA", "{\"value\":\"{}\"}", "NEWSCHOOL_TUTORIAL", "Y", "NewSchool.NewSchoolHomeActivity", null},
                {"PRIMARY_SCHOOL_LOGIN_DATA", "PRIMARY_SCHOOL_LOGIN_DATA", "{\"value\":\"{}\"}", null, null, "TutorialActivity.TutorialActivity", "Y"},
                {"PRIMARY_SCHOOL_LOGIN_DATA", "PRIMARY_SCHOOL_LOGIN_DATA", "{\"value\":\"{}\"}", "NEWPPSCHOOL_TUTORIAL", "Y", "PrimarySchool.activity.PrimarySchoolMainActivity", null},
                {"SCHOOL_INSPECTION_LOGIN_DATA", "SCHOOL_INSPECTION_LOGIN", "1100001", null, null, "SchoolInspection.SchoolInspectionDashboardActivity", null},
                {"COLLEGE_INSPECTION_LOGIN_DATA", "COLLEGE_INSPECTION_LOGIN", "2200001", null, null, "SchoolInspection.collegeInspection.PUInspectionDashboardActivity", null},
                {"", "P101", "", null, null, "landing_pkg.activity_landing", null},
                {"", "A111", "", null, null, "activity_landing_other.activity_landing_other", null},
        };
        for (String[] c : cases) {
            // All four login files are cleared for every case; otherwise a file left from an
            // earlier case could win over this case's login.
            for (String file : new String[]{"NEWSCHOOL_LOGIN_DATA", "PRIMARY_SCHOOL_LOGIN_DATA", "SCHOOL_INSPECTION_LOGIN_DATA", "COLLEGE_INSPECTION_LOGIN_DATA"}) {
                RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().clear().commit();
            }
            new SessionDAO(STSApp.getAppInstance().getDatabaseHelper()).deleteAll();
            if (c[0].isEmpty()) {
                storeSession(c[1]);
            } else {
                prefs(c[0], c[1], c[2]);
                // The second key is the tutorial-seen flag: without it the splash opens the
                // tutorial, and with it set to Y the splash opens that login's home.
                if (c[3] != null) prefs(c[0], c[3], c[4]);
            }
            // A fresh splash per case, so each case's routing starts from its own stored state.
            Intent next = route(Robolectric.buildActivity(activity_splash.class).setup().get());
            assertEquals(c[5], PKG + c[5], next.getComponent().getClassName());
            // Only the primary school login going to the tutorial carries SCHOOLPP "Y"; every
            // other case expects no such extra, and the case name is the failure message.
            assertEquals(c[5], c[6], next.getStringExtra("SCHOOLPP"));
            if (c[1].equals("P101")) {
                // With the server's unchanged version reply, the school head's home gets an empty
                // UPDATE_FLAG rather than no extra.
                assertEquals("", next.getStringExtra("UPDATE_FLAG"));
            }
        }
    }

    @Test
    public void forcedUpdateBlocksTheAppAndASoftOneIsPassedToTheHome() {
        grantAll();
        storeSession("P101");
        // The object is changed in place in the server's entry data, so a splash built after this
        // line receives minCode and latestCode 2.
        JsonObject version = server.data("entry").getAsJsonObject("appVersion");
        version.addProperty("minCode", 2);
        version.addProperty("latestCode", 2);
        activity_splash splash = Robolectric.buildActivity(activity_splash.class).setup().get();
        // Waits until the version reply has produced the update sheet.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet cannot be cancelled and its close button is gone, so the update button is the
        // only way out.
        assertFalse(shadowOf(sheet).isCancelable());
        assertEquals(View.GONE, sheet.findViewById(R.id.d_close).getVisibility());
        assertEquals("A new version of STS is available. Please update the app.",
                ((TextView) sheet.findViewById(R.id.txtMsg)).getText().toString());
        // 5 s is well past the 2 s routing delay, yet nothing is started while the update is
        // forced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity()); // no way past it
        sheet.findViewById(R.id.d_update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.briromex.sts",
                shadowOf(splash).getNextStartedActivity().getData().toString());

        // Lowering minCode to 1 while latestCode stays 2 turns the update into a soft one. The
        // home then receives UPDATE_FLAG "2" and the message with its first sentence in bold tags.
        version.addProperty("minCode", 1);
        Intent home = route(Robolectric.buildActivity(activity_splash.class).setup().get());
        assertEquals(PKG + "landing_pkg.activity_landing", home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("UPDATE_FLAG"));
        assertEquals("<b>A new version of STS is available.</b> Please update the app.", home.getStringExtra("UPDATE_MESSAGE"));
    }

    @Test
    public void pendingTeacherAndStudentAttendanceIsUploadedAtStart() throws SQLException {
        grantAll();
        storeSession("P101");
        // Sets the teacher attendance status preference before the splash starts, alongside the
        // unsynced teacher and student rows created below.
        prefs("TEACHER_ATTEN", "TEACHER_ATTEN_STATUS", "yes");
        TeacherAttendanceMasterDAO teacherDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        TeacherAttendanceMasterDCM teachers = new TeacherAttendanceMasterDCM();
        teachers.schoolId = "29200100101";
        teachers.shiftId = "shiftId";
        teachers.attendanceDate = "03/06/2024";
        // The teacher list is stored as a JSON array holding one record.
        teachers.teacherListJson = new Gson().toJson(Collections.singletonList(
                new TeacherAttendaceDCM(1, "", "T1001", "Suma", "", "R", true)));
        teacherDAO.create(teachers);
        StudentAttendanceMasterDAO studentDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        List<StudentAttendaceDCM> present = new ArrayList<>();
        // An empty present list, also stored as its JSON form "[]".
        StudentAttendanceMasterDCM students = new StudentAttendanceMasterDCM(0, "", "29200100101", "1", "1", "1",
                "2024-25", "03/06/2024", "5001", false, present, new Gson().toJson(present));
        students.tableType = "attendance";
        studentDAO.create(students);

        // route returns once the splash has routed; the uploads are then awaited separately.
        route(Robolectric.buildActivity(activity_splash.class).setup().get());
        // Polls both tables' first rows until both are marked synced; a database error is rethrown
        // as an AssertionError so it fails the test.
        TestSupport.waitFor(() -> {
            try {
                return teacherDAO.getAll().get(0).isSyncComplete && studentDAO.getAll().get(0).isSyncComplete;
            } catch (SQLException e) {
                throw new AssertionError(e);
            }
        });
    }
}
