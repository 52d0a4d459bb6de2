/*
 * Robolectric tests walk a college inspector through the dashboard, the inspection list, groups,
 * questions and the answer screen, and also cover logout, starting a new inspection and final
 * submit, all against the StubServer from TestSupport.server(). The @Before method stores an
 * access token that the stub issues for user 2200001, together with the officer's details, in two
 * preference files. It also grants fine location and enables GPS, and tests place the device with
 * fixAt before any location-gated action. Loading is asynchronous, so rows, dialogs and started
 * intents are polled with TestSupport.waitFor before they are read. Results are checked both on
 * screen and in the stub's "college" lists.
 */
package com.briromex.sts.college;

import static com.briromex.sts.TestSupport.fixAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUBasedInspectionActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUGroupActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUInspectionDashboardActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUNewQusActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUNewSubQusActivity;
import com.briromex.sts.ActivitiesPkg.landing_pkg.LandingPageOptionActivity;
import com.briromex.sts.R;
import com.briromex.sts.TestSupport;
import com.briromex.sts.Utility.LionUtilities;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.StubServer;

/** C1–C8: the college-inspection officer's dashboard, inspections, groups, questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class CollegeInspectionTest {
    /**
     * These are latitude/longitude pairs for fixAt. MALLESHWARAM equals the latitude the first
     * inspection passes on (13.0035), and a Jayanagar fix is what the second inspection's final
     * submit accepts.
     */
    private static final double[] MALLESHWARAM = {13.0035, 77.5710};
    private static final double[] JAYANAGAR = {12.9299, 77.5838};
    private static final double[] TOWN = {12.9716, 77.5946}; // kilometres from both

    /**
     * A fresh stub server is built before each test; answer() and the inspection lookups read its
     * state.
     */
    private StubServer server;

    /** What the college login and its OTP screen leave: the access token and the officer's details. */
    @Before
    public void signedInOfficer() {
        // The token comes from the stub's own state for 2200001, the same id stored as userId
        // below, so screens send a token the stub issued.
        server = TestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("COLLEGE_INSPECTION_LOGIN", Context.MODE_PRIVATE).edit()
                .putString("accessToken", server.state.newToken("2200001")).commit();
        app.getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                .putString("COLLEGE_INSPECTION_LOGIN", "2200001")
                .putString("officeName", "Deputy Director of PU Education")
                .putString("userMobileNo", "9845000002")
                .putString("userId", "2200001")
                .putString("firstName", "Shobha Rao")
                .putString("workTaluka", "Bengaluru South")
                .putString("workDistrict", "Bengaluru Urban")
                .putString("workDivisionName", "Bengaluru")
                .putString("districtId", "20")
                .putString("talukaId", "2001")
                .putString("crcId", "200101")
                .commit();
        // Grants fine location and switches the GPS provider on, so screens that read the position
        // find it allowed and enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The intent's target class is asserted before the screen is built, so a wrong navigation
     * fails here with the two class names.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard's tile opens the inspection list. */
    private static ActivityController<PUBasedInspectionActivity> inspectionList() {
        PUInspectionDashboardActivity dashboard = Robolectric.buildActivity(PUInspectionDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llSchoolInspection).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PUBasedInspectionActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PUBasedInspectionActivity.class, opened).setup();
    }

    /**
     * Waits until the asynchronously loaded adapter has more than `position` items. It then
     * measures and lays out at 480×4000 so rows below the first get bound holders; without that
     * layout, findViewHolderForAdapterPosition returns null and the lookup throws.
     */
    private static View row(RecyclerView rows, int position) {
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The inspection, group, question and answer screens all use R.id.rvQuesList for their list.
     */
    private static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.rvQuesList), position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then pops the intent that click started, or gets null if it started nothing.
     */
    private static Intent tap(Activity screen, View view) {
        view.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Card tap on the list's first inspection (BN0142), its first group, its first question. */
    private static PUNewQusActivity firstGroupQuestions(PUBasedInspectionActivity list) {
        PUGroupActivity groups = open(PUGroupActivity.class, tap(list, row(list, 0).findViewById(R.id.cvQus)));
        return open(PUNewQusActivity.class, tap(groups, row(groups, 0)));
    }

    /**
     * Scans the stub's stored answers for inspection inspId and returns the first with the given
     * qstn_id, or null if none exists. The null case is how the tests prove nothing was saved.
     */
    private JsonObject answer(String inspId, String qstnId) {
        for (JsonObject a : Json.filter(server.state.list("college", "answers"), "insp_id", inspId)) {
            if (Json.str(a, "qstn_id").equals(qstnId)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsTheOfficerAndOpensTheInspections() {
        PUInspectionDashboardActivity dashboard = Robolectric.buildActivity(PUInspectionDashboardActivity.class).setup().get();

        // Each label is the officer detail from COLLEGE_INSPECTION_LOGIN_DATA with a fixed prefix.
        assertEquals("Name: Shobha Rao", text(dashboard, R.id.txtUserName));
        assertEquals("Designation Name: Deputy Director of PU Education", text(dashboard, R.id.txtUserDesc));
        assertEquals("Taluka: Bengaluru South", text(dashboard, R.id.txtWorkTaluka));
        assertEquals("College Inspection", text(dashboard, R.id.countryName));
        dashboard.findViewById(R.id.llSchoolInspection).performClick();
        assertEquals(PUBasedInspectionActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutBlanksTheOfficerAndOpensTheLoginChoice() {
        PUInspectionDashboardActivity dashboard = Robolectric.buildActivity(PUInspectionDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.lgout).performClick();
        // Logout takes two steps: an option in a custom dialog, then a WARNING alert whose
        // positive button confirms. The idle runs what that confirmation posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WARNING!!.....", shadowOf(warning).getTitle().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences data = dashboard.getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE);
        // The fields are overwritten with empty strings rather than removed; a null default would
        // show up if the key had been deleted.
        assertEquals("", data.getString("COLLEGE_INSPECTION_LOGIN", null));
        assertEquals("", data.getString("userId", null));
        assertEquals("", data.getString("firstName", null));
        assertEquals(LandingPageOptionActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void listShowsEachInspectionWithTheButtonsItsStatusAllows() {
        PUBasedInspectionActivity list = inspectionList().get();

        View started = row(list, 0);
        assertEquals("01). Government PU College, Malleshwaram (BN0142)", text(started, R.id.schoolName));
        assertEquals("18th Cross, Malleshwaram Bengaluru Urban Bengaluru North", text(started, R.id.schoolAddress));
        assertEquals("01-07-2026", text(started, R.id.tvStartDate));
        // Row 0 is started but not answered: there is no end-date title, only Edit shows, and
        // Final Submit stays hidden.
        assertEquals(View.GONE, started.findViewById(R.id.tvEndDateTitle).getVisibility());
        assertEquals(View.VISIBLE, started.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, started.findViewById(R.id.btnFinalSubmit).getVisibility());
        View answered = row(list, 1);
        // Row 1 is answered, so Final Submit is offered.
        assertEquals(View.VISIBLE, answered.findViewById(R.id.btnFinalSubmit).getVisibility());
        View finalSubmitted = row(list, 2);
        // Row 2 is final-submitted: it shows its end date and neither button.
        assertEquals("15-06-2026", text(finalSubmitted, R.id.tvEndDate));
        assertEquals(View.GONE, finalSubmitted.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, finalSubmitted.findViewById(R.id.btnFinalSubmit).getVisibility());
    }

    @Test
    public void aNewInspectionNeedsAKnownSixCharacterCollegeCode() {
        ActivityController<PUBasedInspectionActivity> controller = inspectionList();
        PUBasedInspectionActivity list = controller.get();
        row(list, 0);

        list.findViewById(R.id.btnAdd).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = dialog.findViewById(R.id.edtSchoolId);
        code.setText("BN03");
        dialog.findViewById(R.id.submitSchoolBtn).performClick();
        // A four-character code is refused locally with a field error, and the dialog stays open
        // for another try.
        assertEquals("Please enter exactly 6 digits", code.getError().toString());
        assertTrue(dialog.isShowing());

        code.setText("ZZ9999");
        dialog.findViewById(R.id.submitSchoolBtn).performClick();
        // A six-character code the stub does not know produces a "No Data Found!!" alert naming
        // the code, and no screen is started.
        TestSupport.waitFor(() -> "No Data Found!!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid College Code ZZ9999", shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivity());

        // back from another screen, the reloaded list shows again
        RecyclerView rows = list.findViewById(R.id.rvQuesList);
        // Keeps the adapter shown after the refusal. The pause and resume make the list reload,
        // and the wait ends once a new adapter replaces it.
        RecyclerView.Adapter<?> refusedList = rows.getAdapter();
        controller.pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter() != refusedList);
        assertEquals(View.VISIBLE, rows.getVisibility());

        list.findViewById(R.id.btnAdd).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) again.findViewById(R.id.edtSchoolId)).setText("BN0388");
        again.findViewById(R.id.submitSchoolBtn).performClick();
        // A known code makes the stub create inspection 7004 and the list start the groups screen
        // with the code, the academic year, the college's latitude and the new id.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent toGroups = shadowOf(list).getNextStartedActivity();
        assertEquals("BN0388", toGroups.getStringExtra("schoolId"));
        assertEquals(LionUtilities.getAca_Year(), toGroups.getStringExtra("aca_year"));
        assertEquals("13.1007", toGroups.getStringExtra("latitude"));
        assertEquals("7004", toGroups.getStringExtra("inspId"));
        // The new inspection is stored under its id with the college code that was typed.
        assertEquals("BN0388", Json.str(Json.find(server.state.list("college", "inspections"), "insp_id", "7004"), "college_code"));

        // the new inspection's groups are those of its college
        PUGroupActivity groups = open(PUGroupActivity.class, toGroups);
        assertEquals("Infrastructure", text(row(groups, 0), R.id.schoolName));
    }

    @Test
    public void aCardOpensItsGroupsAndAGroupItsQuestions() {
        PUBasedInspectionActivity list = inspectionList().get();
        Intent toGroups = tap(list, row(list, 0).findViewById(R.id.cvQus));
        // The first card carries the Malleshwaram latitude, so MALLESHWARAM is the in-boundary fix
        // for inspection 7001.
        assertEquals("13.0035", toGroups.getStringExtra("latitude"));
        PUGroupActivity groups = open(PUGroupActivity.class, toGroups);
        assertEquals("01", text(row(groups, 0), R.id.schoolNo));
        assertEquals("Infrastructure", text(row(groups, 0), R.id.schoolName));
        assertEquals("Academics", text(row(groups, 1), R.id.schoolName));

        Intent toQuestions = tap(groups, row(groups, 0));
        // A group row passes its id as the GroupId extra.
        assertEquals("1", toQuestions.getStringExtra("GroupId"));
        PUNewQusActivity questions = open(PUNewQusActivity.class, toQuestions);
        View first = row(questions, 0);
        assertEquals("1", text(first, R.id.schoolNo));
        assertEquals("Does the college have enough class rooms?", text(first, R.id.schoolName));
        // The isSubmitted marker is hidden for the unanswered first question and shown on the
        // second, and the first group holds three questions.
        assertEquals(View.GONE, first.findViewById(R.id.isSubmitted).getVisibility());
        assertEquals(View.VISIBLE, row(questions, 1).findViewById(R.id.isSubmitted).getVisibility());
        assertEquals(3, ((RecyclerView) questions.findViewById(R.id.rvQuesList)).getAdapter().getItemCount());
    }

    @Test
    public void anAnswerIsSavedOnlyAtTheCollegeAndReadBack() {
        ActivityController<PUBasedInspectionActivity> list = inspectionList();
        PUNewQusActivity questions = firstGroupQuestions(list.get());
        Intent toAnswer = tap(questions, row(questions, 0));
        assertEquals("101", toAnswer.getStringExtra("qstnId"));
        // The answer screen receives the question id and a distance extra of "200".
        assertEquals("200", toAnswer.getStringExtra("distance"));
        PUNewSubQusActivity answer = open(PUNewSubQusActivity.class, toAnswer);
        Spinner yesNo = answer.findViewById(R.id.spnQus);
        TestSupport.waitFor(() -> yesNo.getAdapter() != null);
        assertEquals("Does the college have enough class rooms?", text(answer, R.id.txtQus));

        yesNo.setSelection(1); // YES opens the sub-questions
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subs = answer.findViewById(R.id.rvQuesList);
        assertEquals(View.VISIBLE, subs.getVisibility());
        // The YES branch lists a text sub-question first and a choice sub-question with a comment
        // box second.
        View rooms = row(subs, 0);
        assertEquals("Number of class rooms", text(rooms, R.id.txtQus));
        ((EditText) rooms.findViewById(R.id.etText)).setText("12");
        View condition = row(subs, 1);
        ((Spinner) condition.findViewById(R.id.spnQus)).setSelection(2); // Average
        ((EditText) condition.findViewById(R.id.etCommentArea)).setText("Roof leaks in room 4");
        shadowOf(Looper.getMainLooper()).idle();

        // From TOWN, submit is refused with the boundary toast and nothing reaches the stub's
        // answers for 7001.
        fixAt(TOWN);
        answer.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Make sure you are in boundary.", ShadowToast.getTextOfLatestToast());
        assertNull(answer("7001", "101"));

        // At the college, submit saves and the screen finishes. The main answer is stored as "1"
        // for YES, the text sub-answer as typed, and the spinner sub-answer as its position "2"
        // with the remark.
        fixAt(MALLESHWARAM);
        answer.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(answer::isFinishing);
        assertEquals("Answer saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Json.str(answer("7001", "101"), "ans"));
        assertEquals("12", Json.str(answer("7001", "1011"), "ans"));
        assertEquals("2", Json.str(answer("7001", "1012"), "ans"));
        assertEquals("Roof leaks in room 4", Json.str(answer("7001", "1012"), "remark"));

        // opened again, the question shows what was saved
        PUNewSubQusActivity again = open(PUNewSubQusActivity.class, toAnswer);
        Spinner savedYesNo = again.findViewById(R.id.spnQus);
        TestSupport.waitFor(() -> savedYesNo.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, savedYesNo.getSelectedItemPosition());
        RecyclerView savedSubs = again.findViewById(R.id.rvQuesList);
        assertEquals("12", text(row(savedSubs, 0), R.id.etText));
        assertEquals(2, ((Spinner) row(savedSubs, 1).findViewById(R.id.spnQus)).getSelectedItemPosition());
        assertEquals("Roof leaks in room 4", text(row(savedSubs, 1), R.id.etCommentArea));
    }

    @Test
    public void aCountThatIsNotANumberIsRefusedWithoutACrash() {
        PUBasedInspectionActivity list = inspectionList().get();
        PUGroupActivity groups = open(PUGroupActivity.class, tap(list, row(list, 0).findViewById(R.id.cvQus)));
        // Group row 1 is Academics, and its first question's YES branch starts with a numeric
        // count.
        PUNewQusActivity questions = open(PUNewQusActivity.class, tap(groups, row(groups, 1))); // Academics
        PUNewSubQusActivity answer = open(PUNewSubQusActivity.class, tap(questions, row(questions, 0)));
        Spinner yesNo = answer.findViewById(R.id.spnQus);
        TestSupport.waitFor(() -> yesNo.getAdapter() != null);
        yesNo.setSelection(1); // YES opens 4.1, students present, at most 180
        shadowOf(Looper.getMainLooper()).idle();

        EditText present = row(answer, 0).findViewById(R.id.etText);
        present.setText("1O0"); // a letter O for a zero
        // Validation runs on each text change. A non-numeric value shows the error and disables
        // submit, and a valid "100" enables it again.
        assertEquals("Please Enter Proper Data", text(answer, R.id.tvError));
        assertFalse(answer.findViewById(R.id.btnSubmit).isEnabled());
        present.setText("100");
        assertTrue(answer.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void finalSubmitIsAcceptedOnlyWithinTheCollegesRadius() {
        // The device starts in town, so tapping Final Submit on inspection 7002's row is refused
        // with the boundary toast.
        fixAt(TOWN);
        ActivityController<PUBasedInspectionActivity> controller = inspectionList();
        PUBasedInspectionActivity list = controller.get();
        row(list, 1).findViewById(R.id.btnFinalSubmit).performClick();
        assertEquals("Please Make sure you are in boundary.", ShadowToast.getTextOfLatestToast());

        fixAt(JAYANAGAR);
        // After moving to Jayanagar, the list is paused and resumed before Final Submit is tapped
        // again.
        controller.pause().resume();
        row(list, 1).findViewById(R.id.btnFinalSubmit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Final Submission", ((TextView) confirm.findViewById(R.id.schoolNo)).getText().toString());
        // Confirming through the dialog's tvYes view makes the stub mark 7002 as final.
        confirm.findViewById(R.id.tvYes).performClick();
        TestSupport.waitFor(() -> "Inspection final submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject inspection = Json.find(server.state.list("college", "inspections"), "insp_id", "7002");
        assertEquals("Y", Json.str(inspection, "is_final"));
        // The list then refreshes until row 1 hides both buttons, matching the final-submitted
        // state shown for row 2 earlier.
        TestSupport.waitFor(() -> row(list, 1).findViewById(R.id.btnFinalSubmit).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btnEdit).getVisibility());
    }
}
