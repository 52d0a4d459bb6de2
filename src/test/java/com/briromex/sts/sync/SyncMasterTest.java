/*
 * Robolectric tests that drive the app's sync screen, its attendance screens and its background
 * upload tasks against the test server from TestSupport. They then check both the local ORMLite
 * tables and the JSON the server holds. Each test starts signed in as hm101 at SCHOOL, and a
 * download has to come before any attendance is filled, because the filter and fill screens read
 * the downloaded masters, students and teachers. Several tests edit the server's JSON between
 * steps to stage changes on the server side, such as a student leaving or a section being
 * assigned. Dialogs are awaited by polling, since the downloads and uploads finish off the main
 * thread.
 */
package com.briromex.sts.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg.student_attendace_filter_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.StudentFillAttendance;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg.teacher_attendace_filter_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.AutoSyncClass.SyncUploadStudentDailyAttendaceAsyncTask1;
import com.briromex.sts.AutoSyncClass.SyncUploadTeacherDailyAttendaceAsyncTask1;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.briromex.sts.Utility.LionUtilities;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/**
 * A8: the Sync Master's download of every box; A9: its upload of pending student and teacher days
 * and the unassigned-student check; A10 / E3: the background uploads the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SyncMasterTest {
    /**
     * School id used at each sign-in and by teacherDay; the server's refusal message in
     * aSaveTheServerRefusesLeavesTheDayUnsynced quotes it.
     */
    private static final String SCHOOL = "29200100101";
    /**
     * The tests edit the JsonObjects and arrays it hands out and expect the server to answer from
     * them afterwards, so one test's edits are seen by its later uploads and downloads.
     */
    private StubServer server;
    private DatabaseHelper db;

    /**
     * Runs before every test, so each one starts signed in as hm101 at SCHOOL.
     */
    @Before
    public void signIn() {
        server = TestSupport.server();
        db = STSApp.getAppInstance().getDatabaseHelper();
        signInAt(SCHOOL);
    }

    /** hm101's session (seed/entry.json) as the login stores it, at the given school. */
    private void signInAt(String schoolId) {
        // Every user named hm101 is stored, and deleteAll runs before each create, so with
        // duplicates the last one wins; with none, no session is stored but isMDMSchool is still
        // written.
        for (JsonElement e : server.data("entry").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("login_name").getAsString().equals("hm101")) {
                SessionDCM session = new Gson().fromJson(e, SessionDCM.class);
                // The seeded school is overridden, which lets the first test sign the same user
                // into a school the server does not know.
                session.schoolId = schoolId;
                // Both the stored session row and the app's in-memory session are replaced, so the
                // screens opened afterwards see this school whichever of the two they read.
                new SessionDAO(db).deleteAll();
                new SessionDAO(db).create(session);
                STSApp.getAppInstance().setSessionDCM(session);
            }
        }
        // commit rather than apply, so the flag is on disk before the next screen is built.
        prefs("DownloadManager").edit().putString("isMDMSchool", "Yes").commit();
    }

    private static SharedPreferences prefs(String file) {
        return STSApp.getAppInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The download tab is chosen by the sync_1213 extra: with it the button reads DOWNLOAD DATA,
     * and without it UPLOAD DATA. Idling the main looper runs the work setup posted before the
     * caller reads any view.
     */
    private static sync_master_activity openSync(boolean downloadTab) {
        Intent intent = new Intent(STSApp.getAppInstance(), sync_master_activity.class);
        if (downloadTab) intent.putExtra("sync_1213", "yes"); // as the attendance screens open it
        sync_master_activity sync = Robolectric.buildActivity(sync_master_activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sync;
    }

    /**
     * Returns null when there is no dialog, when it is not showing, or when it lacks that view, so
     * waitFor can poll this before the dialog exists.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for the dialog with that title, taps its OK and returns its message. */
    private static String awaitDialog(String title) {
        // title.equals is used on the left so a null from dialogText just means not yet. The
        // message is read before the OK click because dismissing makes dialogText return null.
        TestSupport.waitFor(() -> title.equals(dialogText(R.id.alertTitle)));
        String message = dialogText(android.R.id.message);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the OK button's handler run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Every box ticked, as a first download needs. */
    private static void downloadAll() {
        // Relies on every box being ticked when the screen opens; the first test shows that
        // unticking one makes the click only prompt.
        openSync(true).btn_sync.performClick();
        awaitDialog("Data Downloading Complete...");
    }

    private static String today() {
        // The same dd/MM/yyyy form that the DAO lookups take and that the server stores as
        // attendance_date.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /** Today's day of standard 5 section A from the filter, the first student present. */
    private static void fillTodaysClass() {
        // The filter's defaults lead to standard 5 section 501, which todaysClass then looks up.
        // The fill screen is built from the intent the filter started, because Robolectric does
        // not launch it.
        student_attendace_filter_activity filter = Robolectric.buildActivity(student_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.action_filter).performClick();
        StudentFillAttendance fill = Robolectric.buildActivity(StudentFillAttendance.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) fill.findViewById(R.id.recyclerStudent)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.chkPresent).performClick();
        shadowOf(fill).clickMenuItem(R.id.action_submit);
        // Closing the confirmation is what finishes the fill screen, which the assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvclose).performClick();
        assertTrue(fill.isFinishing());
    }

    private StudentAttendanceMasterDCM todaysClass() {
        // Standard by title 5 and section by id 501, which the download maps to section A of
        // standard id 105.
        return new StudentAttendanceMasterDAO(db).getDetailUsingDate(today(), "5", "501");
    }

    private static List<StudentAttendaceDCM> students(StudentAttendanceMasterDCM day) {
        // The day keeps its students as a JSON array string; the anonymous TypeToken subclass
        // keeps the List element type for Gson.
        return new Gson().fromJson(day.studentListJson, new TypeToken<List<StudentAttendaceDCM>>() {
        }.getType());
    }

    private static List<TeacherAttendaceDCM> teachers(TeacherAttendanceMasterDCM day) {
        return new Gson().fromJson(day.teacherListJson, new TypeToken<List<TeacherAttendaceDCM>>() {
        }.getType());
    }

    /**
     * Student records, dailyAttendance and teacherAttendance live in the server's attendance data,
     * while users and teachers live in entry. The seed holds two records in each attendance list,
     * so index 2 is the first one uploaded.
     */
    private JsonArray stored(String list) {
        return server.data("attendance").getAsJsonArray(list);
    }

    /**
     * Only ticks the two upload boxes and clicks; the caller waits for the outcome.
     */
    private static void upload(sync_master_activity sync, boolean students, boolean teachers) {
        sync.chkUploadStudentDailyAttendanceCanSync.setChecked(students);
        sync.chkUploadTeacherDailyAttendanceCanSync.setChecked(teachers);
        sync.btn_sync.performClick();
    }

    @Test
    public void downloadFillsEveryTableAsTheAttendanceScreensReadThem() throws Exception {
        // The unknown school makes Get All Master fail with 404, which first exercises the box
        // checks and the failure path.
        signInAt("29299999999"); // a school the server doesn't know
        sync_master_activity sync = openSync(true);
        assertEquals("DOWNLOAD DATA", sync.btn_sync.getText().toString());
        // The box checks run on the click itself, so each prompt can be read without waiting.
        sync.chkDownloadTeacherCanSync.setChecked(false); // a first download needs every box
        sync.btn_sync.performClick();
        assertEquals("Please Check All TeacherMaster", dialogText(android.R.id.message));
        sync.chkDownloadTeacherCanSync.setChecked(true);
        sync.chkDownloadStudentDailyAttendanceCanSync.setChecked(false);
        sync.btn_sync.performClick();
        assertEquals("Please Check Student Daily Attendance", dialogText(android.R.id.message));
        sync.chkDownloadStudentDailyAttendanceCanSync.setChecked(true);
        sync.btn_sync.performClick();
        // The failed stage is awaited before its message is read, and no allMasterDownload flag
        // may be left behind.
        TestSupport.waitFor(() -> "Failed".equals(sync.tvDownloadGetAllMasterStage.getText().toString()));
        assertEquals("Get All Master could not be downloaded: the server answered 404", dialogText(android.R.id.message));
        assertFalse(prefs("DownloadManager").getBoolean("allMasterDownload", false));

        // The same screen is clicked again, without reopening, and now downloads for SCHOOL.
        signInAt(SCHOOL);
        sync.btn_sync.performClick();
        awaitDialog("Data Downloading Complete...");
        SharedPreferences flags = prefs("DownloadManager");
        // For each box, for example allMaster, the flag allMasterDownload is true and the key
        // allMaster holds today's date.
        for (String box : new String[]{"allMaster", "allStudent", "allStudentAtt", "allTeacher", "allTeacherAtt"}) {
            assertTrue(box, flags.getBoolean(box + "Download", false));
            assertEquals(box, today(), flags.getString(box, ""));
        }
        assertEquals("Up To Date", sync.tvDownloadTeacherDailyAttendanceStatus.getText().toString());
        // After a full download the Get All Master box comes back unticked.
        assertFalse(sync.chkDownloadGetAllMasterCanSync.isChecked());

        // masters: standards by title, sections under the standard's id, the year, the shift
        SyncAllMasterDAO masters = new SyncAllMasterDAO(db);
        // Standard 5 has server id 105, and its sections are found under that id: 501 is A, out of
        // two.
        SyncAllMasterDCM five = masters.getByTypes("allStandard").get(0);
        assertEquals("105 5", five.serverId + " " + five.titleEnglish);
        assertEquals(2, masters.getByTypes("allStandard").size());
        assertEquals("501 A", masters.getByTypesAndDependancy("allSections", "105").get(0).serverId + " "
                + masters.getByTypesAndDependancy("allSections", "105").get(0).titleEnglish);
        assertEquals(2, masters.getByTypesAndDependancy("allSections", "105").size());
        // The academic year list must include the year LionUtilities reports for today.
        assertTrue(masters.getByTypes("acadamicList").stream().anyMatch(y -> y.serverId.equals(LionUtilities.getAca_Year())));
        assertEquals("1 Morning", masters.getByTypes("allShiftMaster").get(0).serverId + " " + masters.getByTypes("allShiftMaster").get(0).titleEnglish);

        // the school's students keyed by standard title and section id, its teachers
        assertEquals(3, new StudentDetailsDAO(db).getAllStudent("5", "501").size());
        assertEquals(3, new StudentDetailsDAO(db).getAll().size());
        assertEquals("T1001 T1002", new TeacherDAO(db).getAll().get(0).stsTeacherId + " " + new TeacherDAO(db).getAll().get(1).stsTeacherId);

        // the stored days, synced, with names and the boxes' flags
        StudentAttendanceMasterDCM day = new StudentAttendanceMasterDAO(db).getDetailUsingDate("02/03/2026", "5", "501");
        assertTrue(day.isSyncComplete);
        assertEquals("transfer 1 1", day.tableType + " " + day.attendanceId + " " + day.shiftId);
        StudentAttendaceDCM asha = students(day).get(0);
        assertEquals("E501001 Asha true true true E", asha.serverEnrollmentId + " " + asha.stuFname + " "
                + asha.isPresentBool + " " + asha.isPresentMealBool + " " + asha.isPresentMilkBool + " " + asha.snfItem);
        // The third seeded student was absent that day.
        assertFalse(students(day).get(2).isPresentBool);
        TeacherAttendanceMasterDCM teacherDay = new TeacherAttendanceMasterDAO(db).getDetailUsingDate("02/03/2026");
        assertTrue(teacherDay.isSyncComplete);
        // Looked up by shift id 1, the Morning shift in the masters.
        assertEquals(1, new TeacherAttendanceMasterDAO(db).getTeachersAttendances("1").size());
        List<TeacherAttendaceDCM> marks = teachers(teacherDay);
        assertEquals("T1001 true 09:05", marks.get(0).stsTeacherId + " " + marks.get(0).isPresentBool + " " + marks.get(0).timeOfAttendance);
        assertEquals("T1002 false", marks.get(1).stsTeacherId + " " + marks.get(1).isPresentBool);
    }

    @Test
    public void uploadSendsThePendingDaysMarksThemSyncedAndTheServerHoldsThem() throws Exception {
        downloadAll();
        fillTodaysClass();
        teacher_attendace_filter_activity teacherFilter = Robolectric.buildActivity(teacher_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Teacher flow: filter, then the daily list, then the fill screen for today, where row 0
        // (T1001) is marked present and the submit is confirmed through the framework AlertDialog.
        shadowOf(teacherFilter).clickMenuItem(R.id.action_filter);
        teacher_daily_attendace_management_activity days = Robolectric.buildActivity(teacher_daily_attendace_management_activity.class,
                shadowOf(teacherFilter).getNextStartedActivity()).setup().get();
        days.findViewById(R.id.btnFillAttendance).performClick();
        teacher_attendance_fill teacherFill = Robolectric.buildActivity(teacher_attendance_fill.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) teacherFill.findViewById(R.id.recycler_student)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.chkPresent).performClick(); // T1001
        shadowOf(teacherFill).clickMenuItem(R.id.action_submit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        sync_master_activity sync = openSync(false);
        assertEquals("UPLOAD DATA", sync.btn_sync.getText().toString());
        // Before the upload, today's filled class shows as needing sync.
        assertEquals("Sync\nNeeded", sync.tvUploadStudentDailyAttendanceStatus.getText().toString());
        upload(sync, true, true);
        awaitDialog("Data synchronization Successfully...");
        assertTrue(sync.backstatus);

        StudentAttendanceMasterDCM day = todaysClass();
        assertTrue(day.isSyncComplete);
        // The day takes the id the server gave its third record, 3, and switches to tableType
        // transfer.
        assertEquals("transfer 3", day.tableType + " " + day.attendanceId);
        JsonObject held = stored("dailyAttendance").get(2).getAsJsonObject();
        assertEquals("3 " + today() + " 5 501", held.get("attendance_id").getAsString() + " " + held.get("attendance_date").getAsString()
                + " " + held.get("standard").getAsString() + " " + held.get("division_id").getAsString());
        assertEquals(3, held.getAsJsonArray("list").size());
        assertEquals("Y", held.getAsJsonArray("list").get(0).getAsJsonObject().get("is_present").getAsString());

        TeacherAttendanceMasterDCM teacherDay = new TeacherAttendanceMasterDAO(db).getDetailUsingDate(today());
        assertTrue(teacherDay.isSyncComplete);
        JsonObject entry = stored("teacherAttendance").get(2).getAsJsonObject();
        // The server stores teacher dates as dd-MM-yy, unlike the local dd/MM/yyyy.
        assertEquals("T1001 " + new SimpleDateFormat("dd-MM-yy").format(new Date()), entry.get("sts_teacher_id").getAsString()
                + " " + entry.get("attendance_Date").getAsString());
        // Only T1001 was marked present, so one entry joins the two seeded ones.
        assertEquals(3, stored("teacherAttendance").size()); // absent teachers aren't sent
        // The teacher upload leaves TEACHER_ATTEN_STATUS at No; the background test sets it to yes
        // alongside its unsent days.
        assertEquals("No", prefs("TEACHER_ATTEN").getString("TEACHER_ATTEN_STATUS", ""));
        assertEquals("Up To Date", sync.tvUploadStudentDailyAttendanceStatus.getText().toString());
    }

    @Test
    public void aSaveTheServerRefusesLeavesTheDayUnsynced() {
        downloadAll();
        fillTodaysClass();
        JsonArray students = stored("students");
        // The server no longer knows E501003, so the save of a day listing that student is
        // refused.
        students.remove(2); // E501003 left the school after the download

        sync_master_activity sync = openSync(false);
        upload(sync, true, false);
        assertEquals("Student E501003 is not enrolled in school " + SCHOOL, awaitDialog("Student attendance not uploaded"));
        assertTrue(sync.backstatus);
        // A refused day stays unsynced with tableType attendance, the server adds no record, and
        // the box stays ticked for a retry.
        assertFalse(todaysClass().isSyncComplete);
        assertEquals("attendance", todaysClass().tableType);
        assertEquals(2, stored("dailyAttendance").size());
        assertTrue(sync.chkUploadStudentDailyAttendanceCanSync.isChecked());
    }

    @Test
    public void studentsWithoutAttendanceTodayHoldTheUploadAndTheCheckSaysWhy() throws Exception {
        // deepCopy keeps the seeded student untouched; the copy keeps the other fields, so the
        // name shows as Dinesh K.
        JsonObject dinesh = stored("students").get(0).getAsJsonObject().deepCopy();
        dinesh.addProperty("child_enroll_no", "E501004");
        dinesh.addProperty("stu_fname", "Dinesh");
        dinesh.addProperty("stu_section", ""); // no section on the SATS website yet
        stored("students").add(dinesh);
        downloadAll();
        fillTodaysClass();

        // Dinesh has no section, so the upload is held and the dialog lists him as E501004 - Std:
        // 5 - Dinesh K.
        upload(openSync(false), true, false);
        TestSupport.waitFor(() -> "Kindly assign sections for below students in SATS website.".equals(dialogText(R.id.alertTitle)));
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.listContainer);
        assertEquals(1, rows.getChildCount());
        assertEquals("E501004 - Std: 5 - Dinesh K", ((TextView) rows.getChildAt(0).findViewById(R.id.tvStandard)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(todaysClass().isSyncComplete);
        // Nothing reaches the server: it still has its two seeded days.
        assertEquals(2, stored("dailyAttendance").size());

        // the section is set on the website and the students downloaded again: section B still has no day
        dinesh.addProperty("stu_section", "502");
        sync_master_activity sync = openSync(true);
        // The students box comes back unticked after the earlier download and must be ticked to
        // fetch them again.
        assertFalse(sync.chkDownloadStudentsCanSync.isChecked());
        sync.chkDownloadStudentsCanSync.setChecked(true);
        sync.btn_sync.performClick();
        awaitDialog("Data Downloading Complete...");
        assertEquals(1, new StudentDetailsDAO(db).getAllStudent("5", "502").size());
        upload(openSync(false), true, false);
        // Dinesh now sits in 5/502, which has no day filled today, so the upload stops with this
        // message and today's class stays unsynced.
        TestSupport.waitFor(() -> "Complete all standard-sections attendance before upload.".equals(dialogText(android.R.id.message)));
        assertFalse(todaysClass().isSyncComplete);
    }

    @Test
    public void backgroundUploadsAtStartSendEachDayAndKeepWhatTheServerRefuses() throws Exception {
        downloadAll();
        fillTodaysClass();
        // two teacher days as the teacher screen saves them; T1002 has since left the school
        TeacherAttendanceMasterDAO teacherDays = new TeacherAttendanceMasterDAO(db);
        // 14/12 marks only T1002 present and 15/12 only T1001.
        teacherDays.create(teacherDay("14/12/2026", "T1002"));
        teacherDays.create(teacherDay("15/12/2026", "T1001"));
        prefs("TEACHER_ATTEN").edit().putString("TEACHER_ATTEN_STATUS", "yes").commit();
        for (JsonElement t : server.data("entry").getAsJsonArray("teachers")) {
            if (t.getAsJsonObject().get("sts_teacher_id").getAsString().equals("T1002")) {
                // Moving T1002 to another school on the server makes its day be refused.
                t.getAsJsonObject().addProperty("school_id", "29210300303");
            }
        }

        // as activity_splash starts them
        AsyncTask<Void, Integer, Boolean> teachers = new SyncUploadTeacherDailyAttendaceAsyncTask1(STSApp.getAppInstance()).execute();
        AsyncTask<Void, Integer, Boolean> students = new SyncUploadStudentDailyAttendaceAsyncTask1(STSApp.getAppInstance()).execute();
        // Both tasks are polled until finished; neither result is read, only what they left in the
        // database and on the server.
        TestSupport.waitFor(() -> teachers.getStatus() == AsyncTask.Status.FINISHED && students.getStatus() == AsyncTask.Status.FINISHED);

        assertFalse(teacherDays.getDetailUsingDate("14/12/2026").isSyncComplete);
        TeacherAttendanceMasterDCM sent = teacherDays.getDetailUsingDate("15/12/2026");
        assertTrue(sent.isSyncComplete);
        JsonObject entry = stored("teacherAttendance").get(2).getAsJsonObject();
        // The server's record carries the same attendance_id that the local day now holds.
        assertEquals("T1001 15-12-26 " + entry.get("attendance_id").getAsString(), entry.get("sts_teacher_id").getAsString() + " "
                + entry.get("attendance_Date").getAsString() + " " + sent.attendanceId);
        // Only the 15/12 entry was added to the two seeded ones; the refused 14/12 day added
        // nothing.
        assertEquals(3, stored("teacherAttendance").size());

        assertTrue(todaysClass().isSyncComplete);
        assertEquals("transfer", todaysClass().tableType);
        assertEquals(today(), stored("dailyAttendance").get(2).getAsJsonObject().get("attendance_date").getAsString());
        // The student task leaves no unsynced student day behind.
        assertTrue(new StudentAttendanceMasterDAO(db).getUnSynced().isEmpty());
    }

    /**
     * Builds a teacher day the way the teacher screen saves it, with shift 1, where only the
     * teacher named by present is marked present.
     */
    private static TeacherAttendanceMasterDCM teacherDay(String date, String present) {
        TeacherAttendanceMasterDCM day = new TeacherAttendanceMasterDCM();
        day.schoolId = SCHOOL;
        day.shiftId = "1";
        day.attendanceDate = date;
        day.crtUsr = "5001";
        List<TeacherAttendaceDCM> marks = Arrays.asList(new TeacherAttendaceDCM(0, "0", "T1001", "Suma", "", "R", present.equals("T1001")),
                new TeacherAttendaceDCM(0, "0", "T1002", "Manjunath", "", "K", present.equals("T1002")));
        for (TeacherAttendaceDCM mark : marks) {
            // Turns dd/MM/yyyy into dd-MM-yy: for 15/12/2026, substring(0, 6) is 15/12/, which
            // becomes 15-12-, plus substring(8), 26, gives 15-12-26.
            mark.lastSyncTimeStamp = date.substring(0, 6).replace('/', '-') + date.substring(8);
            // Present teachers get 09:10; absent ones have no time.
            mark.timeOfAttendance = mark.isPresentBool ? "09:10" : null;
        }
        day.teacherListJson = new Gson().toJson(marks);
        return day;
    }
}
