/*
 * Robolectric tests for the pre-primary applicant covering the home with its four boundary points,
 * point capture, reset, the class-room list and photo screens, and logout, all against a stub
 * server. signIn stores the login reply where the home reads it. Unlike the new-school tests, the
 * stub already holds the boundary and the rooms, so only the capture test clears points first.
 * Screens are chained by building each activity from the intent the previous one started.
 * positions and latLngs turn map markers and coordinate pairs into LatLng lists so they compare
 * with equals.
 */
package com.briromex.sts.primary;

import static com.briromex.sts.TestSupport.fixAt;
import static com.briromex.sts.TestSupport.mapOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolAddLocationPointActivity;
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolMainActivity;
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolUploadPhotoActivity;
import com.briromex.sts.DomainModels.Login.PrimarySchoolLoginModel;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.RetrofitService;
import com.briromex.sts.TestSupport;
import com.briromex.sts.Utility.LionUtilities;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.Json;
import stubserver.StubServer;

/** Jobs P1–P7: the pre-primary applicant's home, boundary points, class-room photos and logout. */
@RunWith(RobolectricTestRunner.class)
public class PrimarySchoolTest {
    /**
     * Home waits for "#" plus this number, so it must be the application the stub login returns.
     */
    private static final String APPLNO = "PP2024000101";
    /** The seeded boundary, points 1..4 (a square of about 40 m). */
    private static final double[][] POINTS = {
            {12.97160, 77.59460}, {12.97160, 77.59497}, {12.97196, 77.59497}, {12.97196, 77.59460}};
    /**
     * The centre: (12.97160 + 12.97196) / 2 = 12.97178, and 77.59478 lies within 0.000005° of the
     * longitude midpoint 77.594785.
     */
    private static final double[] INSIDE = {12.97178, 77.59478};
    /** About 10 m and 100 m south of the boundary's south edge. */
    private static final double[] NEAR = {12.97151, 77.59478};
    /**
     * Both share INSIDE's longitude; NEAR is 12.97160 − 12.97151 = 0.00009° south of the edge
     * (about 10 m), and FAR is 0.0009° south (about 100 m).
     */
    private static final double[] FAR = {12.97070, 77.59478};

    /**
     * Set in signIn before every test; tests read, clear and look up its collections through
     * server.state.list.
     */
    private StubServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What LoginPrimarySchoolActivity keeps when checkPPUserLogin answers "1000".
        PrimarySchoolLoginModel login = new PrimarySchoolLoginModel();
        login.setLogin_name("pp8001");
        login.setPassword("Pp@8001");
        // The companion instance runs the login synchronously; an error status leaves body() null,
        // and the next line then throws during set-up.
        WebResponseBo reply = RetrofitService.Companion.getInstance().checkPrimaryLogin(login).execute().body();
        // commit() stores synchronously, so the login is in place before home() builds the first
        // screen.
        prefs("PRIMARY_SCHOOL_LOGIN_DATA").edit()
                .putString("PRIMARY_SCHOOL_LOGIN_DATA", new Gson().toJson(reply.getObject())).commit();
    }

    /**
     * Lets the replies still on their way land while this test's screens exist, and drops the
     * progress dialog LionUtilities keeps in a static field, so nothing reaches the next test.
     */
    @After
    public void settle() {
        // The poll succeeds only when no shown ProgressDialog is still showing, that is, once
        // every pending reply has closed its progress dialog.
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) return false;
            }
            return true;
        });
        LionUtilities.dismissProgressDialog(app);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Markers come in the order the map returns them, so List.equals against latLngs(POINTS)
     * checks order as well as exact coordinates.
     */
    private static List<LatLng> positions(GoogleMap map) {
        List<LatLng> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            out.add(m.getPosition());
        }
        return out;
    }

    /**
     * latLngs(POINTS) passes the two-dimensional array itself as the varargs array; each pair is
     * read as latitude, then longitude.
     */
    private static List<LatLng> latLngs(double[]... points) {
        List<LatLng> out = new ArrayList<>();
        for (double[] p : points) {
            out.add(new LatLng(p[0], p[1]));
        }
        return out;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The home once the application's details have come. */
    private static ActivityController<PrimarySchoolMainActivity> home() {
        // setup() creates, starts and resumes the home; the wait then holds until the details
        // reply has set the application number.
        ActivityController<PrimarySchoolMainActivity> home = Robolectric.buildActivity(PrimarySchoolMainActivity.class).setup();
        TextView appNo = home.get().findViewById(R.id.txtAppNo);
        TestSupport.waitFor(() -> appNo.getText().toString().equals("#" + APPLNO));
        return home;
    }

    /**
     * Returns the controller so callers can pause and resume the screen; getNextStartedActivity
     * consumes the intent it builds from.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static View row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Laying out at 480 × 2000 binds the rows that fit; findViewHolderForAdapterPosition
        // returns null for an unbound row, so a row beyond that height would fail here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home, "Class Room Photos", then the camera button of the list's row. */
    private PrimarySchoolUploadPhotoActivity photoScreen(int position) {
        PrimarySchoolMainActivity home = home().get();
        View classRooms = home.findViewById(R.id.btnSubmit);
        // The class-room button is pressed only after four markers show, that is, after the
        // boundary has loaded.
        TestSupport.waitFor(() -> mapOf(home).getMarkers().size() == 4);
        classRooms.performClick();
        PrimarySchoolDocUploadActivity list = next(home, PrimarySchoolDocUploadActivity.class).get();
        // position picks the room; in these tests row 0 has no stored photo and row 1 has one.
        row(list.findViewById(R.id.rvQuestion), position).findViewById(R.id.imgCap).performClick();
        PrimarySchoolUploadPhotoActivity screen = next(list, PrimarySchoolUploadPhotoActivity.class).get();
        // Returns once the photo screen's map has drawn the outline.
        TestSupport.waitFor(() -> mapOf(screen).getPolygons().size() == 1);
        return screen;
    }

    private JsonObject classRoom(String classNo) {
        // The stub's class-room record whose classNo equals the given text, as found by Json.find.
        return Json.find(server.state.list("primary", "classRooms"), "classNo", classNo);
    }

    // P1
    @Test
    public void homeShowsTheApplicationWithItsFourPoints() {
        PrimarySchoolMainActivity home = home().get();
        GoogleMap map = mapOf(home);
        TestSupport.waitFor(() -> map.getMarkers().size() == 4);

        // Ordered match: marker n sits at POINTS[n-1].
        assertEquals(latLngs(POINTS), positions(map));
        // Markers are titled "Point n", so index 3 is "Point 4".
        assertEquals("Point 4", map.getMarkers().get(3).getTitle());
        assertEquals("Sri Sharada Vidya Samsthe", ((TextView) home.findViewById(R.id.txtManagmentName)).getText().toString());
        // All four corner buttons are disabled because all four points are stored.
        for (int id : new int[]{R.id.btnPoint1, R.id.btnPoint2, R.id.btnPoint3, R.id.btnPoint4}) {
            assertFalse(home.findViewById(id).isEnabled());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnSubmit).getVisibility());
    }

    // P2; each capture screen is also left and come back to before its fix arrives.
    @Test
    public void pointsAreCapturedInOrderAtTheCurrentFix() {
        // Clears the seeded points in place so every capture button starts enabled.
        server.state.list("primary", "locationPoints").asList().clear();
        ActivityController<PrimarySchoolMainActivity> home = home();
        View point1 = home.get().findViewById(R.id.btnPoint1);
        // Point 1 turns enabled only after the home's reply shows no points, so the test waits for
        // it.
        TestSupport.waitFor(point1::isEnabled);

        // Point 2 before point 1 is refused with a toast ending in a space, and no screen starts.
        home.get().findViewById(R.id.btnPoint2).performClick();
        assertEquals("Location Point 1 Not Added ", toast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        int[] buttons = {R.id.btnPoint1, R.id.btnPoint2, R.id.btnPoint3, R.id.btnPoint4};
        // Kept past the loop so the last capture screen's map can be checked once all four points
        // exist.
        PrimarySchoolAddLocationPointActivity add = null;
        for (int n = 1; n <= 4; n++) {
            home.get().findViewById(buttons[n - 1]).performClick();
            ActivityController<PrimarySchoolAddLocationPointActivity> screen = next(home.get(), PrimarySchoolAddLocationPointActivity.class);
            add = screen.get();
            // Pausing and resuming before any fix checks that the screen still takes the fix that
            // arrives afterwards.
            screen.pause().resume();
            if (n == 1) { // tapped before the first fix: nothing is saved at 0,0
                // The toast count is read before the tap so the wait detects a new toast whatever
                // its text; the store must still be empty afterwards.
                int toasts = ShadowToast.shownToastCount();
                add.findViewById(R.id.btnAddPoint).performClick();
                TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertTrue(server.state.list("primary", "locationPoints").isEmpty());
            }
            // The fix is set only after the early tap, so point n is saved at POINTS[n-1].
            fixAt(POINTS[n - 1]);
            add.findViewById(R.id.btnAddPoint).performClick();
            // Point 4 needs a dialog's OK before it is saved.
            if (n == 4) {
                latestDialog().findViewById(R.id.btnOk).performClick();
            }
            // These screens report "Saved Successfully", where the new-school ones report "Added
            // Successfully".
            String saved = "Location Point " + n + " Saved Successfully";
            TestSupport.waitFor(() -> saved.equals(toast()));
            // Record 0 gains every point; for n = 2 the expected values are "12.9716" and
            // "77.59497", as String.valueOf formats them.
            JsonObject record = server.state.list("primary", "locationPoints").get(0).getAsJsonObject();
            assertEquals(String.valueOf(POINTS[n - 1][0]), record.get("point" + n + "Latitude").getAsString());
            assertEquals(String.valueOf(POINTS[n - 1][1]), record.get("point" + n + "Longitude").getAsString());
            // Pausing and resuming the home makes it reload, and the wait holds until the button
            // just used turns disabled.
            home.pause().resume();
            View captured = home.get().findViewById(buttons[n - 1]);
            TestSupport.waitFor(() -> !captured.isEnabled());
        }
        GoogleMap map = mapOf(add);
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        // The outline equals POINTS in order, which runs around the square from south-west to
        // south-east, north-east and north-west.
        assertEquals(latLngs(POINTS), map.getPolygons().get(0).getPoints());
        assertEquals(4, map.getMarkers().size());
    }

    // P3
    @Test
    public void resetClearsThePointsAndThePhotos() {
        PrimarySchoolMainActivity home = home().get();
        GoogleMap map = mapOf(home);
        TestSupport.waitFor(() -> map.getMarkers().size() == 4);

        home.findViewById(R.id.btnReset).performClick();
        // The latest alert is the confirmation, and its positive button runs the reset.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Location points and class room photos are reset".equals(toast()));
        // The toast and the cleared map arrive separately, so each one is waited for.
        TestSupport.waitFor(() -> map.getMarkers().isEmpty());

        assertTrue(home.findViewById(R.id.btnPoint1).isEnabled());
        // After the reset the order rule applies again: point 2 is refused until point 1 exists.
        home.findViewById(R.id.btnPoint2).performClick();
        assertEquals("Location Point 1 Not Added ", toast());
        assertEquals(View.GONE, home.findViewById(R.id.btnSubmit).getVisibility());
        assertTrue(server.state.list("primary", "locationPoints").isEmpty());
        // Reset also drops the room photos, so room 2 loses its docName and the stub's files list
        // is emptied.
        assertFalse(classRoom("2").has("docName"));
        assertTrue(server.state.list("primary", "files").isEmpty());
    }

    // P4; the final-submit status reaches the photo screen.
    @Test
    public void classRoomListOpensTheRoomsPhotoScreen() {
        PrimarySchoolMainActivity home = home().get();
        TestSupport.waitFor(() -> mapOf(home).getMarkers().size() == 4);
        home.findViewById(R.id.btnSubmit).performClick();
        PrimarySchoolDocUploadActivity list = next(home, PrimarySchoolDocUploadActivity.class).get();
        RecyclerView rooms = list.findViewById(R.id.rvQuestion);
        // row(rooms, 2) also waits until the adapter holds at least three rows.
        View third = row(rooms, 2);

        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals("3", ((TextView) third.findViewById(R.id.slNo)).getText().toString());
        assertEquals("Class Room 3", ((TextView) third.findViewById(R.id.txtQues)).getText().toString());
        third.findViewById(R.id.imgCap).performClick();
        // peek leaves the intent queued so next can still consume and build it.
        Intent photo = shadowOf(list).peekNextStartedActivity();
        // The final-submit status travels as an extra, here "N".
        assertEquals("N", photo.getStringExtra("finalSubStatus"));
        PrimarySchoolUploadPhotoActivity screen = next(list, PrimarySchoolUploadPhotoActivity.class).get();
        // The heading joins the serial number and the room name.
        assertEquals("3 Class Room 3", ((TextView) screen.findViewById(R.id.txtQuestion)).getText().toString());
    }

    // P5, with P6 as the screen shows the stored copy after the upload.
    @Test
    public void aPhotoTakenInsideTheBoundaryIsUploaded() {
        PrimarySchoolUploadPhotoActivity screen = photoScreen(0);
        // Here containsAll checks the four points without their order, unlike the home's ordered
        // check.
        List<LatLng> outline = mapOf(screen).getPolygons().get(0).getPoints();
        assertEquals(4, outline.size());
        assertTrue(outline.containsAll(latLngs(POINTS)));
        fixAt(INSIDE);
        screen.findViewById(R.id.imgCap).performClick();
        Dialog capture = latestDialog();
        capture.findViewById(R.id.textRe).performClick();
        // Retake starts the camera for a result, and the test answers that request in place of a
        // camera app.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // a camera answer without a picture: the upload asks for one
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.uploadImages).performClick();
        assertEquals("Please Capture Image", toast());
        capture.findViewById(R.id.textRe).performClick();
        camera = shadowOf(screen).getNextStartedActivityForResult();
        // A 40 × 30 thumbnail filled with one colour is returned under "data", the extra in which
        // ACTION_IMAGE_CAPTURE passes its thumbnail.
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xFF2E7D32);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        // Idling runs the result handling before upload is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.uploadImages).performClick();
        TestSupport.waitFor(() -> "Class Room Photo Uploaded Successfully".equals(toast()));

        assertFalse(capture.isShowing());
        // After the upload the camera button is hidden and the view button shown.
        assertEquals(View.GONE, screen.findViewById(R.id.imgCap).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewImage).getVisibility());
        String stored = classRoom("1").get("docName").getAsString();
        JsonObject file = Json.find(server.state.list("primary", "files"), "name", stored);
        // The folder is built as ppSchoolDoc/<APPLNO>/CLASSROOM, here
        // ppSchoolDoc/PP2024000101/CLASSROOM.
        assertEquals("ppSchoolDoc/" + APPLNO + "/CLASSROOM", file.get("folder").getAsString());
        byte[] png = Base64.getDecoder().decode(file.get("base64").getAsString());
        // Bytes 1 to 3 of the decoded file spell "PNG", part of the PNG signature, so the
        // thumbnail is uploaded as PNG; this file decodes with java.util.Base64.
        assertEquals("PNG", new String(png, 1, 3));
        // Waits for a new dialog other than the capture one, the viewer of the stored copy, whose
        // upload button is hidden.
        TestSupport.waitFor(() -> latestDialog() != capture && latestDialog().findViewById(R.id.uploadImages) != null);
        assertEquals(View.GONE, latestDialog().findViewById(R.id.uploadImages).getVisibility());
    }

    // P5's boundary rule: inside or within 20 m of the outline, else refused.
    @Test
    public void aPhotoIsRefusedWithoutAFixOrFarFromTheBoundary() {
        PrimarySchoolUploadPhotoActivity screen = photoScreen(0);
        View capture = screen.findViewById(R.id.imgCap);

        // Before any fix the tap is refused with a toast.
        capture.performClick();
        assertEquals("Not able fetch your location. Please try again after some times.", toast());
        fixAt(FAR);
        capture.performClick();
        assertEquals("Please Make sure you are in boundary.", toast());
        // A refused tap opens no capture dialog, so the latest dialog has no retake view.
        assertNull(latestDialog().findViewById(R.id.textRe));
        fixAt(NEAR);
        // About 10 m outside the edge is accepted, and the capture dialog opens with retake
        // visible.
        capture.performClick();
        assertTrue(latestDialog().isShowing());
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.textRe).getVisibility());
    }

    // P6
    @Test
    public void theStoredPhotoIsViewed() {
        PrimarySchoolUploadPhotoActivity screen = photoScreen(1);
        // Row 1's room already has a stored photo, so the camera button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.imgCap).getVisibility());

        screen.findViewById(R.id.viewImage).performClick();
        TestSupport.waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.viewImage) != null);
        ImageView photo = latestDialog().findViewById(R.id.viewImage);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The stored image is 3 × 2 pixels, which shows the viewer displays the downloaded file.
        assertEquals(3, shown.getWidth());
        assertEquals(2, shown.getHeight());
        // The viewer hides retake, so a stored photo cannot be replaced from it.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.textRe).getVisibility());
    }

    // P7; an inspection officer's login kept on the device goes too.
    @Test
    public void logoutForgetsTheLoginAndOpensTheSplash() {
        // Seeds an inspection officer's login so the test can check that logout removes it too.
        prefs("COLLEGE_INSPECTION_LOGIN_DATA").edit().putString("COLLEGE_INSPECTION_LOGIN", "2200001").commit();
        PrimarySchoolMainActivity home = home().get();
        TestSupport.waitFor(() -> mapOf(home).getMarkers().size() == 4);

        // Logout runs through the menu item, the dialog's logout view, then the confirming alert.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        latestDialog().findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted logout work before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals("com.briromex.sts.ActivitiesPkg.SplashPkg.activity_splash", splash.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The primary login key is kept with an empty string, while the inspection key is removed
        // entirely.
        assertEquals("", prefs("PRIMARY_SCHOOL_LOGIN_DATA").getString("PRIMARY_SCHOOL_LOGIN_DATA", null));
        assertFalse(prefs("COLLEGE_INSPECTION_LOGIN_DATA").contains("COLLEGE_INSPECTION_LOGIN"));
    }
}
