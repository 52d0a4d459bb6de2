/*
 * Drives the furniture details flow from the school head's home under Robolectric. The setup
 * stores a P101 session holding the school's coordinates, grants location permissions and enables
 * GPS. sectionList clicks the eighth home tile and builds the section list from the intent it
 * started; openCounts does the same from a row's button, waiting until the server's labels and the
 * saved counts appear. Saves are looked up in the server's furniture answers by SECTION_ID. The
 * location fix decides whether a save goes through: TOWN is refused and SCHOOL is accepted.
 */
package com.briromex.sts.furniture;

import static com.briromex.sts.TestSupport.fixAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.FurnitureDetails.FurnitureDetailQusAnsActivity;
import com.briromex.sts.ActivitiesPkg.FurnitureDetails.FurnitureDetailSectionActivity;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Json;
import stubserver.StubServer;

/** F1–F2: the class sections for furniture details (from the P101 home) and a section's counts. */
@RunWith(RobolectricTestRunner.class)
public class FurnitureTest {
    /**
     * The school's place: stored in the session as latitude and longitude, and the fix the tests
     * use for a save that is accepted.
     */
    private static final double[] SCHOOL = {12.9141, 77.4826};
    /**
     * 12.9500 − 12.9141 = 0.0359° of latitude at the same longitude; at about 111 km per degree
     * that is roughly 4 km, far beyond the 100 m limit.
     */
    private static final double[] TOWN = {12.9500, 77.4826}; // about 4 km away

    private StubServer server;

    @Before
    public void signedInSchoolHead() {
        server = TestSupport.server();
        // The session has to exist before any activity is built, because the home reads it for the
        // school.
        signIn("29200100101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is enabled so the counts screen can receive the fixes the tests set.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** What activity_login leaves for the school head: the session row with the school's place. */
    private static void signIn(String schoolId) {
        SessionDCM session = new SessionDCM();
        session.dsgnId = "P101";
        session.schoolId = schoolId;
        session.empNo = "5001";
        session.latitude = String.valueOf(SCHOOL[0]);
        session.longitude = String.valueOf(SCHOOL[1]);
        SessionDAO sessions = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        sessions.deleteAll();
        sessions.create(session);
        STSApp.getAppInstance().setSessionDCM(session);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The home's "Furniture Details" tile opens the section list. */
    private static ActivityController<FurnitureDetailSectionActivity> sectionList() {
        activity_landing home = Robolectric.buildActivity(activity_landing.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.recy_menu);
        // Waits until the home's menu has loaded before clicking a tile by position.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        // Position 7 is the eighth tile, the furniture details tile; a change in the menu's order
        // moves it.
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The home passes the current academic year from LionUtilities.
        assertEquals(LionUtilities.getAca_Year(), opened.getStringExtra("aca_year"));
        return Robolectric.buildActivity(FurnitureDetailSectionActivity.class, opened).setup();
    }

    private static View row(FurnitureDetailSectionActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rvList);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > position);
        // Measuring and laying out the list creates view holders for the rows; without layout,
        // findViewHolderForAdapterPosition returns null. The 2000 px height leaves room for the
        // rows used here.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A row's edit (or view) button opens the section's counts. */
    private static FurnitureDetailQusAnsActivity openCounts(FurnitureDetailSectionActivity list, int position) {
        row(list, position).findViewById(R.id.btnUpdate).performClick();
        // Builds the counts screen from the intent the row's button actually started, so its
        // extras come from the list.
        Intent opened = shadowOf(list).getNextStartedActivity();
        FurnitureDetailQusAnsActivity counts = Robolectric.buildActivity(FurnitureDetailQusAnsActivity.class, opened).setup().get();
        // the labels from the server, then the saved counts
        TestSupport.waitFor(() -> "Round tables (5 seats)".equals(text(counts, R.id.txtQus1))
                && !field(counts, R.id.et2AvailableSeater).getText().toString().isEmpty());
        return counts;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private JsonObject saved(String sectionId) {
        // Null when nothing has been saved for the section, which the tests use to check that a
        // refused save sent nothing.
        return Json.find(server.state.list("furniture", "answers"), "SECTION_ID", sectionId);
    }

    @Test
    public void sectionListShowsEachSectionsStateAndOpensItsCounts() {
        FurnitureDetailSectionActivity list = sectionList().get();

        // A section that has not been started shows neither date.
        View notStarted = row(list, 0);
        assertEquals("5", text(notStarted, R.id.SchoolClass));
        assertEquals("A", text(notStarted, R.id.Section));
        assertEquals(View.GONE, notStarted.findViewById(R.id.tvStartDate).getVisibility());
        assertEquals(View.GONE, notStarted.findViewById(R.id.tvEndDate).getVisibility());
        // A section that has been saved but not finalised shows only its start date.
        View saved = row(list, 1);
        assertEquals("02-03-2026", text(saved, R.id.tvStartDate));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tvStartDate).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.tvEndDateTitle).getVisibility());
        View finalSubmitted = row(list, 2); // submitted without a draft: an end date only
        assertEquals("25-02-2026", text(finalSubmitted, R.id.tvEndDate));
        assertEquals(View.VISIBLE, finalSubmitted.findViewById(R.id.tvEndDate).getVisibility());
        assertEquals(View.VISIBLE, finalSubmitted.findViewById(R.id.tvEndDateTitle).getVisibility());
        assertEquals(View.GONE, finalSubmitted.findViewById(R.id.tvStartDateTitle).getVisibility());

        // The update button passes the academic year, the section id, the submit flag and the
        // start date to the counts screen.
        row(list, 1).findViewById(R.id.btnUpdate).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FurnitureDetailQusAnsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(LionUtilities.getAca_Year(), opened.getStringExtra("acaYear"));
        assertEquals("502", opened.getStringExtra("sectionId"));
        assertEquals("1", opened.getStringExtra("submitFlg"));
        assertEquals("02-03-2026", opened.getStringExtra("startDate"));
    }

    @Test
    public void aSchoolWithoutSectionsShowsNoData() {
        // Switches to a school the server has no sections for.
        signIn("29210300303");
        FurnitureDetailSectionActivity list = sectionList().get();
        // ProgressDialog is a subclass of AlertDialog, so it is excluded to wait for the real
        // message.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        assertEquals("No Data Found!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvList).getVisibility());
    }

    @Test
    public void countsAreSavedOnlyAtTheSchoolAndReadBack() {
        ActivityController<FurnitureDetailSectionActivity> list = sectionList();
        FurnitureDetailQusAnsActivity counts = openCounts(list.get(), 0);
        // A section with nothing saved shows 0 in its fields.
        assertEquals("0", field(counts, R.id.et2AvailableSeater).getText().toString());

        field(counts, R.id.etAvailableRoundTable).setText("2");
        field(counts, R.id.et2AvailableSeater).setText("12");
        field(counts, R.id.et3AvailableSeater).setText("3");
        field(counts, R.id.et2RepairSeater).setText("4");
        ((Spinner) counts.findViewById(R.id.spRepairType2Seater)).setSelection(2);
        // The available total is 2 + 12 + 3 = 17, and the repair total is the 4 entered for
        // 2-seaters.
        assertEquals("17", text(counts, R.id.tvAvailableTotalDesks));
        assertEquals("4", text(counts, R.id.tvRepairTotalDesks));

        // a photo of the available furniture
        counts.findViewById(R.id.btnUploadAvailable).performClick();
        // The upload button starts the camera for a result.
        ShadowActivity.IntentForResult camera = shadowOf(counts).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The result carries a small bitmap in the "data" extra, the form a capture without an
        // output file returns.
        shadowOf(counts).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(View.VISIBLE, counts.findViewById(R.id.imgViewAvailable).getVisibility());

        // away from the school nothing is sent
        fixAt(TOWN);
        // At TOWN the distance status asks the user to be within 100 m, the save is refused with a
        // toast and no record reaches the server.
        assertTrue(text(counts, R.id.tvDistanceStatus).endsWith("Please be within 100 m of the school."));
        counts.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Make sure you are in school premises.", ShadowToast.getTextOfLatestToast());
        assertNull(saved("501"));

        fixAt(SCHOOL);
        counts.findViewById(R.id.btnSave).performClick();
        TestSupport.waitFor(() -> "Furniture details saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = saved("501");
        assertEquals("12", Json.str(record, "AVAIL_2"));
        assertEquals("17", Json.str(record, "AVAIL_TOTAL"));
        // No excess counts were entered, so the excess total is saved as 0.
        assertEquals("0", Json.str(record, "EXCESS_TOTAL"));
        assertEquals("Major repair", Json.str(record, "REP_TYPE_2"));
        // A non-empty file field shows the photo was sent with the record.
        assertFalse(Json.str(record, "AVAIL_FILE").isEmpty());
        // A plain save is stored as not final.
        assertEquals("N", Json.str(record, "IS_FINAL"));

        // opened again, the section shows what was saved; the list shows when it was started
        FurnitureDetailQusAnsActivity again = openCounts(list.get(), 0);
        // Reopened, the screen shows the saved 12, the total 17, spinner position 2 and the photo.
        assertEquals("12", field(again, R.id.et2AvailableSeater).getText().toString());
        assertEquals("17", text(again, R.id.tvAvailableTotalDesks));
        assertEquals(2, ((Spinner) again.findViewById(R.id.spRepairType2Seater)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgViewAvailable).getVisibility());
        // Pausing and resuming the list makes it reload, and its row then shows today as the start
        // date.
        list.pause().resume();
        // The same day-month-year format the list and the saved record use.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        TestSupport.waitFor(() -> today.equals(text(row(list.get(), 0), R.id.tvStartDate)));
    }

    @Test
    public void finalSubmitLocksTheSection() {
        ActivityController<FurnitureDetailSectionActivity> list = sectionList();
        FurnitureDetailQusAnsActivity counts = openCounts(list.get(), 1);
        // Section 502 opens with its earlier saved counts.
        assertEquals("10", field(counts, R.id.et2AvailableSeater).getText().toString());
        field(counts, R.id.et5ExcessSeater).setText("1");

        fixAt(SCHOOL);
        counts.findViewById(R.id.btnFinalSubmit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Final Submission", shadowOf(confirm).getTitle().toString());
        // The submission is only sent after the confirm dialog's positive button.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The counts screen closes itself after a successful final submit.
        TestSupport.waitFor(counts::isFinishing);
        assertEquals("Furniture details final submitted successfully", ShadowToast.getTextOfLatestToast());
        JsonObject record = saved("502");
        assertEquals("Y", Json.str(record, "IS_FINAL"));
        assertEquals("1", Json.str(record, "EXCESS_5"));
        // The final submit keeps the original start date and sets today as the end date.
        assertEquals("02-03-2026", Json.str(record, "START_DATE"));
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, Json.str(record, "END_DATE"));

        // back on the list the section is final; opened again it can only be viewed
        list.pause().resume();
        TestSupport.waitFor(() -> today.equals(text(row(list.get(), 1), R.id.tvEndDate)));
        FurnitureDetailQusAnsActivity viewOnly = openCounts(list.get(), 1);
        // A finalised section opens view-only: both buttons are hidden and the fields are
        // disabled.
        assertEquals(View.GONE, viewOnly.findViewById(R.id.btnSave).getVisibility());
        assertEquals(View.GONE, viewOnly.findViewById(R.id.btnFinalSubmit).getVisibility());
        assertFalse(field(viewOnly, R.id.et5ExcessSeater).isEnabled());
    }
}
