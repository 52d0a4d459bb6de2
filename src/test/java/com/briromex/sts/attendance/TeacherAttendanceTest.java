/*
 * Robolectric tests drive the teacher-attendance screens from start to finish. The filter's menu
 * action starts the shift's day list, the list's fill button starts the fill screen, and a
 * confirmed submit stores a master row whose teacher marks are a Gson-serialised list. Every test
 * first calls AttendanceData.signedInAndSynced() and reads stored rows back through
 * TeacherAttendanceMasterDAO on AttendanceData.db(). The helpers work in a fixed order: a click
 * records a started intent on the clicked screen, and open() then consumes that intent to build
 * the next screen. The last test seeds a synced day and checks what the sync screen reports.
 */
package com.briromex.sts.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg.teacher_attendace_filter_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** A6: the teacher attendance filter and the shift's saved days; A7: a teacher day filled and edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TeacherAttendanceTest {

    /**
     * Builds the filter screen, lets its queued main-looper work run, then clicks the filter menu
     * item. The intent the filter started is used to build the days screen, so whatever extras the
     * filter put there reach it unchanged.
     */
    private static teacher_daily_attendace_management_activity daysFromFilter() {
        teacher_attendace_filter_activity filter = Robolectric.buildActivity(teacher_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(filter).clickMenuItem(R.id.action_filter);
        // The filter finishes itself after starting the days screen; this is checked before its
        // started intent is read.
        assertTrue(filter.isFinishing());
        return Robolectric.buildActivity(teacher_daily_attendace_management_activity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second open() on the
     * same screen needs a fresh click first. The idle after setup lets work the fill screen posted
     * during creation finish before the test reads its views.
     */
    private static teacher_attendance_fill open(Activity from) {
        teacher_attendance_fill fill = Robolectric.buildActivity(teacher_attendance_fill.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return fill;
    }

    /**
     * Idles first because row views exist only after posted layout passes.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and
     * .itemView would then throw.
     */
    private static View row(teacher_attendance_fill fill, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) fill.findViewById(R.id.recycler_student)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps submit and presses the positive button of the newest alert, which is the confirmation.
     * The idle runs what the confirmation posts, so any follow-up alert, such as the refusal
     * checked later, is already showing when this returns.
     */
    private static void submit(teacher_attendance_fill fill) {
        shadowOf(fill).clickMenuItem(R.id.action_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The anonymous TypeToken subclass carries the generic type, so Gson builds
     * TeacherAttendaceDCM objects rather than lists of maps.
     */
    private static List<TeacherAttendaceDCM> teachers(TeacherAttendanceMasterDCM day) {
        return new Gson().fromJson(day.teacherListJson, new TypeToken<List<TeacherAttendaceDCM>>() {
        }.getType());
    }

    @Test
    public void filterOpensTheShiftsDaysWhereANewDayStarts() {
        AttendanceData.signedInAndSynced();
        teacher_daily_attendace_management_activity days = daysFromFilter();
        Intent extras = days.getIntent();
        // The filter's choice of standard, shift and section, plus the signed-in teacher as
        // attendanceBy, all travel as string extras.
        assertEquals("105", extras.getStringExtra("standardId"));
        assertEquals(AttendanceData.SHIFT, extras.getStringExtra("shiftId"));
        assertEquals(AttendanceData.SECTION_A, extras.getStringExtra("sectionId"));
        assertEquals("T1001", extras.getStringExtra("attendanceBy"));
        // No day is saved yet, so the days screen shows its no-record view.
        assertEquals(View.VISIBLE, days.findViewById(R.id.tvNoRecord).getVisibility());

        days.findViewById(R.id.btnFillAttendance).performClick();
        Intent fill = shadowOf(days).getNextStartedActivity();
        assertEquals(teacher_attendance_fill.class.getName(), fill.getComponent().getClassName());
        // A new day is filled in insert mode and carries no autoAttendaceId, because there is no
        // saved row to point at.
        assertEquals("insert", fill.getStringExtra("TRANSACTIONMODE"));
        assertNull(fill.getStringExtra("autoAttendaceId"));
        assertEquals(AttendanceData.SHIFT, fill.getStringExtra("shiftId"));
    }

    @Test
    public void aTeacherDayIsSavedListedAndEdited() {
        AttendanceData.signedInAndSynced();
        teacher_daily_attendace_management_activity days = daysFromFilter();
        days.findViewById(R.id.btnFillAttendance).performClick();
        // peek leaves the intent queued, so open() can still consume it. The peeked copy is reused
        // later as the request intent for receiveResult.
        Intent insert = shadowOf(days).peekNextStartedActivity();
        teacher_attendance_fill fill = open(days);
        // The shift has two teachers and none starts ticked. Ticking T1002 gives 1 present and
        // leaves 2 − 1 = 1 absent.
        assertEquals("Teacher :2", ((TextView) fill.findViewById(R.id.tvtotalTeacher)).getText().toString());
        row(fill, 1).findViewById(R.id.chkPresent).performClick(); // Manjunath, T1002
        assertEquals("Present :1", ((TextView) fill.findViewById(R.id.tvtotalPresent)).getText().toString());
        assertEquals("Absent :1", ((TextView) fill.findViewById(R.id.tvtotalAbsent)).getText().toString());
        submit(fill);

        assertTrue(fill.isFinishing());
        assertEquals("insert", shadowOf(fill).getResultIntent().getStringExtra("TRANSACTIONMODE"));
        // A saved day sets TEACHER_ATTEN_STATUS to "yes"; the "no" default is read only if the key
        // was never written.
        assertEquals("yes", STSApp.getAppInstance().getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE)
                .getString("TEACHER_ATTEN_STATUS", "no"));
        TeacherAttendanceMasterDCM day = new TeacherAttendanceMasterDAO(AttendanceData.db())
                .getDetailUsingDate(StudentAttendanceTest.today());
        assertEquals(AttendanceData.SHIFT, day.shiftId);
        assertEquals("29200100101", day.schoolId);
        // A freshly saved day is marked as not yet synced.
        assertFalse(day.isSyncComplete);
        List<TeacherAttendaceDCM> marks = teachers(day);
        // An unticked teacher is stored as N with no time. A ticked one gets Y and an HH:mm time
        // such as "09:30", which is what the \d\d:\d\d check accepts.
        assertEquals("T1001 N null", marks.get(0).stsTeacherId + " " + marks.get(0).isPresent + " " + marks.get(0).timeOfAttendance);
        assertEquals("T1002 Y", marks.get(1).stsTeacherId + " " + marks.get(1).isPresent);
        String time = marks.get(1).timeOfAttendance;
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));

        // the shift's days list it; a second new day on the same date is refused
        shadowOf(days).receiveResult(insert, Activity.RESULT_OK, shadowOf(fill).getResultIntent());
        RecyclerView list = days.findViewById(R.id.recycler_attendance_days);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(StudentAttendanceTest.today(), ((TextView) card.findViewById(R.id.tvYearName)).getText().toString());
        // A second insert for the same date gets through the confirmation and then shows the
        // refusal alert, and the fill screen stays open instead of finishing.
        days.findViewById(R.id.btnFillAttendance).performClick();
        fill = open(days);
        submit(fill);
        assertEquals("Attendance Already Filled Up..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(fill.isFinishing());

        // The card's edit link opens the same fill screen in update mode, with the saved ticks
        // restored.
        card.findViewById(R.id.llEdit).performClick();
        fill = open(days);
        assertEquals("update", fill.getIntent().getStringExtra("TRANSACTIONMODE"));
        assertTrue(((CheckBox) row(fill, 1).findViewById(R.id.chkPresent)).isChecked());
        row(fill, 0).findViewById(R.id.chkPresent).performClick();
        submit(fill);
        assertEquals("update", shadowOf(fill).getResultIntent().getStringExtra("TRANSACTIONMODE"));
        // The row is reloaded by its id, passed as a string.
        marks = teachers(new TeacherAttendanceMasterDAO(AttendanceData.db()).getDetail("" + day.id));
        assertEquals("T1001 Y", marks.get(0).stsTeacherId + " " + marks.get(0).isPresent);
        // Re-saving in update mode keeps the original attendance time of a teacher who was already
        // present.
        assertEquals(time, marks.get(1).timeOfAttendance);
    }

    /**
     * After select-all, unticking one row must leave that teacher saved as absent rather than
     * keeping the all-present state: T1001 becomes N and T1002 stays Y.
     */
    @Test
    public void aTeacherUnmarkedAfterAllPresentIsSavedAbsent() {
        AttendanceData.signedInAndSynced();
        teacher_daily_attendace_management_activity days = daysFromFilter();
        days.findViewById(R.id.btnFillAttendance).performClick();
        teacher_attendance_fill fill = open(days);
        fill.findViewById(R.id.allcheck).performClick(); // everyone present
        row(fill, 0).findViewById(R.id.chkPresent).performClick(); // Suma, T1001, absent again
        submit(fill);
        List<TeacherAttendaceDCM> marks = teachers(new TeacherAttendanceMasterDAO(AttendanceData.db())
                .getDetailUsingDate(StudentAttendanceTest.today()));
        assertEquals("T1001 N", marks.get(0).stsTeacherId + " " + marks.get(0).isPresent);
        assertEquals("T1002 Y", marks.get(1).stsTeacherId + " " + marks.get(1).isPresent);
    }

    @Test
    public void syncMasterCountsOnlyUnsyncedTeacherDaysAsPending() {
        AttendanceData.signedInAndSynced();
        TeacherAttendanceMasterDAO dao = new TeacherAttendanceMasterDAO(AttendanceData.db());
        TeacherAttendanceMasterDCM day = new TeacherAttendanceMasterDCM();
        day.attendanceDate = "01/12/2026";
        day.shiftId = AttendanceData.SHIFT;
        day.isSyncComplete = true; // as the upload leaves it
        dao.create(day);
        // The status flag says "No" and the only stored day is already synced, so "Up To Date"
        // shows that the pending state follows the rows' isSyncComplete and not this flag.
        STSApp.getAppInstance().getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE).edit()
                .putString("TEACHER_ATTEN_STATUS", "No").commit();

        sync_master_activity sync = Robolectric.buildActivity(sync_master_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Up To Date", sync.tvUploadTeacherDailyAttendanceStatus.getText().toString());
    }
}
