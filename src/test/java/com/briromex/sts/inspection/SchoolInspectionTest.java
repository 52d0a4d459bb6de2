/*
 * Robolectric tests for the school-inspection officer's screens against a stub server. Setup
 * fetches the officer's profile through the app's own Retrofit client and writes it to the
 * SCHOOL_INSPECTION_LOGIN_DATA preferences. Tests then open the dashboard, follow each started
 * intent into the next screen, fill answers and check what the server stored in its "inspection"
 * lists. The device location is moved with TestSupport.fixAt between three coordinate pairs to
 * exercise the distance checks on answer submit and on final submit. After each test, the teardown
 * waits for in-flight replies and closes the shared progress dialog so it cannot reach the next
 * test.
 */
package com.briromex.sts.inspection;

import static com.briromex.sts.TestSupport.fixAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.InspectorUserProfileModel;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.NewQusActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.NewSubQusActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.SchoolIdBasedInspectionActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.SchoolInspectionDashboardActivity;
import com.briromex.sts.ActivitiesPkg.landing_pkg.LandingPageOptionActivity;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.TestSupport;
import com.briromex.sts.Utility.LionUtilities;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.StubServer;

/** S1–S6: the school-inspection officer's dashboard, inspections, questions and final submit. */
@RunWith(RobolectricTestRunner.class)
public class SchoolInspectionTest {
    /**
     * KENGERI and TOWN differ only in latitude, by 12.9500 − 12.9141 = 0.0359°. At about 111 km
     * per degree that is close to 4 km, far enough for the location checks to refuse.
     */
    private static final double[] KENGERI = {12.9141, 77.4826};   // school of inspection 1 (status N)
    /**
     * About 0.6 km from KENGERI, so submitting here works for inspection 2 and not for the school
     * of inspection 1.
     */
    private static final double[] VIDYA = {12.9181, 77.4870};     // school of inspection 2 (all answered)
    private static final double[] TOWN = {12.9500, 77.4826};      // about 4 km away

    private Application app;
    private StubServer server;

    /** What OtpSchoolInspectionActivity stores once the OTP is verified: the officer's profile. */
    @Before
    public void signedInOfficer() throws Exception {
        // The server must run before the profile request below, because the officer's profile is
        // served by it.
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // The officer with id 1100001 is fetched with the same client the app uses, so the stored
        // values match what the stub server returns.
        InspectorUserProfileModel.Payload officer = APIClient.getClient().create(APIInterface.class)
                .getOfficerDsgnById("1100001", "YOUR_API_KEY").execute().body().getPayload();
        // commit writes synchronously, so the preferences are in place before any screen reads
        // them.
        prefs().edit()
                .putString("SCHOOL_INSPECTION_LOGIN", "1100001")
                .putString("dsgnName", officer.getDsgnName())
                .putString("userMobileNo", officer.getMobileNo())
                .putString("userId", officer.getKgidNo())
                .putString("firstName", officer.getOfficerName())
                .putString("workTaluka", officer.getWorkTaluka())
                .putString("workDistrict", officer.getWorkDistrictName())
                .putString("workDivisionName", officer.getWorkDivisionName())
                .putString("districtId", officer.getDistrictId())
                .putString("talukaId", officer.getTalukaId())
                .putString("crcId", officer.getCrcId())
                .commit();
        // The answer and final-submit checks read a GPS fix, so permission and an enabled provider
        // are required for fixAt to have any effect.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Lets replies still on their way land and drops the static progress dialog. */
    @After
    public void settle() {
        // A showing ProgressDialog means a request is still pending. Waiting until none shows lets
        // its reply land before the test ends.
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) return false;
            }
            return true;
        });
        // The dialog is held by LionUtilities rather than by a screen, so without this call it
        // would outlive the test.
        LionUtilities.dismissProgressDialog(app);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE);
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reads text from a list row's view, while the overload below reads it from a whole screen.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The activity the screen started, built and shown. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        // Takes and removes the next started intent. It fails if that intent is for another
        // screen, and throws if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity, so tests can pause and resume the
        // screen later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The dashboard's "School Inspection" tile opens the list of inspections. */
    private ActivityController<SchoolIdBasedInspectionActivity> inspections() {
        // A new dashboard is built on each call, and clicking its tile starts the inspection list.
        SchoolInspectionDashboardActivity dashboard = Robolectric.buildActivity(SchoolInspectionDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llSchoolInspection).performClick();
        return opened(dashboard, SchoolIdBasedInspectionActivity.class);
    }

    private static View row(RecyclerView rows, int position) {
        // Rows arrive asynchronously, so the test waits until the adapter exists and holds the
        // requested position before laying out.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        // Without measure and layout, no view holders are bound and
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height leaves room for the
        // rows these tests read.
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity screen, int position) {
        // The inspection list, the question list and the sub-question list all use the rvQuesList
        // id, so this overload serves every screen here.
        return row((RecyclerView) screen.findViewById(R.id.rvQuesList), position);
    }

    /** A question of the inspection in the list's row, opened. */
    private static NewSubQusActivity question(ActivityController<SchoolIdBasedInspectionActivity> list, int inspection, int question) {
        // The row's edit button opens the inspection's questions, and clicking a question row
        // opens its answer screen.
        row(list.get(), inspection).findViewById(R.id.btnEdit).performClick();
        NewQusActivity questions = opened(list.get(), NewQusActivity.class).get();
        row(questions, question).performClick();
        NewSubQusActivity screen = opened(questions, NewSubQusActivity.class).get();
        // The answer screen fills data after its own request. Waiting for it keeps later
        // assertions from running against an empty screen.
        TestSupport.waitFor(() -> !screen.data.isEmpty());
        return screen;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling delivers the posted selection callback, for example the one that shows the
        // sub-questions for YES.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the latest alert is showing with that exact title and returns it. String.valueOf
     * also handles a missing title.
     */
    private static AlertDialog dialogTitled(String title) {
        TestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // getLatestAlertDialog is read again on each poll, because the dialog may be created
            // after the wait starts.
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Finds the server's saved answer for one inspection and question, or returns null when
     * nothing was saved, which the refusal tests assert.
     */
    private JsonObject answer(String inspId, String qstnId) {
        for (JsonObject a : Json.filter(server.state.list("inspection", "answers"), "insp_id", inspId)) {
            if (Json.str(a, "QSTN_ID").equals(qstnId)) return a;
        }
        return null;
    }

    /**
     * Returns the ANS of the sub-answer whose QSTN_ID matches, from the answer's "subAns" array.
     */
    private static String subAnswer(JsonObject answer, String qstnId) {
        return Json.str(Json.find(answer.getAsJsonArray("subAns"), "QSTN_ID", qstnId), "ANS");
    }

    @Test
    public void dashboardShowsTheStoredOfficer() {
        SchoolInspectionDashboardActivity dashboard = Robolectric.buildActivity(SchoolInspectionDashboardActivity.class).setup().get();

        assertEquals("Dashboard", text(dashboard, R.id.txtTitle));
        assertEquals("Name: Ravi Kumar", text(dashboard, R.id.txtUserName));
        assertEquals("Designation: Block Education Officer", text(dashboard, R.id.txtUserDesc));
        assertEquals("Mobile: 9845000001", text(dashboard, R.id.txtUserMobile));
        assertEquals("Taluka: Bengaluru South", text(dashboard, R.id.txtWorkTaluka));
        assertEquals("District: Bengaluru Urban", text(dashboard, R.id.txtWorkDistrict));
        assertEquals("Division Name: Bengaluru", text(dashboard, R.id.txtWorkDivisionName));
    }

    @Test
    public void logoutForgetsTheOfficerAndOpensTheLoginChoice() {
        SchoolInspectionDashboardActivity dashboard = Robolectric.buildActivity(SchoolInspectionDashboardActivity.class).setup().get();

        // Logout goes through two steps: the menu dialog's logout view, then a WARNING alert that
        // must be confirmed.
        dashboard.findViewById(R.id.lgout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        AlertDialog warning = dialogTitled("WARNING!!.....");
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The values are overwritten with empty strings rather than removed, so reading them with
        // a null default returns "".
        assertEquals("", prefs().getString("SCHOOL_INSPECTION_LOGIN", null));
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", prefs().getString("firstName", null));
        assertEquals(LandingPageOptionActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void inspectionListShowsEachInspectionWithItsActions() {
        SchoolIdBasedInspectionActivity list = inspections().get();

        // Row 0 is inspection 1, which is still open. It can be edited but not yet finally
        // submitted.
        View open = row(list, 0);
        assertEquals("01).  GHPS Kengeri  (29200100101)", text(open, R.id.schoolName));
        assertEquals("Kengeri Main Road Bengaluru Urban Bengaluru South", text(open, R.id.schoolAddress));
        assertEquals("02-03-2026", text(open, R.id.tvStartDate));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.btnFinalSubmit).getVisibility());
        // Row 1 is inspection 2, with every question answered, so its final-submit button is
        // shown.
        View answered = row(list, 1);
        assertEquals("02).  Sri Vidya Aided HPS  (29200100202)", text(answered, R.id.schoolName));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.btnFinalSubmit).getVisibility());
    }

    @Test
    public void anOfficerWithoutInspectionsSeesNoDataFound() {
        // Emptying the server's list in place makes the next list request return no inspections.
        JsonArray inspections = server.state.list("inspection", "inspections");
        while (inspections.size() > 0) inspections.remove(0);
        SchoolIdBasedInspectionActivity list = inspections().get();

        dialogTitled("No Data Found!!");
        // With no data, the list is hidden and a titled alert is shown.
        assertEquals(View.GONE, list.findViewById(R.id.rvQuesList).getVisibility());
    }

    @Test
    public void newInspectionOfASchoolOpensItsQuestions() {
        SchoolIdBasedInspectionActivity list = inspections().get();
        // Waiting for the first row ensures the list has loaded before the add dialog is used.
        row(list, 0);
        list.findViewById(R.id.btnAdd).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.edtSchoolId)).setText("29210300303");
        input.findViewById(R.id.submitSchoolBtn).performClick();

        // Checking the school id is a server request, so the test waits for the question screen to
        // be started.
        TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals("29210300303", started.getStringExtra("schoolId"));
        assertEquals("2026-27", started.getStringExtra("aca_year"));
        // The new inspection carries the school's own coordinates. Its id is 3, the next after the
        // two seeded inspections.
        assertEquals("12.2958", started.getStringExtra("latitude"));
        assertEquals("76.6394", started.getStringExtra("longitude"));
        assertEquals("3", started.getStringExtra("inspId"));
        NewQusActivity questions = opened(list, NewQusActivity.class).get();
        assertEquals("Is drinking water available in the school?", text(row(questions, 0), R.id.schoolName));
        assertEquals(4, ((RecyclerView) questions.findViewById(R.id.rvQuesList)).getAdapter().getItemCount());
        // A question not yet answered shows no submitted mark.
        assertEquals(View.GONE, row(questions, 1).findViewById(R.id.isSubmitted).getVisibility());
    }

    @Test
    public void schoolIdMustBeElevenDigitsOfAKnownSchool() {
        ActivityController<SchoolIdBasedInspectionActivity> screen = inspections();
        SchoolIdBasedInspectionActivity list = screen.get();
        row(list, 0);
        list.findViewById(R.id.btnAdd).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        EditText schoolId = input.findViewById(R.id.edtSchoolId);

        // Ten digits are refused locally. The field shows an error and the dialog stays open.
        schoolId.setText("2921030030");
        input.findViewById(R.id.submitSchoolBtn).performClick();
        assertEquals("Please enter exactly 11 digits", String.valueOf(schoolId.getError()));
        assertTrue(input.isShowing());

        // Eleven digits pass the local check, but the server knows no such school, so the refusal
        // alert appears and nothing is started or created.
        schoolId.setText("29999999999");
        input.findViewById(R.id.submitSchoolBtn).performClick();
        AlertDialog refused = dialogTitled("No Data Found!!");
        assertEquals("School ID 29999999999 is not found", String.valueOf(shadowOf(refused).getMessage()));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(2, server.state.list("inspection", "inspections").size());

        // back from another screen, the reloaded list shows again
        RecyclerView rows = list.findViewById(R.id.rvQuesList);
        // The current adapter is kept so the wait can detect when resume has replaced it with a
        // freshly loaded one.
        RecyclerView.Adapter<?> refusedList = rows.getAdapter();
        screen.pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter() != refusedList);
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void questionIsAnsweredOnlyAtTheSchoolAndReadBack() {
        ActivityController<SchoolIdBasedInspectionActivity> list = inspections();
        NewSubQusActivity screen = question(list, 0, 0);
        assertEquals("Is drinking water available in the school?", text(screen, R.id.txtQus));

        // Sub-question rows are read by position: 0 is a number field, 1 is a choice and 2 is a
        // text area.
        choose(screen.findViewById(R.id.spnQus), 1);   // YES shows the sub-questions
        View taps = row(screen, 0);
        assertEquals("Number of drinking water taps", text(taps, R.id.txtQus));
        ((EditText) taps.findViewById(R.id.etText)).setText("3");
        // Choice position 2 is stored as ANS "2" and shown again as "Piped supply".
        choose(row(screen, 1).findViewById(R.id.spnQus), 2);
        ((EditText) row(screen, 2).findViewById(R.id.etTextArea)).setText("Covered tank");

        // About 4 km from the school, submit is refused before anything is sent.
        fixAt(TOWN);
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Make sure you are in school premises.", ShadowToast.getTextOfLatestToast());
        assertNull(answer("1", "1"));

        // At the school's coordinates, the same answers are saved. The YES at position 1 is stored
        // as ANS "1".
        fixAt(KENGERI);
        screen.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Answer saved successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = answer("1", "1");
        assertEquals("1", Json.str(saved, "ANS"));
        assertEquals("3", subAnswer(saved, "11"));
        assertEquals("2", subAnswer(saved, "12"));
        assertEquals("Covered tank", subAnswer(saved, "13"));

        // Reopening the question reads the saved answer back into the spinner and each
        // sub-question row.
        NewSubQusActivity again = question(list, 0, 0);
        assertEquals(1, ((Spinner) again.findViewById(R.id.spnQus)).getSelectedItemPosition());
        TestSupport.waitFor(() -> ((RecyclerView) again.findViewById(R.id.rvQuesList)).getAdapter() != null);
        assertEquals("3", text(row(again, 0), R.id.etText));
        assertEquals("Piped supply", ((Spinner) row(again, 1).findViewById(R.id.spnQus)).getSelectedItem());
        assertEquals("Covered tank", text(row(again, 2), R.id.etTextArea));
    }

    @Test
    public void aMandatorySubQuestionLeftOpenIsNotSent() {
        fixAt(KENGERI);
        NewSubQusActivity screen = question(inspections(), 0, 0);
        // Only the first of the three sub-questions is filled, so submit must stop with the
        // message below.
        choose(screen.findViewById(R.id.spnQus), 1);
        ((EditText) row(screen, 0).findViewById(R.id.etText)).setText("3");

        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Please fill all sub-answers before submitting.", text(screen, R.id.tvError));
        assertNull(answer("1", "1"));
    }

    @Test
    public void photoAnswerIsSentAsAFileAndShownAgain() {
        fixAt(KENGERI);
        ActivityController<SchoolIdBasedInspectionActivity> list = inspections();
        // Question position 2 is answered with a photo. The preview stays hidden until one exists.
        NewSubQusActivity screen = question(list, 0, 2);
        assertEquals(View.GONE, screen.findViewById(R.id.imgView).getVisibility());

        screen.findViewById(R.id.imgCap).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 40×30 bitmap is returned in the "data" extra, where a camera app without an output URI
        // puts its thumbnail.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        screen.findViewById(R.id.btnSubmit).performClick();

        TestSupport.waitFor(screen::isFinishing);
        // The photo is sent as a file. The server records a non-empty name, and the reopened
        // screen keeps that name as its answer.
        String file = Json.str(answer("1", "3"), "file");
        assertFalse(file.isEmpty());
        NewSubQusActivity again = question(list, 0, 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgView).getVisibility());
        assertEquals(file, again.saveAnswerModel.getANS());
    }

    @Test
    public void finalSubmitIsTakenOnlyWithinTheSchoolsRadius() {
        // The list reads the place when it is shown, so the fix is set before the list opens.
        fixAt(TOWN);
        ActivityController<SchoolIdBasedInspectionActivity> list = inspections();
        // Row 1 is inspection 2. From about 4 km away, final submit is refused with a toast.
        row(list.get(), 1).findViewById(R.id.btnFinalSubmit).performClick();
        assertEquals("Please Make sure you are in boundary.", ShadowToast.getTextOfLatestToast());

        fixAt(VIDYA);
        list.pause().resume();   // back on the list, the place is read again
        row(list.get(), 1).findViewById(R.id.btnFinalSubmit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Final Submission", ((TextView) confirm.findViewById(R.id.schoolNo)).getText().toString());
        // tvYes confirms the final submission and sends it.
        confirm.findViewById(R.id.tvYes).performClick();

        JsonObject inspection = Json.find(server.state.list("inspection", "inspections"), "insp_id", "2");
        // Done when the server has set the end date and the reloaded list hides the final-submit
        // button.
        TestSupport.waitFor(() -> !Json.str(inspection, "end_date").isEmpty()
                && row(list.get(), 1).findViewById(R.id.btnFinalSubmit).getVisibility() == View.GONE);
        // After final submission, the inspection can no longer be edited.
        assertEquals(View.GONE, row(list.get(), 1).findViewById(R.id.btnEdit).getVisibility());
        // The submitted latitude is the fix in force at submit time.
        assertEquals(String.valueOf(VIDYA[0]), Json.str(inspection, "final_latitude"));
    }
}
