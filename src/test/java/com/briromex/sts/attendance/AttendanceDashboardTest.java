/*
 * Drives the class-wise attendance dashboard and the school activity dashboard against local
 * tables seeded by AttendanceData and the stub server's data. The first test checks one class tile
 * before and after a day is filled through StudentAttendanceTest's helpers, then follows the
 * tile's dialog back into the fill screen. The second test adds a day to the server's attendance
 * data and reads every count tile the activity dashboard builds from the reply. The tall screen
 * qualifier on the class keeps every list row laid out, so view holders can be found by position.
 */
package com.briromex.sts.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard.DashboardActivity;
import com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard.activity_student_attendance_dashboard;
import com.briromex.sts.R;
import com.briromex.sts.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A4: today's tiles per class section; A5: the activity counts from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class AttendanceDashboardTest {

    @Test
    public void tilesCountTodaysAttendanceAndReopenTheDayTheFilterSaved() {
        AttendanceData.signedInAndSynced();
        // setup() takes the activity through create, start and resume, so the tiles are built from
        // the tables as seeded.
        ActivityController<activity_student_attendance_dashboard> controller =
                Robolectric.buildActivity(activity_student_attendance_dashboard.class).setup();
        activity_student_attendance_dashboard dashboard = controller.get();
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_student_dashboard);
        assertEquals(1, tiles.getAdapter().getItemCount()); // 5-B and 6-A have no students
        assertEquals("5-A", tile(tiles, R.id.section_dashboard));
        assertEquals("3", tile(tiles, R.id.count_dashboard));

        // The day is saved through the real filter and fill screens rather than written to the
        // table, so the tile reads the same row the app stores.
        StudentFillAttendance fill = StudentAttendanceTest.fillFromFilter();
        StudentAttendanceTest.click(fill, 0, R.id.chkPresent);
        StudentAttendanceTest.click(fill, 1, R.id.chkPresent);
        StudentAttendanceTest.submitAndConfirm(fill);

        // The fill screen saved while the dashboard was in the background; only pausing and
        // resuming it shows that the counts are reloaded on resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile spreads its numbers over lines and spaces, so whitespace is collapsed before
        // the total of 3 is compared with the 2 marked present and the 1 left absent.
        assertEquals("3 / 2 / 1", tile(tiles, R.id.count_dashboard).replaceAll("\\s+", " "));
        assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sync_status).getVisibility());

        // the tile's dialog finds the day the filter saved: the two screens key a class alike
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_filter).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StudentFillAttendance.class.getName(), open.getComponent().getClassName());
        assertEquals("update", open.getStringExtra("TRANSACTIONMODE"));
        // The extra is a String, so the saved row's numeric id is turned into text before it is
        // compared.
        assertEquals("" + StudentAttendanceTest.savedToday().id, open.getStringExtra("autoAttendaceId"));
        assertEquals(AttendanceData.STANDARD, open.getStringExtra("standardId"));
    }

    @Test
    public void activityDashboardShowsTheCountsOfTheSchoolHeadsCity() {
        AttendanceData.signedIn();
        StubServer server = TestSupport.server();
        // Formatted as dd/MM/yyyy to match the attendance_date of the server record, so the added
        // day counts as today's.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Three children: present Y, Y, N; meal Y, N, N; milk Y, N, N; SNF items "B", "R" and
        // empty. The asserted counts come from these: 2 present, 1 absent, 1 meal, 1 milk, 0 eggs
        // and 1 banana, so "R" adds to none of the item tiles.
        JsonObject day = JsonParser.parseString("{\"school_id\":\"29200100101\",\"standard\":\"5\",\"division_id\":\"501\","
                + "\"attendance_date\":\"" + today + "\",\"list\":["
                + "{\"child_enroll_no\":\"E501001\",\"is_present\":\"Y\",\"is_present_mdm\":\"Y\",\"is_present_milk\":\"Y\",\"snf_item\":\"B\"},"
                + "{\"child_enroll_no\":\"E501002\",\"is_present\":\"Y\",\"is_present_mdm\":\"N\",\"is_present_milk\":\"N\",\"snf_item\":\"R\"},"
                + "{\"child_enroll_no\":\"E501003\",\"is_present\":\"N\",\"is_present_mdm\":\"N\",\"is_present_milk\":\"N\",\"snf_item\":\"\"}]}").getAsJsonObject();
        ((JsonArray) server.data("attendance").get("dailyAttendance")).add(day);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("(29200100101)", ((TextView) dashboard.findViewById(R.id.schoolId)).getText().toString());
        RecyclerView grid = dashboard.findViewById(R.id.recyclerGridView2);
        // Counts come from a server reply handled on the main looper, so the test polls until the
        // grid is shown and has tiles.
        TestSupport.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);

        // LinkedHashMap keeps the grid's tile order, so the toString comparison below also checks
        // the order of the labels.
        Map<String, String> counts = new LinkedHashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            counts.put(((TextView) tile.findViewById(R.id.label)).getText().toString(),
                    ((TextView) tile.findViewById(R.id.total_count)).getText().toString());
        }
        assertEquals("{Schools=1, Attendance Taken Today=1, Students Present=2, Students Absent=1, Meals Served=1, "
                + "Milk Served=1, Eggs Given=0, Bananas Given=1, Teachers Present=0}", counts.toString());
        // The progress view is hidden once the counts are in.
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressStock).getVisibility());
    }

    /**
     * Reads a view of the first tile only, idling the main looper first so a pending rebind is
     * applied before the text is read.
     */
    private static String tile(RecyclerView tiles, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(view)).getText().toString();
    }
}
