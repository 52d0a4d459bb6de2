/*
 * These tests drive the school and college inspection logins end to end against the stub server.
 * The login screen takes a KGID and starts the OTP screen, which takes the OTP the server issued
 * and starts the matching dashboard. Robolectric does not launch started screens, so each step
 * builds the next activity from the intent it captured. sendKgid and typeOtp both act, wait with
 * TestSupport.waitFor until either a screen start or a result dialog appears, and then take the
 * started intent off the queue. Further tests cover the user-manual download and the language
 * stored under "lang" in the "prefs" preferences.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginCollegeInspectionActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginSchoolInspectionActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.OtpCollegeInspectionActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.OtpSchoolInspectionActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.SchoolInspectionDashboardActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUInspectionDashboardActivity;
import com.briromex.sts.R;
import com.briromex.sts.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The school- and college-inspection OTP logins, the PU user manual and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class InspectionLoginTest {

    /**
     * The six OTP boxes in typing order; typeOtp fills them by digit position, so this order must
     * match the OTP's digit order.
     */
    private static final int[] OTP_BOXES = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};

    /** Types the KGID and sends it; returns the screen started next (null when none). */
    private static Intent sendKgid(Activity login, String kgid) {
        ((EditText) login.findViewById(R.id.et_username)).setText(kgid);
        // The click only starts the request; the reply arrives later, so the result is polled for
        // below instead of read right away.
        login.findViewById(R.id.btnLogin).performClick();
        // The wait ends on either of two outcomes: a queued screen start, or a showing dialog that
        // contains the yes view. A showing dialog without that view does not end the wait.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        // getNextStartedActivity removes the intent from the queue. It returns null when the wait
        // ended on the dialog, and tests use that null to mean the KGID was refused.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Types the OTP box by box (the last box verifies); returns the screen started next, if any. */
    private static Intent typeOtp(Activity otpScreen, String otp) {
        // The OTP must have at least six characters, or substring throws. Each box gets one
        // character, and the comment above says the sixth box triggers verification.
        for (int i = 0; i < 6; i++) {
            ((EditText) otpScreen.findViewById(OTP_BOXES[i])).setText(otp.substring(i, i + 1));
        }
        // ProgressDialog is a subclass of AlertDialog, so it is excluded here; otherwise a
        // progress spinner would end the wait before the verify reply.
        TestSupport.waitFor(() -> shadowOf(otpScreen).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // This is null when verification failed, because no screen was started.
        return shadowOf(otpScreen).getNextStartedActivity();
    }

    /**
     * Returns an OTP that is certain to differ from the real one by changing only its last digit.
     */
    private static String wrong(String otp) {
        // The last digit is incremented modulo 10, so "482915" becomes "482916" and "482919"
        // becomes "482910". This assumes the sixth character is a digit.
        return otp.substring(0, 5) + (char) ('0' + (otp.charAt(5) - '0' + 1) % 10);
    }

    @Test
    public void schoolInspectionOfficerSignsInWithTheOtpAndSeesTheDashboard() {
        // The stub server keeps the OTP it generated for each KGID, which lastOtp reads back after
        // the login request.
        StubServer server = TestSupport.server();
        Activity login = Robolectric.buildActivity(LoginSchoolInspectionActivity.class).setup().get();
        Intent toOtp = sendKgid(login, "1100001");
        assertEquals(OtpSchoolInspectionActivity.class.getName(), toOtp.getComponent().getClassName());
        assertEquals("1100001", toOtp.getStringExtra("uname"));

        // The OTP screen is built from the captured intent, so it receives the "uname" extra
        // checked above.
        Activity otpScreen = Robolectric.buildActivity(OtpSchoolInspectionActivity.class, toOtp).setup().get();
        assertEquals("OTP sent to your registered mobile number XXXXXX0001",
                ((TextView) otpScreen.findViewById(R.id.txtMsg)).getText().toString());
        Intent toDashboard = typeOtp(otpScreen, server.lastOtp("1100001"));
        assertEquals(SchoolInspectionDashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
        // These values are read from the same preferences file that the OTP screen writes on a
        // successful verification.
        SharedPreferences stored = otpScreen.getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE);
        assertEquals("1100001", stored.getString("SCHOOL_INSPECTION_LOGIN", ""));
        assertEquals("1100001", stored.getString("userId", ""));
        assertEquals("200101", stored.getString("crcId", ""));

        // The dashboard is built from the intent the OTP screen started, and it shows the
        // signed-in officer's details.
        Activity dashboard = Robolectric.buildActivity(SchoolInspectionDashboardActivity.class, toDashboard).setup().get();
        assertEquals("Name: Ravi Kumar", text(dashboard, R.id.txtUserName));
        assertEquals("Designation: Block Education Officer", text(dashboard, R.id.txtUserDesc));
        assertEquals("District: Bengaluru Urban", text(dashboard, R.id.txtWorkDistrict));
    }

    @Test
    public void collegeInspectionOfficerSignsInWithTheOtpAndSeesThePuDashboard() {
        StubServer server = TestSupport.server();
        Activity login = Robolectric.buildActivity(LoginCollegeInspectionActivity.class).setup().get();
        Intent toOtp = sendKgid(login, "2200001");
        assertEquals(OtpCollegeInspectionActivity.class.getName(), toOtp.getComponent().getClassName());

        Activity otpScreen = Robolectric.buildActivity(OtpCollegeInspectionActivity.class, toOtp).setup().get();
        Intent toDashboard = typeOtp(otpScreen, server.lastOtp("2200001"));
        assertEquals(PUInspectionDashboardActivity.class.getName(), toDashboard.getComponent().getClassName());

        Activity dashboard = Robolectric.buildActivity(PUInspectionDashboardActivity.class, toDashboard).setup().get();
        assertEquals("Name: Shobha Rao", text(dashboard, R.id.txtUserName));
        assertEquals("Designation Name: Deputy Director of PU Education", text(dashboard, R.id.txtUserDesc));
    }

    @Test
    public void aWrongOtpIsRefusedOnBothOtpScreens() {
        StubServer server = TestSupport.server();
        Intent school = sendKgid(Robolectric.buildActivity(LoginSchoolInspectionActivity.class).setup().get(), "1100001");
        Activity schoolOtp = Robolectric.buildActivity(OtpSchoolInspectionActivity.class, school).setup().get();
        // No screen is started, so typeOtp returns null once the failure alert appears.
        assertNull(typeOtp(schoolOtp, wrong(server.lastOtp("1100001"))));
        assertEquals("Please Try Again...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // An empty result, the default given here, shows the login key was never written for the
        // refused OTP.
        assertEquals("", schoolOtp.getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE)
                .getString("SCHOOL_INSPECTION_LOGIN", ""));

        // Clears the recorded dialogs so the college leg cannot pass on the school leg's alert.
        ShadowDialog.reset();
        Intent college = sendKgid(Robolectric.buildActivity(LoginCollegeInspectionActivity.class).setup().get(), "2200001");
        Activity collegeOtp = Robolectric.buildActivity(OtpCollegeInspectionActivity.class, college).setup().get();
        assertNull(typeOtp(collegeOtp, wrong(server.lastOtp("2200001"))));
        assertEquals("Please Try Again...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void bothInspectionLoginsRefuseAnEmptyOrUnknownKgid() {
        TestSupport.server();
        // Both login screens must behave the same, so the same checks run on each one in turn.
        for (Class<? extends Activity> screen : java.util.List.of(LoginSchoolInspectionActivity.class, LoginCollegeInspectionActivity.class)) {
            // Resetting on each pass keeps the second screen from seeing dialogs left over from
            // the first.
            ShadowDialog.reset();
            Activity login = Robolectric.buildActivity(screen).setup().get();
            // Clicking with the KGID field still empty is refused with a toast.
            login.findViewById(R.id.btnLogin).performClick();
            assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());

            // An unregistered KGID starts no screen. sendKgid returns null because its wait ends
            // on the dialog that has the yes view.
            assertNull(sendKgid(login, "9999999"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("KGID Number is not registered", ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
        }
    }

    @Test
    public void theUserManualLinkDownloadsTheManualTheServerNames() {
        TestSupport.server();
        LoginCollegeInspectionActivity login = Robolectric.buildActivity(LoginCollegeInspectionActivity.class).setup().get();
        // The manual's file name comes from a server reply, so the click waits until getPdfName is
        // filled in.
        TestSupport.waitFor(() -> !login.getPdfName().isEmpty());
        login.findViewById(R.id.tvDownloadUserManual).performClick();

        DownloadManager downloads = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        // A Query with no filter returns every queued download; moveToFirst succeeding shows at
        // least one was queued.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertTrue(queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
                .endsWith("/api-stsmobile/docs/SchoolInspectionUserManual.pdf"));
        assertEquals("School Inspection App user Manual.pdf", queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
        assertEquals("Download started...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLanguageChosenOnTheLoginAndInTheDashboardDialogSetsTheTexts() {
        ActivityController<LoginSchoolInspectionActivity> login =
                Robolectric.buildActivity(LoginSchoolInspectionActivity.class).setup();
        assertEquals("Send OTP", text(login.get(), R.id.btnLogin));
        login.get().findViewById(R.id.btnKannada).performClick();
        // Idling the main looper runs the work posted by the language button, so the stored
        // language and the screen's texts are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kn", login.get().getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("lang", ""));
        assertEquals("ಒಟಿಪಿ ಕಳುಹಿಸಿ", text(login.get(), R.id.btnLogin));   // the recreated screen

        // This dashboard is built after Kannada was stored, so it starts in Kannada without any
        // extra input.
        ActivityController<SchoolInspectionDashboardActivity> dashboard =
                Robolectric.buildActivity(SchoolInspectionDashboardActivity.class).setup();
        assertEquals("ಡ್ಯಾಶ್‌ಬೋರ್ಡ್", text(dashboard.get(), R.id.txtTitle));
        dashboard.get().findViewById(R.id.btnChangeLang).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner languages = dialog.findViewById(R.id.spinnerLanguage);
        assertEquals("ಕನ್ನಡ", languages.getSelectedItem());
        // Position 0 is the English entry, as the "en" value stored after Save confirms.
        languages.setSelection(0);
        dialog.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", dashboard.get().getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("lang", ""));
        assertEquals("Dashboard", text(dashboard.get(), R.id.txtTitle));
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
