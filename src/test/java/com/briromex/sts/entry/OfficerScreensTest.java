/*
 * These tests cover the officer's dashboards, a school's notification list, the student profile
 * and the push-notification service. signIn is shared with the other test classes. It calls the
 * app's login endpoint synchronously through the app's own Retrofit client and replaces the stored
 * session, so screens built afterwards run as that user. Server failures are simulated by removing
 * a data section from the stub server after signing in. The student profile and push tests need no
 * server: they store rows or preferences directly and then build the screen or service.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.Notificatio_Dashboard.Notificatio_Dashboard;
import com.briromex.sts.ActivitiesPkg.School_Profile.Activity_School_Student_Profile;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment.activity_DashBoard;
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.Firebase.MyFirebaseInstanceIDService;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubserver.StubServer;

/** The officer's live dashboards, a school's notifications, the student profile and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class OfficerScreensTest {

    /** Signs in through the app's login call and stores the session as activity_login does. */
    static void signIn(String user, String password) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // The JSON is built by string concatenation without escaping, so the user and password
        // must not contain quotes or backslashes.
        map.put("user_details", "{\"userName\":\"" + user + "\",\"userPassord\":\"" + password + "\"}");
        // execute() runs the call on the calling thread. Retrofit's body() is null for a
        // non-success reply, in which case reading userDetails below throws.
        APIGetLoginResponse reply = APIClient.getClient().create(APIInterface.class).loginLive(map).execute().body();
        SessionDAO sessions = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Clearing the table first leaves exactly one session row, the one the next screen will
        // read.
        sessions.deleteAll();
        sessions.create(reply.userDetails);
    }

    @Test
    public void dashboardClosesItsProgressDialogOnAnErrorReply() throws Exception {
        StubServer server = TestSupport.server();
        signIn("beo201", "Beo@201");
        // The data is removed only after signIn, so the login call itself still succeeds.
        server.data("entry").remove("dashboards");   // the server fails: 500

        // The "Dflag" extra set to "activity" selects the activity dashboard, as the officer home
        // does when its tile is clicked.
        Robolectric.buildActivity(activity_DashBoard.class,
                new Intent(RuntimeEnvironment.getApplication(), activity_DashBoard.class)
                        .putExtra("Dflag", "activity")).setup();
        // The progress dialog is captured as soon as the screen is set up; the test passes once it
        // closes after the error reply.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void notificationsOfTheSchoolAreListedNewestFirst() throws Exception {
        TestSupport.server();
        signIn("hm101", "Hm@101");
        Notificatio_Dashboard screen = Robolectric.buildActivity(Notificatio_Dashboard.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.reclerview_notification);
        // The list is filled asynchronously, so the wait needs the adapter to be set and both rows
        // laid out.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        // The newer notification, dated 10 June, is in the first row, above the one from 3 June.
        assertEquals("10 Jun 2024", ((TextView) list.getChildAt(0).findViewById(R.id.noti_date)).getText().toString());
        assertEquals("03 Jun 2024", ((TextView) list.getChildAt(1).findViewById(R.id.noti_date)).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and up event at the same point (5, 5) make a tap on the first row, which opens
        // that notification's message in an alert.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("Upload the school facility photos for the academic year 2024-25.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aSchoolWithoutNotificationsIsToldSoAndTheScreenCloses() throws Exception {
        TestSupport.server();
        signIn("hm303", "Hm@303");
        Notificatio_Dashboard screen = Robolectric.buildActivity(Notificatio_Dashboard.class).setup().get();
        // A progress dialog is also an AlertDialog, so it is excluded; otherwise the wait would
        // stop before the empty reply is shown.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Notification Found...", shadowOf(dialog).getMessage().toString());
        // Pressing the alert's positive button closes the screen as well as the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void studentProfileShowsTheStoredStudent() {
        // Gson maps the JSON keys onto StudentDCM's fields, giving a stored row like the ones
        // downloaded for a school.
        StudentDCM student = new Gson().fromJson("{\"child_enroll_no\":\"SE1001\",\"standard\":\"5\","
                + "\"stu_fname\":\"Kavya\",\"stu_lname\":\"R\",\"stu_gender\":\"2\",\"stu_dob\":\"2015-04-12T00:00:00\","
                + "\"admission_date\":\"2020-06-01\",\"stu_ffname\":\"Ramesh\",\"stu_mfname\":\"Geetha\","
                + "\"stu_add_line1\":\"Kengeri, Bengaluru\",\"stu_pmobile\":\"9876511111\"}", StudentDCM.class);
        new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper()).create(student);

        // as the attendance screens open it for a student's row
        Activity_School_Student_Profile screen = Robolectric.buildActivity(Activity_School_Student_Profile.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_School_Student_Profile.class)
                        .putExtra("Enrollment", "SE1001").putExtra("Standard", "5")).setup().get();

        // The name is shown as a space, then the last name, a space and the first name.
        assertEquals(" R Kavya", text(screen.findViewById(R.id.tv_StuName)));
        // The gender code "2" is shown as Female.
        assertEquals("Female", text(screen.findViewById(R.id.tv_StuGender)));
        // The stored value "2015-04-12T00:00:00" is reformatted as dd-MMM-yyyy, and the time part
        // is dropped.
        assertEquals("12-Apr-2015", text(screen.findViewById(R.id.tv_Studob)));
        assertEquals("Admission Date : 01-Jun-2020", text(screen.findViewById(R.id.tv_StuAdmissionDate)));
        // The father's name is shown with the student's last name before it.
        assertEquals("Father Name : R Ramesh", text(screen.findViewById(R.id.tv_StuFName)));
        assertEquals("Parent Contact No : 9876511111", text(screen.findViewById(R.id.tv_StuPContact)));

        // a student downloaded without a gender
        new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper()).create(new Gson().fromJson(
                "{\"child_enroll_no\":\"SE1002\",\"standard\":\"5\",\"stu_fname\":\"Arjun\",\"stu_lname\":\"M\"}", StudentDCM.class));
        // The same screen class is built again for the second enrollment number, without reusing
        // the first instance.
        screen = Robolectric.buildActivity(Activity_School_Student_Profile.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_School_Student_Profile.class)
                        .putExtra("Enrollment", "SE1002").putExtra("Standard", "5")).setup().get();
        assertEquals(" M Arjun", text(screen.findViewById(R.id.tv_StuName)));
        // With no gender stored, the gender field is left empty.
        assertEquals("", text(screen.findViewById(R.id.tv_StuGender)));
    }

    @Test
    public void aPushIsShownUnlessANewSchoolApplicantIsSignedIn() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Intent push = new Intent(context, MyFirebaseInstanceIDService.class)
                .putExtra("title", "Attendance").putExtra("body", "Submit today's attendance");

        // startCommand delivers the intent, with its title and body extras, to the service. The
        // service posts the notification under id 101.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, push).create().startCommand(0, 1);
        Notification shown = shadowOf(manager).getNotification(101);
        assertEquals("Attendance", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Submit today's attendance", shown.extras.getString(Notification.EXTRA_TEXT));

        // Clearing all notifications first means a null lookup below can only come from the second
        // push posting nothing.
        manager.cancelAll();
        // commit() writes synchronously, so the stored login is in place before the service runs.
        context.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                .putString("NEWSCHOOL_LOGIN_DATA", "{\"value\":\"{}\"}").commit();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, push).create().startCommand(0, 2);
        // With a new-school login stored, the push is suppressed and id 101 stays empty.
        assertNull(shadowOf(manager).getNotification(101));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
