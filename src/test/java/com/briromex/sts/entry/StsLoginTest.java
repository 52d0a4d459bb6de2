/*
 * Exercises the login options screen and activity_login against the StubServer. signIn builds a
 * fresh login activity, fills both fields and clicks login; nextScreen waits until an activity is
 * started and returns its class name. The school head and the officer share one session table, so
 * the officer check shows the row is replaced and the in-memory session is switched straight away.
 * Refusals are read from the latest toast or from the message dialog. The teacher's mobile login
 * is checked only up to the OTP the server records.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.sts.ActivitiesPkg.landing_pkg.LandingPageOptionActivity;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.List;

import stubserver.StubServer;

/** E4–E6: the login options, the STS login of school heads and officers, the teacher's mobile login. */
@RunWith(RobolectricTestRunner.class)
public class StsLoginTest {
    /**
     * Prefix for the fully qualified names of the screens that clicks open.
     */
    private static final String PKG = "com.briromex.sts.ActivitiesPkg.";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private static String nextScreen(Activity activity) {
        // peek does not consume the intent, so the get on the next line still returns it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Each call builds a new activity, so values prefilled from remember-me are overwritten by
     * these texts.
     */
    private static activity_login signIn(String user, String password) {
        activity_login login = Robolectric.buildActivity(activity_login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void eachLoginOptionOpensItsLoginScreen() {
        LandingPageOptionActivity options = Robolectric.buildActivity(LandingPageOptionActivity.class).setup().get();
        // Cards and expected screens are paired by index, so the two arrays have to keep the same
        // order.
        int[] cards = {R.id.cardSats, R.id.cardNewSchool, R.id.cardPrimarySchool, R.id.cardSchoolInspection, R.id.cardPUSchoolInspection};
        String[] screens = {"activity_login", "LoginNewSchoolActivity", "LoginPrimarySchoolActivity",
                "LoginSchoolInspectionActivity", "LoginCollegeInspectionActivity"};
        for (int i = 0; i < cards.length; i++) {
            options.findViewById(cards[i]).performClick();
            // getNextStartedActivity consumes the intent, so each loop pass sees only its own
            // click.
            assertEquals(PKG + "LoginPkg.Activities." + screens[i], shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        }
        // The options screen stays open behind the login screen it started.
        assertFalse(options.isFinishing());
    }

    @Test
    public void schoolHeadReachesTheSchoolHomeAndOfficerTheOfficerHome() throws SQLException {
        // The server accepts these credentials as a school head, which leads to the school home.
        activity_login login = signIn("hm101", "Hm@101");
        assertEquals(PKG + "landing_pkg.activity_landing", nextScreen(login));
        SessionDAO sessions = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        List<SessionDCM> stored = sessions.getAll();
        // Exactly one stored session after the login.
        assertEquals(1, stored.size());
        assertEquals("29200100101", stored.get(0).schoolId);
        // the app's session is the new one at once, not after a restart
        assertEquals("29200100101", STSApp.getSessionDCM().schoolId);
        SharedPreferences remembered = login.getSharedPreferences("RememberMe", 0);
        assertEquals("hm101", remembered.getString("uname", null));
        // The login also records the MDM school flag "Yes" in the DownloadManager file.
        assertEquals("Yes", login.getSharedPreferences("DownloadManager", 0).getString("isMDMSchool", ""));

        // the next login is filled in from remember-me
        activity_login again = Robolectric.buildActivity(activity_login.class).setup().get();
        assertEquals("hm101", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        // but the password is not kept
        assertEquals("", remembered.getString("upass", null));
        assertEquals("", ((EditText) again.findViewById(R.id.et_password)).getText().toString());

        activity_login officer = signIn("beo201", "Beo@201");
        assertEquals(PKG + "activity_landing_other.activity_landing_other", nextScreen(officer));
        // The officer login replaces the head's row: the table still holds one row, now with
        // designation A111, and the app's session object matches it.
        assertEquals("A111", sessions.getAll().get(0).dsgnId);
        assertEquals(1, sessions.getAll().size());
        assertEquals("A111", STSApp.getSessionDCM().dsgnId);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws SQLException {
        // Empty fields are refused with a toast before any request is made.
        signIn("", "Hm@101");
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        signIn("hm101", "");
        assertEquals("Please Enter Valid Password", ShadowToast.getTextOfLatestToast());

        activity_login login = signIn("hm101", "wrong");
        // Waits for the dialog that has the yes button, which is the message dialog whose text is
        // read next.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        assertEquals("Invalid User Name or Password",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login starts no screen and stores no session.
        assertEquals(0, new SessionDAO(STSApp.getAppInstance().getDatabaseHelper()).getAll().size());
    }

    @Test
    public void teacherGetsAnOtpOnTheRegisteredMobile() {
        activity_login login = Robolectric.buildActivity(activity_login.class).setup().get();
        // The teacher link reveals the mobile login panel inside the same activity.
        login.findViewById(R.id.txt_teacherLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ly_teachLogin).getVisibility());
        EditText mobile = login.findViewById(R.id.et_usernameTeacher);
        View send = login.findViewById(R.id.btn_loginTeacher);

        send.performClick();
        assertEquals("Please Enter Teacher Mobile Number", ShadowToast.getTextOfLatestToast());
        // Five digits are refused as an invalid number; the ten-digit number below is accepted.
        mobile.setText("98765");
        send.performClick();
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());

        mobile.setText("9876500001");
        send.performClick();
        // Waits until the server has recorded an OTP for the number and the latest dialog is
        // closed.
        TestSupport.waitFor(() -> server.lastOtp("9876500001") != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // Runs any posted work, so a screen started after the OTP would be visible to the
        // assertion below.
        shadowOf(Looper.getMainLooper()).idle();
        // as written, the flow ends once the OTP is sent
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotNull(server.lastOtp("9876500001"));
    }
}
