/*
 * Robolectric tests sign the new-school and pre-primary applicants in against the stub server and
 * follow them to the tutorial screen. signIn types the user name and password and clicks login.
 * tutorialFrom waits for the started intent and checks that it is the tutorial with the clear-task
 * flag. Each test first shows a refused login and then a good one, and finally inspects what the
 * screen stored in its preferences.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginNewSchoolActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginPrimarySchoolActivity;
import com.briromex.sts.DomainModels.NewSchool.MstLogin;
import com.briromex.sts.R;
import com.briromex.sts.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E7, E8: the new-school and pre-primary applicants sign in and go on to the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ApplicantLoginTest {
    /**
     * Compared as a class name string with the started intent's component.
     */
    private static final String TUTORIAL = "com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity";

    @Before
    public void setUp() {
        // Starts the stub server before each test; the returned handle is not kept.
        TestSupport.server();
    }

    private static <T extends Activity> T signIn(Class<T> screen, String user, String password) {
        T login = Robolectric.buildActivity(screen).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static Intent tutorialFrom(Activity login) {
        // Login finishes asynchronously, so the test waits until a started intent is queued before
        // taking it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TUTORIAL, next.getComponent().getClassName());
        // The clear-task flag is set, so the tutorial starts on a new task and the applicant
        // cannot go back to the login screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return next;
    }

    @Test
    public void newSchoolApplicantReachesTheTutorialAndAWrongPasswordIsRefused() {
        LoginNewSchoolActivity wrong = signIn(LoginNewSchoolActivity.class, "ns7001", "wrong");
        // The wrong password is refused by the server, so the test waits for the toast, and no
        // screen is started.
        TestSupport.waitFor(() -> "Invalid Login Name or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginNewSchoolActivity login = signIn(LoginNewSchoolActivity.class, "ns7001", "Ns@7001");
        Intent tutorial = tutorialFrom(login);
        // The SCHOOLPP extra is absent for a new-school applicant and "Y" for a pre-primary one.
        assertNull(tutorial.getStringExtra("SCHOOLPP"));
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
        // stored as the new-school home reads it: object.value holds the applicant's login
        String stored = login.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", 0).getString("NEWSCHOOL_LOGIN_DATA", "");
        String value = new Gson().fromJson(stored, JsonObject.class).get("value").getAsString();
        // The JSON is parsed twice: the outer object's value is itself a JSON string that parses
        // into MstLogin with login_id 7001.
        assertEquals("7001", new Gson().fromJson(value, MstLogin.class).getLogin_id());
    }

    @Test
    public void prePrimaryApplicantReachesTheTutorialOfItsHomeAndAnEmptyPasswordIsRefused() {
        LoginPrimarySchoolActivity empty = signIn(LoginPrimarySchoolActivity.class, "pp8001", "");
        // An empty password is caught locally and at once, so the toast is read without waiting
        // and nothing is started.
        assertEquals("Please Enter Valid Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        LoginPrimarySchoolActivity login = signIn(LoginPrimarySchoolActivity.class, "pp8001", "Pp@8001");
        assertEquals("Y", tutorialFrom(login).getStringExtra("SCHOOLPP"));
        String stored = login.getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", 0).getString("PRIMARY_SCHOOL_LOGIN_DATA", "");
        // The stored value text contains the pre-primary applicant's id.
        assertTrue(stored, new Gson().fromJson(stored, JsonObject.class).get("value").getAsString().contains("PP2024000101"));
    }
}
