/*
 * These tests cover the school head's home, activity_landing: its module menu, the taps on it, its
 * count tiles, the soft-update sheet and logout. The setup step stores one session both in the
 * ORMLite session table and in STSApp, so the home starts as a signed-in school. home() builds the
 * screen and waits until the menu adapter has items, whether they came from the server or from the
 * cached menu rows. offline() removes the active network, and tap() clicks a menu row, runs the
 * main looper and takes the started intent.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.ORMLite.DataAccessObject.AppMenuDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

/** E14: the P101 home: module grid (server, cache), taps, count tiles, soft update, logout. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomeTest {
    /**
     * The stub server is kept in a field so tests can change its data before building the home.
     */
    private StubServer server;

    @Before
    public void signedInSchoolHead() {
        server = TestSupport.server();
        // what activity_login leaves for hm101
        SessionDCM session = new SessionDCM();
        session.dsgnId = "P101";
        session.schoolId = "29200100101";
        session.schoolName = "GHPS Kengeri";
        session.firstName = "Lakshmi Devi";
        SessionDAO sessionDAO = new SessionDAO(helper());
        // Clearing the table first leaves exactly one session row.
        sessionDAO.deleteAll();
        sessionDAO.create(session);
        // The in-memory session is set as well as the stored row; the logout test checks that both
        // are cleared.
        STSApp.getAppInstance().setSessionDCM(session);
    }

    private static DatabaseHelper helper() {
        return STSApp.getAppInstance().getDatabaseHelper();
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active NetworkInfo, the connectivity manager reports the device as offline for
        // the rest of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static activity_landing home(Intent intent) {
        activity_landing home = Robolectric.buildActivity(activity_landing.class, intent).setup().get();
        // The menu loads asynchronously, so the wait lasts until its adapter has at least one
        // item.
        TestSupport.waitFor(() -> menu(home).getAdapter().getItemCount() > 0);
        return home;
    }

    private static RecyclerView menu(activity_landing home) {
        return home.findViewById(R.id.recy_menu);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Intent tap(activity_landing home, int position) {
        menu(home).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper lets the click's posted work run, including any dialog, before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void menuComesFromTheServerAndFromItsCacheWhenOffline() {
        activity_landing home = home(new Intent());
        assertEquals(10, menu(home).getAdapter().getItemCount());
        assertEquals("Student Attendance", text(menu(home), 0, R.id.country_name));
        assertEquals("Additional Sections", text(menu(home), 9, R.id.country_name));
        assertEquals("GHPS Kengeri (29200100101)", ((TextView) home.findViewById(R.id.school_name)).getText().toString());
        // a module that needs the network is marked
        assertEquals(View.VISIBLE, menu(home).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ineticon).getVisibility());
        // All 10 server modules are written to the AppMenu table, which is what the offline home
        // reads later.
        assertEquals(10, new AppMenuDAO(helper()).getAll().size());

        // the server's menu changes, but offline the home shows the menu it cached
        JsonArray serverMenu = server.data("entry").getAsJsonArray("menu");
        // The server now has 9 modules. The offline home still showing 10 proves its menu came
        // from the cache.
        serverMenu.remove(serverMenu.size() - 1);
        offline();
        activity_landing offlineHome = home(new Intent());
        assertEquals(10, menu(offlineHome).getAdapter().getItemCount());
        assertEquals("Additional Sections", text(menu(offlineHome), 9, R.id.country_name));
    }

    @Test
    public void offlineTapOnAModuleThatNeedsTheNetworkIsRefusedOthersOpen() {
        // Opening the home online first fills the menu cache that the offline home needs.
        home(new Intent()); // caches the menu
        offline();
        activity_landing home = home(new Intent());

        assertNull(tap(home, 5)); // Notifications, NET_REQUIRED "Y"
        // Only the dialog's message is read; the tap starts no screen.
        assertEquals("Please check your internet connection. This module works only online.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A module with network flag "N" still opens while offline.
        Intent opened = tap(home, 0); // Student Attendance, "N"
        assertEquals("com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg.student_attendace_filter_activity",
                opened.getComponent().getClassName());
    }

    @Test
    public void schoolBoundaryOpensTheTutorialFirstThenItsHome() {
        activity_landing home = home(new Intent());
        // Until the tutorial is marked as seen, this tile opens the tutorial with SCHOOL set to
        // "Y" and isSchoolAddSec set to "N".
        Intent boundary = tap(home, 8); // School Boundary
        assertEquals("com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity", boundary.getComponent().getClassName());
        assertEquals("Y", boundary.getStringExtra("SCHOOL"));
        assertEquals("N", boundary.getStringExtra("isSchoolAddSec"));

        // the tutorial, once seen, is skipped
        home.getSharedPreferences("SCHOOL_LOGIN_DATA", 0).edit().putString("SCHOOL_TUTORIAL", "Y").commit();
        // With SCHOOL_TUTORIAL set to "Y", the Additional Sections tile skips the tutorial and
        // opens the school home with isSchoolAddSec set to "Y".
        Intent sections = tap(home, 9); // Additional Sections
        assertEquals("com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRHomeActivity", sections.getComponent().getClassName());
        assertEquals("Y", sections.getStringExtra("isSchoolAddSec"));
    }

    @Test
    public void tilesCountTheSchoolsLocalData() throws SQLException {
        // The seeded data is two teachers, one standard, three sections and three students (two
        // with gender "1", one with "2"). There are also three attendance rows for today covering
        // two distinct sections, one of them twice.
        TeacherDAO teachers = new TeacherDAO(helper());
        teachers.create(new TeacherDCM());
        teachers.create(new TeacherDCM());
        SyncAllMasterDAO masters = new SyncAllMasterDAO(helper());
        masters.create(new SyncAllMasterDCM(0, "1", "1", "1", "allStandard", "", ""));
        masters.create(new SyncAllMasterDCM(0, "11", "A", "A", "allSections", "", "1"));
        masters.create(new SyncAllMasterDCM(0, "12", "B", "B", "allSections", "", "1"));
        masters.create(new SyncAllMasterDCM(0, "13", "C", "C", "allSections", "", "1"));
        StudentDetailsDAO students = new StudentDetailsDAO(helper());
        for (String gender : new String[]{"1", "2", "1"}) {
            StudentDCM student = new StudentDCM();
            student.stuGender = gender;
            students.create(student);
        }
        // Using today's date in dd/MM/yyyy keeps the attendance rows on the current day whenever
        // the test runs.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        StudentAttendanceMasterDAO attendance = new StudentAttendanceMasterDAO(helper());
        for (String section : new String[]{"11", "12", "12"}) {
            attendance.create(new StudentAttendanceMasterDCM(0, "", "29200100101", "1", section, "1", "2026-27",
                    today, "P101", false, null, "[]"));
        }

        activity_landing home = home(new Intent());
        // Advancing the main looper clock by six seconds lets the posted count updates reach their
        // final values before the tiles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the counts run up
        RecyclerView tiles = home.findViewById(R.id.recy_dashboard);
        assertEquals("2", text(tiles, 0, R.id.total_count));
        assertEquals("1", text(tiles, 1, R.id.total_count));
        // Collapsing runs of whitespace, line breaks included, makes the check independent of how
        // the tile wraps its parts.
        assertEquals("2 / 3 / 1", text(tiles, 2, R.id.total_count).replaceAll("\\s+", " "));
        assertEquals("3 / 2", text(tiles, 3, R.id.total_count).replaceAll("\\s+", " "));
    }

    @Test
    public void softUpdateFromTheSplashCanBeClosed() {
        // UPDATE_FLAG set to "2" with a message asks for the soft update. The message's bold tags
        // are rendered, so the text below holds no markup.
        home(new Intent().putExtra("UPDATE_FLAG", "2").putExtra("UPDATE_MESSAGE", "<b>Version 2</b> is out"));
        Dialog sheet = null;
        // Several dialogs may be showing, so the sheet is found as the one with a d_close view; if
        // more than one has it, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.d_close) != null) sheet = d;
        }
        assertEquals("Version 2 is out", ((TextView) sheet.findViewById(R.id.txtMsg)).getText().toString());
        View close = sheet.findViewById(R.id.d_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // The close button dismisses the sheet, so the update is optional.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLogin() throws SQLException {
        activity_landing home = home(new Intent());
        shadowOf(home).clickMenuItem(R.id.action_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();

        assertEquals(0, new SessionDAO(helper()).getAll().size());
        // Logout resets the in-memory session as well, leaving its school id empty rather than
        // null.
        assertEquals("", STSApp.getSessionDCM().schoolId);
        assertEquals("com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.activity_login",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
