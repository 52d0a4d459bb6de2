/*
 * Walks the student attendance screens as a user would: the filter that picks a class, the fill
 * screen that marks each student, the list of saved days and a student's profile. Each test seeds
 * the local tables with AttendanceData, opens the fill screen through fillFromFilter and checks
 * what StudentAttendanceMasterDAO stores for today's class 5 section A. The screens are linked
 * only by captured intents: each next activity is built from the intent the previous one started,
 * so the extras are exactly those the app sends. Row and click helpers idle the main looper around
 * each action so RecyclerView binds and the totals recomputed after a click have landed. The tall
 * screen qualifier keeps all three rows laid out, so view holders are found at any position.
 */
package com.briromex.sts.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg.student_attendace_filter_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.student_daily_attendace_management_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.ActivitiesPkg.School_Profile.Activity_School_Student_Profile;
import com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard.activity_student_attendance_dashboard;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** A1–A3: the student attendance filter, a day's attendance filled, edited and deleted, the saved days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StudentAttendanceTest {

    /**
     * Idles after setup so work the screen posts while loading, such as filling spinners or
     * showing the sync dialog, has run before the caller looks.
     */
    static student_attendace_filter_activity filter() {
        student_attendace_filter_activity filter = Robolectric.buildActivity(student_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    @Test
    public void filterOffersClassesWithStudentsAndOpensTheFillScreenOrTheDays() {
        AttendanceData.signedInAndSynced();
        student_attendace_filter_activity filter = filter();

        Spinner standards = filter.findViewById(R.id.spnStandard);
        Spinner sections = filter.findViewById(R.id.spnSection);
        assertEquals(1, standards.getCount()); // standard 6 has no students
        assertEquals("5", ((GenericSpinnerModel) standards.getSelectedItem()).title);
        assertEquals(1, sections.getCount()); // section B has no students
        assertEquals(3, ((Spinner) filter.findViewById(R.id.spnAttendaceBy)).getCount()); // Not Assigned + 2 teachers

        filter.findViewById(R.id.action_filter).performClick();
        Intent fill = shadowOf(filter).getNextStartedActivity();
        assertEquals(StudentFillAttendance.class.getName(), fill.getComponent().getClassName());
        assertEquals("insert", fill.getStringExtra("TRANSACTIONMODE"));
        assertEquals(AttendanceData.STANDARD, fill.getStringExtra("standardId"));
        assertEquals(AttendanceData.SECTION_A, fill.getStringExtra("sectionId"));
        assertEquals(AttendanceData.SHIFT, fill.getStringExtra("shiftId"));
        // With the teacher spinner left at its first entry, the extra is "0".
        assertEquals("0", fill.getStringExtra("attendanceBy"));
        // Compared against LionUtilities.getAca_Year() instead of a fixed value, so it follows
        // whatever that returns at run time.
        assertEquals(LionUtilities.getAca_Year(), fill.getStringExtra("academicYearId"));

        filter.findViewById(R.id.action_view).performClick();
        Intent days = shadowOf(filter).getNextStartedActivity();
        assertEquals(student_daily_attendace_management_activity.class.getName(), days.getComponent().getClassName());
        assertEquals("view", days.getStringExtra("fillflag"));
    }

    @Test
    public void withoutDownloadedMastersTheFilterAndTheDashboardAskForASync() {
        // Only the session exists: no masters, students or teachers, so both screens open a dialog
        // instead of their content.
        AttendanceData.signedIn();
        student_attendace_filter_activity filter = filter();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sync).performClick();
        Intent sync = shadowOf(filter).getNextStartedActivity();
        assertEquals(sync_master_activity.class.getName(), sync.getComponent().getClassName());
        assertEquals("yes", sync.getStringExtra("sync_1213"));

        activity_student_attendance_dashboard dashboard = Robolectric.buildActivity(activity_student_attendance_dashboard.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; no other screen is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void fillSavesPresentMealMilkAndSnfWithTheirTotals() {
        AttendanceData.signedInAndSynced();
        StudentFillAttendance fill = fillFromFilter();
        // The totals other than the class size carry a leading slash; all start at zero.
        assertEquals("3", text(fill, R.id.tvTotalStudent));
        assertEquals("/0", text(fill, R.id.tvTotalPresent));

        // Rows are ordered by enrolment number, not by insertion: the students were created as
        // E501003, E501001, E501002, yet row 0 is saved as E501001 and row 1 as E501002.
        click(fill, 0, R.id.chkPresent);
        click(fill, 0, R.id.chkMeal);
        click(fill, 0, R.id.chkMilk);
        click(fill, 0, R.id.eggRadio);
        click(fill, 1, R.id.chkPresent);
        click(fill, 1, R.id.chkMeal);
        click(fill, 1, R.id.RejectRadio);
        // The totals are recomputed on each click: two of three present and one absent; meals 2,
        // milk 1, egg 1, banana 0, because the refused item in row 1 counts under neither item
        // total.
        assertEquals("/2", text(fill, R.id.tvTotalPresent));
        assertEquals("/1", text(fill, R.id.tvTotalAbsent));
        assertEquals("/2", text(fill, R.id.tvTotalPresentMdm));
        assertEquals("/1", text(fill, R.id.tvTotalPresentMilk));
        assertEquals("/1", text(fill, R.id.tvTotalPresentEgg));
        assertEquals("/0", text(fill, R.id.tvTotalPresentBanana));

        // a refused SNF needs its reason before the day can be saved
        shadowOf(fill).clickMenuItem(R.id.action_submit);
        assertEquals("Please add reason for all refused SNF before submitting!", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) row(fill, 1).findViewById(R.id.tvReason)).setText("Allergic to egg");
        shadowOf(fill).clickMenuItem(R.id.action_submit);
        assertEquals("Are You Sure To Submit Attendance ?", dialogMessage());
        // tvclose is the dialog's confirm button; pressing it saves the day and finishes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvclose).performClick();

        assertTrue(fill.isFinishing());
        assertEquals("insert", shadowOf(fill).getResultIntent().getStringExtra("TRANSACTIONMODE"));
        StudentAttendanceMasterDCM day = savedToday();
        assertEquals("attendance", day.tableType);
        assertEquals("29200100101", day.schoolId);
        assertEquals(AttendanceData.SHIFT, day.shiftId);
        assertEquals("5001", day.crtUsr);
        assertEquals(false, day.isSyncComplete);
        List<StudentAttendaceDCM> students = students(day);
        // The trailing space shows snfReason is an empty string: a null would print as "null". The
        // absent row below has both the SNF item and the reason empty.
        assertEquals("E501001 Y Y Y E ", flags(students.get(0)));
        assertEquals("E501002 Y Y N R Allergic to egg", flags(students.get(1)));
        assertEquals("E501003 N N N  ", flags(students.get(2)));
    }

    @Test
    public void aSavedDayIsEditedFromTheFilterThenDeletedFromTheDayList() {
        AttendanceData.signedInAndSynced();
        StudentFillAttendance fill = fillFromFilter();
        click(fill, 0, R.id.chkPresent);
        click(fill, 0, R.id.chkMeal);
        submitAndConfirm(fill);

        // the filter now opens today's saved day for editing
        fill = fillFromFilter();
        // With a row already saved for today, the same filter click opens the fill screen in
        // update mode with the earlier choices checked.
        assertEquals("update", fill.getIntent().getStringExtra("TRANSACTIONMODE"));
        assertTrue(((CheckBox) row(fill, 0).findViewById(R.id.chkMeal)).isChecked());
        assertEquals("/1", text(fill, R.id.tvTotalPresent));
        click(fill, 2, R.id.chkPresent);
        click(fill, 0, R.id.chkPresent); // absent again: meal, milk and SNF go with it
        submitAndConfirm(fill);
        // The latest dialog is still the confirm prompt, now worded for an update.
        assertEquals("Are You Sure To Update Attendance ?", dialogMessage());
        assertEquals("update", shadowOf(fill).getResultIntent().getStringExtra("TRANSACTIONMODE"));
        List<StudentAttendaceDCM> students = students(savedToday());
        // E501001 lost its meal when it was made absent; E501003 is present with no meal, milk or
        // SNF because only presence was clicked.
        assertEquals("E501001 N N N  ", flags(students.get(0)));
        assertEquals("E501003 Y N N  ", flags(students.get(2)));

        // the saved days of the class; a day opens in update mode and can be deleted there
        student_attendace_filter_activity filter = filter();
        filter.findViewById(R.id.action_view).performClick();
        // The day list is built from the intent the filter's view button started, so it gets the
        // same class extras.
        student_daily_attendace_management_activity days = Robolectric.buildActivity(
                student_daily_attendace_management_activity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
        RecyclerView list = days.findViewById(R.id.recycler_attendance_days);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The card's date is the day key in dd/MM/yyyy, as today() formats it.
        assertEquals(today(), ((TextView) card.findViewById(R.id.tvYearName)).getText().toString());
        assertEquals("Not Synced", ((TextView) card.findViewById(R.id.tvSyncState)).getText().toString());
        card.findViewById(R.id.llEdit).performClick();
        Intent open = shadowOf(days).getNextStartedActivity();
        assertEquals("" + savedToday().id, open.getStringExtra("autoAttendaceId"));

        fill = Robolectric.buildActivity(StudentFillAttendance.class, open).setup().get();
        // Delete removes the saved row at once, with no confirm dialog between the menu click and
        // the lookup below.
        shadowOf(fill).clickMenuItem(R.id.action_delete);
        assertNull(new StudentAttendanceMasterDAO(AttendanceData.db()).getDetailUsingDate(today(), AttendanceData.STANDARD, AttendanceData.SECTION_A));
        // The fill screen's result is handed back to the day list as its onActivityResult would
        // receive it; the list then reloads to no days and shows its empty message.
        shadowOf(days).receiveResult(open, Activity.RESULT_OK, shadowOf(fill).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, days.findViewById(R.id.tvNoRecord).getVisibility());
    }

    @Test
    public void searchNarrowsTheClassAndAStudentOpensTheProfile() {
        AttendanceData.signedInAndSynced();
        StudentFillAttendance fill = fillFromFilter();
        SearchView search = (SearchView) fill.binding.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // "bha" matches only Bharath's name; "E50100" matches all three enrolment numbers; the
        // lower-case "e501003" still matches, so the filter ignores case and leaves Chetan as row
        // 0.
        search.setQuery("bha", false);
        assertEquals(1, ((RecyclerView) fill.findViewById(R.id.recyclerStudent)).getAdapter().getItemCount());
        search.setQuery("E50100", false);
        assertEquals(3, ((RecyclerView) fill.findViewById(R.id.recyclerStudent)).getAdapter().getItemCount());
        search.setQuery("e501003", false);

        click(fill, 0, R.id.btnStuProfile);
        Intent open = shadowOf(fill).getNextStartedActivity();
        assertEquals("E501003", open.getStringExtra("Enrollment"));
        Activity profile = Robolectric.buildActivity(Activity_School_Student_Profile.class, open).setup().get();
        // The profile shows the last name before the first, and stu_gender "1" as Male.
        assertEquals("K Chetan", text(profile, R.id.tv_StuName).trim());
        assertEquals("Male", text(profile, R.id.tv_StuGender));
    }

    @Test
    public void aDaySavedWhileSearchingKeepsTheWholeClass() {
        AttendanceData.signedInAndSynced();
        StudentFillAttendance fill = fillFromFilter();
        SearchView search = (SearchView) fill.binding.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("bha", false);
        // The search leaves Bharath alone in the list at position 0; the saved day still holds all
        // three students, with the two hidden ones absent.
        click(fill, 0, R.id.chkPresent); // Bharath, the only row shown
        submitAndConfirm(fill);
        List<StudentAttendaceDCM> students = students(savedToday());
        assertEquals(3, students.size());
        assertEquals("E501001 N N N  ", flags(students.get(0)));
        assertEquals("E501002 Y N N  ", flags(students.get(1)));
    }

    @Test
    public void aSchoolWithoutMiddayMealsFillsPresenceOnly() {
        AttendanceData.signedInAndSynced();
        // Overrides the flag AttendanceData stored, before the fill screen is built, which hides
        // the meal and SNF totals and each row's milk box and item choice.
        STSApp.getAppInstance().getSharedPreferences("DownloadManager", 0).edit().putString("isMDMSchool", "No").commit();
        StudentFillAttendance fill = fillFromFilter();
        assertEquals(View.GONE, fill.findViewById(R.id.llMeal).getVisibility());
        assertEquals(View.GONE, fill.findViewById(R.id.llSNF).getVisibility());
        assertEquals(View.GONE, row(fill, 0).findViewById(R.id.chkMilk).getVisibility());
        assertEquals(View.GONE, row(fill, 0).findViewById(R.id.llRadio).getVisibility());
    }

    /**
     * Clicks the filter's action with its default picks, the only standard and section with
     * students; the fill screen opens in insert mode, or in update mode once today's day is saved.
     */
    static StudentFillAttendance fillFromFilter() {
        student_attendace_filter_activity filter = filter();
        filter.findViewById(R.id.action_filter).performClick();
        StudentFillAttendance fill = Robolectric.buildActivity(StudentFillAttendance.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return fill;
    }

    /**
     * The screen finishing shows the save went through the confirm prompt rather than stopping at
     * a validation dialog.
     */
    static void submitAndConfirm(StudentFillAttendance fill) {
        shadowOf(fill).clickMenuItem(R.id.action_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvclose).performClick();
        assertTrue(fill.isFinishing());
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so the looper is idled
     * first.
     */
    static View row(StudentFillAttendance fill, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fill.findViewById(R.id.recyclerStudent);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so the totals and dependent checkboxes the click updates are current
     * for the next assertion.
     */
    static void click(StudentFillAttendance fill, int position, int view) {
        row(fill, position).findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /**
     * Reads the message of whichever dialog opened last: the validation prompt or the confirm
     * prompt.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /**
     * Uses the dd/MM/yyyy form under which the day row is stored and looked up.
     */
    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Looks the day up by date, standard title and section id, failing the test when no row is
     * stored.
     */
    static StudentAttendanceMasterDCM savedToday() {
        StudentAttendanceMasterDCM day = new StudentAttendanceMasterDAO(AttendanceData.db())
                .getDetailUsingDate(today(), AttendanceData.STANDARD, AttendanceData.SECTION_A);
        assertNotNull(day);
        return day;
    }

    /**
     * The students of a day are kept as one JSON string; the TypeToken keeps the list's element
     * type for Gson.
     */
    static List<StudentAttendaceDCM> students(StudentAttendanceMasterDCM day) {
        return new Gson().fromJson(day.studentListJson, new TypeToken<List<StudentAttendaceDCM>>() {
        }.getType());
    }

    /**
     * String concatenation prints nulls as "null", so the expected strings tell empty values apart
     * from missing ones.
     */
    static String flags(StudentAttendaceDCM s) {
        return s.serverEnrollmentId + " " + s.isPresent + " " + s.isPresentMeal + " " + s.isPresentMilk + " " + s.snfItem + " " + s.snfReason;
    }
}
