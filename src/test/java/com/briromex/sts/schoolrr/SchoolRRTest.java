/*
 * Robolectric tests that drive the existing-school screens against a stub server, with fixes
 * placed inside, near or outside a seeded square boundary. Before each test a stub login reply
 * becomes the only session row. Helpers seed and read the server's in-memory store and its
 * uploaded files, open screens from the intents the app starts, and wait for toasts, dialogs and
 * map shapes. The store must be seeded before a screen opens, because each screen loads the
 * corners and questions during setup and settle.
 */
package com.briromex.sts.schoolrr;

import static com.briromex.sts.TestSupport.fixAt;
import static com.briromex.sts.TestSupport.mapOf;
import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.NewSchool.ViewVideoActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.AddSchoolRRLocationPointActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRClassRoomDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRClassRoomUploadPhotoActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRHomeActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRUploadPhotoActivity;
import com.briromex.sts.ActivitiesPkg.school_additional_sections.SchoolAdditionalSectionDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.school_additional_sections.SchoolAdditionalSectionUploadPhotoActivity;
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse;
import com.briromex.sts.DomainModels.Login.loginDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import stubserver.StubServer;

/** Jobs R1–R10: an existing school's boundary, document answers, built-up areas and additional sections. */
@RunWith(RobolectricTestRunner.class)
public class SchoolRRTest {
    /**
     * Written into the seeded corner record and expected in the home's school id label in R1.
     */
    private static final String SCHOOL_ID = "29200100101";
    /** The corners 1..4 of the school's boundary (a square of about 45 m), a fix inside, one 11 m outside and one 200 m outside. */
    private static final double[][] CORNERS = {{12.9140, 77.4825}, {12.9140, 77.4829}, {12.9144, 77.4825}, {12.9144, 77.4829}};
    /**
     * Midpoint of the square: 12.9142 lies between 12.9140 and 12.9144, and 77.4827 lies between
     * 77.4825 and 77.4829.
     */
    private static final double[] INSIDE = {12.9142, 77.4827};
    /**
     * 0.0001 degrees of latitude north of the 12.9144 edge, about 11 m, so it falls outside the
     * square but inside the server's 20 m limit.
     */
    private static final double[] NEAR = {12.9145, 77.4827};
    /**
     * 0.0016 degrees north of the northern edge, far beyond the limit, so every capture screen
     * refuses it.
     */
    private static final double[] OUTSIDE = {12.9160, 77.4827};

    /**
     * A new stub for each test; its state lists hold the seeded records and whatever the app
     * uploads.
     */
    private StubServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        TestSupport.clearFileProviderCache();
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens can read fixes without a permission prompt, which would
        // block every capture.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With GPS enabled, the positions set through fixAt reach the screens.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What the P101 login stores: the reply's user details as the only session row.
        HashMap<String, String> login = new HashMap<>();
        login.put("user_details", new Gson().toJson(new loginDCM("hm101", "Hm@101")));
        // Goes through the app's own Retrofit client, so the call reaches the stub server and gets
        // its canned user details.
        APIGetLoginResponse reply = APIClient.getClient().create(APIInterface.class).loginLive(login).execute().body();
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        // The table is emptied first so that the row created next is the only session, whatever an
        // earlier test left behind.
        sessionDAO.deleteAll();
        sessionDAO.create(reply.userDetails);
    }

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The four corners as saved by the capture screen, in the server's store. */
    private void saveCorners() {
        JsonObject record = new JsonObject();
        record.addProperty("SCHOOL_ID", SCHOOL_ID);
        // A single record holds all four corners, with keys POINT_1 to POINT_4 built in the loop
        // below.
        record.addProperty("LOCATION_POINT_ID", 1);
        for (int n = 1; n <= 4; n++) {
            record.addProperty("POINT_" + n + "_LATITUDE", String.valueOf(CORNERS[n - 1][0]));
            record.addProperty("POINT_" + n + "_LONGITUDE", String.valueOf(CORNERS[n - 1][1]));
        }
        // The record goes straight into the server's list, so the app sees the corners as already
        // captured.
        server.state.list("schoolrr", "locationPoints").add(record);
    }

    private JsonObject storedCorners() {
        JsonArray list = server.state.list("schoolrr", "locationPoints");
        // Returns null once the list is empty, which R3 uses to prove that reset removed the
        // corners.
        return list.isEmpty() ? null : list.get(0).getAsJsonObject();
    }

    private JsonObject stored(String key, int index) {
        // Index follows the order of the server list, so index 1 is the second question or area
        // row.
        return server.state.list("schoolrr", key).get(index).getAsJsonObject();
    }

    /** The bytes of a file the server keeps. */
    private byte[] storedFile(String folder, String name) {
        // Uploaded files from every section are kept in one "newschool" list and told apart by
        // folder and name.
        for (var f : server.state.list("newschool", "files")) {
            JsonObject file = f.getAsJsonObject();
            if (file.get("folder").getAsString().equals(folder) && file.get("name").getAsString().equals(name)) {
                return Base64.decode(file.get("base64").getAsString(), Base64.DEFAULT);
            }
        }
        // Fails the test instead of returning null, so a missing upload is reported by its folder
        // and name.
        throw new AssertionError("no file " + folder + "/" + name);
    }

    private static String toast() {
        // Only the most recent toast is visible, so each check must read it before a later toast
        // replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The home as the P101 home opens it through TutorialActivity: SCHOOL "Y" and its isSchoolAddSec. */
    private ActivityController<SchoolRRHomeActivity> homeController(String isSchoolAddSec) {
        // isSchoolAddSec may be null; R1 passes null and expects the additional section button to
        // stay hidden.
        Intent intent = new Intent(app, SchoolRRHomeActivity.class).putExtra("SCHOOL", "Y").putExtra("isSchoolAddSec", isSchoolAddSec);
        ActivityController<SchoolRRHomeActivity> controller = Robolectric.buildActivity(SchoolRRHomeActivity.class, intent).setup();
        // Lets the home's server calls finish before the caller reads labels or the map.
        TestSupport.settle();
        return controller;
    }

    private SchoolRRHomeActivity home(String isSchoolAddSec) {
        return homeController(isSchoolAddSec).get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The start can follow an asynchronous reply, so this polls with peek, which leaves the
        // intent in place for the consuming get below.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the very intent the app started, so its extras reach the
        // screen unchanged.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // The adapter is filled after a server reply, so this waits until the list holds a row at
        // the wanted position.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        // A manual measure and layout makes the list bind view holders. Without them
        // findViewHolderForAdapterPosition returns null, and the 2000-pixel height has to reach
        // the wanted row.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen's boundary is drawn and every call of the app's Retrofit client is answered. */
    private static <T extends AppCompatActivity> T withBoundary(T screen) {
        GoogleMap map = mapOf(screen);
        // One polygon means all four corners came back from the server and were joined into the
        // boundary.
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        TestSupport.settle();
        return screen;
    }

    /** Takes a photo in the capture dialog that the tap on the capture button opened and uploads it. */
    private static void captureAndUpload(Activity screen, View captureButton, String uploaded) throws IOException {
        captureButton.performClick();
        Dialog capture = latestDialog();
        // The order matters: the capture button opens the dialog, textRe starts the camera, the
        // photo is supplied, and only then does uploadImages have something to send.
        capture.findViewById(R.id.textRe).performClick();
        TestSupport.takePhoto(screen);
        capture.findViewById(R.id.uploadImages).performClick();
        // The expected text differs per screen, so a wrong section's success message fails here
        // instead of passing.
        TestSupport.waitFor(() -> uploaded.equals(toast()));
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest message or question dialog shown (progress dialogs left out). */
    private static AlertDialog lastAlert() {
        AlertDialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly. The last
            // match in show order wins.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                last = (AlertDialog) dialog;
            }
        }
        return last;
    }

    /** Taps the view button and returns the bitmap the view-only photo dialog shows. */
    private static Bitmap viewStoredPhoto(View viewButton) {
        TestSupport.waitFor(() -> viewButton.getVisibility() == View.VISIBLE);
        TestSupport.settle(); // the stored item's name comes with the reply that follows an upload
        // The dialog shown before the tap is remembered so the wait below notices only a newly
        // opened dialog.
        Dialog before = latestDialog();
        viewButton.performClick();
        TestSupport.waitFor(() -> latestDialog() != before && latestDialog().findViewById(R.id.viewImage) != null);
        // A hidden upload button marks the dialog as view-only rather than a new capture.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.uploadImages).getVisibility());
        // Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) latestDialog().findViewById(R.id.viewImage)).getDrawable()).getBitmap();
    }

    // R1
    @Test
    public void homeShowsTheSchoolAndItsBoundaryWhenTheSectionExtraIsNull() {
        saveCorners();
        // Null for the section extra gives the plain RR home, with the additional section button
        // gone.
        SchoolRRHomeActivity home = home(null);

        assertEquals("School RR Applicant Details", text(home, R.id.t_name));
        assertEquals("School Id :- " + SCHOOL_ID, text(home, R.id.txtSchoolId));
        assertEquals(" GHPS Kengeri", text(home, R.id.txtSchoolName));
        GoogleMap map = mapOf(home);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // One marker per seeded corner, and the polygon below joins all four.
        assertEquals(4, map.getMarkers().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        // A corner that is already stored disables its capture button; point 3 stands for all
        // four.
        assertFalse(home.findViewById(R.id.btnPoint3).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals("BuiltUp Area Photos", text(home, R.id.btnClassRoom));
        assertEquals(View.GONE, home.findViewById(R.id.btnAdditionalSection).getVisibility());
    }

    // R2
    @Test
    public void cornersAreCapturedAtTheCurrentFix() {
        ActivityController<SchoolRRHomeActivity> controller = homeController("N");
        SchoolRRHomeActivity home = controller.get();
        int[] buttons = {R.id.btnPoint1, R.id.btnPoint2, R.id.btnPoint3, R.id.btnPoint4};
        for (int n = 1; n <= 4; n++) {
            home.findViewById(buttons[n - 1]).performClick();
            // The home is paused and stopped as if the capture screen covered it, and restart and
            // resume below make it reload the corners.
            controller.pause().stop();
            ActivityController<AddSchoolRRLocationPointActivity> capture = Robolectric.buildActivity(AddSchoolRRLocationPointActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            assertEquals("Add Location " + n + " Point", text(capture.get(), R.id.btnAddPoint));
            // The fix is set before the tap, so the capture screen saves this corner's
            // coordinates.
            fixAt(CORNERS[n - 1]);
            capture.get().findViewById(R.id.btnAddPoint).performClick();
            if (n == 4) {
                // Only the fourth corner asks for confirmation; its OK must be tapped before the
                // save happens.
                latestDialog().findViewById(R.id.btnOk).performClick();
            }
            String saved = "Location Point " + n + " Saved Successfully";
            TestSupport.waitFor(() -> saved.equals(toast()));
            // Checks the stored longitude string against the corner's value, e.g. "77.4825" for
            // corner 1.
            assertEquals(String.valueOf(CORNERS[n - 1][1]), storedCorners().get("POINT_" + n + "_LONGITUDE").getAsString());
            capture.pause().stop().destroy();
            controller.restart().resume();
            View captured = home.findViewById(buttons[n - 1]);
            // The home disables a corner's button only after reloading, so the check polls instead
            // of asserting at once.
            TestSupport.waitFor(() -> !captured.isEnabled());
        }
        GoogleMap map = mapOf(home);
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getMarkers().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnClassRoom).getVisibility());
    }

    // R3
    @Test
    public void resetClearsTheCorners() {
        saveCorners();
        SchoolRRHomeActivity home = home("N");
        GoogleMap map = mapOf(home);
        assertEquals(1, map.getPolygons().size());

        home.findViewById(R.id.btnReset).performClick();
        // Confirms the reset question; the success message then arrives as a newer alert, which
        // lastAlert picks up.
        lastAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.btnPoint1).isEnabled());
        assertEquals("Location points and documents are reset", shadowOf(lastAlert()).getMessage().toString());
        // Reset removes the record from the server store, not just from the map.
        assertNull(storedCorners());
        assertTrue(map.getMarkers().isEmpty());
        assertTrue(map.getPolygons().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.btnSubmit).getVisibility());
    }

    private SchoolRRUploadPhotoActivity documentScreen(SchoolRRHomeActivity home, int row) {
        home.findViewById(R.id.btnSubmit).performClick();
        AlertDialog warning = lastAlert();
        // Submit first warns that the corners lock once a photo is uploaded; the positive button
        // accepts and opens the question list.
        assertEquals("Once user upload Photo then user not able to update location points.", shadowOf(warning).getTitle().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SchoolRRDocUploadActivity list = next(home, SchoolRRDocUploadActivity.class);
        row(list.findViewById(R.id.rv_question), row).performClick();
        // The photo screen is returned only after its boundary is drawn, because the
        // inside-boundary check needs it.
        return withBoundary(next(list, SchoolRRUploadPhotoActivity.class));
    }

    // R4, R5, R6
    @Test
    public void documentPhotoIsTakenInsideTheBoundaryOnlyAndViewedBack() throws IOException {
        saveCorners();
        SchoolRRUploadPhotoActivity screen = documentScreen(home("N"), 0);
        assertEquals("Q. 201 Front view of the school building", text(screen, R.id.txt_question));

        // An outside fix gives only the boundary toast, with no capture dialog.
        fixAt(OUTSIDE);
        screen.findViewById(R.id.img_cap).performClick();
        assertEquals("Please Make sure you are in boundary.", toast());

        fixAt(INSIDE);
        captureAndUpload(screen, screen.findViewById(R.id.img_cap), "Document Uploaded Successfully");
        JsonObject doc = stored("documents", 0);
        // Row 0 is question 201, so the stored record carries that sub-category and the fix the
        // photo was taken at.
        assertEquals("201", doc.get("ss_doc_sub_category_id").getAsString());
        assertEquals(String.valueOf(INSIDE[0]), doc.get("latitude").getAsString());
        // The record's ss_doc_name names the file kept in the ssDocUploadSats folder.
        byte[] png = storedFile("ssDocUploadSats", doc.get("ss_doc_name").getAsString());
        Bitmap shown = viewStoredPhoto(screen.findViewById(R.id.viewImageVideo));
        // Width of the decoded stored bytes against the shown bitmap, so the viewer shows the
        // uploaded photo.
        assertEquals(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth(), shown.getWidth());
    }

    // R5, R6: a video answer keeps only its video track, and the stored video is played back.
    @Test
    public void videoAnswerIsCompressedUploadedAndPlayedBack() throws IOException {
        saveCorners();
        // Row 3 is a question answered by video, so the record button is visible.
        SchoolRRUploadPhotoActivity screen = documentScreen(home("N"), 3);
        View record = screen.findViewById(R.id.img_video);
        assertEquals(View.VISIBLE, record.getVisibility());

        fixAt(INSIDE);
        record.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // Cleared so that the next() call later finds only the player's intent, not this camera
        // request.
        shadowOf(screen).clearNextStartedActivities();
        // The newest .mp4 in the screen's storage is the file the camera request was set up to
        // fill; placeholder bytes stand in for the recording.
        File recording = TestSupport.newestFile(screen, ".mp4");
        Files.write(recording.toPath(), "a recorded walk-through".getBytes());
        byte[] frames = "the video frames".getBytes();
        DataSource source = DataSource.toDataSource(recording.getPath());
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), "the sound".getBytes());
        // The shadow extractor reports one audio and one video track for that path. The assertion
        // below, that the stored bytes equal only the frames, shows that the audio track was
        // dropped.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), frames);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Running the main looper lets the result handling finish and open the upload dialog.
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog().findViewById(R.id.uploadVideo).performClick();
        TestSupport.waitFor(() -> "Document Uploaded Successfully".equals(toast()));

        String name = stored("documents", 0).get("ss_doc_name").getAsString();
        assertTrue(name.endsWith(".mp4"));
        assertArrayEquals(frames, storedFile("ssDocUploadSats", name));
        // The raw recording is deleted after the upload; only the compressed copy reaches the
        // server.
        assertFalse(recording.exists());
        TestSupport.settle();
        assertEquals(View.VISIBLE, record.getVisibility());   // the answered video question offers no photo
        assertEquals(View.GONE, screen.findViewById(R.id.img_cap).getVisibility());
        screen.findViewById(R.id.viewImageVideo).performClick();
        Intent play = next(screen, ViewVideoActivity.class).getIntent();
        // The player gets a local file path whose bytes equal the uploaded video frames.
        assertArrayEquals(frames, Files.readAllBytes(new File(play.getStringExtra("file")).toPath()));
    }

    // R7, R8: 11 m outside the boundary is within the server's limit of 20 m.
    @Test
    public void builtUpAreaPhotoIsTakenNearTheBoundaryAndViewedBack() throws IOException {
        saveCorners();
        SchoolRRHomeActivity home = home("N");
        home.findViewById(R.id.btnClassRoom).performClick();
        SchoolRRClassRoomDocUploadActivity areas = next(home, SchoolRRClassRoomDocUploadActivity.class);
        // Row 1 is the kitchen block; capture starts from a button on the row itself, not from a
        // row tap.
        View kitchen = row(areas.findViewById(R.id.rv_question), 1);
        assertEquals("Kitchen block", ((TextView) kitchen.findViewById(R.id.schoolName)).getText().toString());
        kitchen.findViewById(R.id.img_cap).performClick();
        SchoolRRClassRoomUploadPhotoActivity screen = withBoundary(next(areas, SchoolRRClassRoomUploadPhotoActivity.class));
        assertEquals("2 Kitchen block", text(screen, R.id.txt_question));

        fixAt(NEAR);
        captureAndUpload(screen, screen.findViewById(R.id.img_cap), "BuiltUp Area Photo Uploaded Successfully");
        // Index 1 matches the tapped row; row 0, which was never captured, must stay without a
        // document name.
        JsonObject area = stored("builtUpAreas", 1);
        assertEquals(String.valueOf(NEAR[0]), area.get("latitude").getAsString());
        assertFalse(stored("builtUpAreas", 0).has("document_name"));
        byte[] png = storedFile("buildUpAreaDocUpload", area.get("document_name").getAsString());
        Bitmap shown = viewStoredPhoto(screen.findViewById(R.id.viewImageVideo));
        // Heights are compared here, where the other photo tests compare widths.
        assertEquals(BitmapFactory.decodeByteArray(png, 0, png.length).getHeight(), shown.getHeight());
        assertEquals(View.GONE, screen.findViewById(R.id.img_cap).getVisibility());
    }

    private SchoolAdditionalSectionUploadPhotoActivity sectionScreen(int row) {
        // "Y" turns the home into the additional section version, with its own title and button.
        SchoolRRHomeActivity home = home("Y");
        assertEquals("School Additional Section Details", text(home, R.id.t_name));
        home.findViewById(R.id.btnAdditionalSection).performClick();
        SchoolAdditionalSectionDocUploadActivity list = next(home, SchoolAdditionalSectionDocUploadActivity.class);
        row(list.findViewById(R.id.rv_question), row).findViewById(R.id.img_cap).performClick();
        return withBoundary(next(list, SchoolAdditionalSectionUploadPhotoActivity.class));
    }

    // R9, R10
    @Test
    public void sectionPhotoIsRefusedBeyondTheLimitThenTakenAndViewedBack() throws IOException {
        saveCorners();
        SchoolAdditionalSectionUploadPhotoActivity screen = sectionScreen(0);
        assertEquals("Q. C Class 6 Section C", text(screen, R.id.txt_question));

        fixAt(OUTSIDE);
        // Remembered so that the check below can prove the refused tap opened no capture dialog.
        Dialog before = latestDialog();
        screen.findViewById(R.id.img_cap).performClick();
        assertEquals("Please Make sure you are in boundary.", toast());
        assertEquals(before, latestDialog());

        fixAt(INSIDE);
        captureAndUpload(screen, screen.findViewById(R.id.img_cap), "Photo Uploaded Successfully");
        JsonObject section = stored("additionalSections", 0);
        byte[] png = storedFile("additionalSectionDocUpload", section.get("photo_doc_name").getAsString());
        // Additional sections show their stored photo through viewImg instead of viewImageVideo.
        Bitmap shown = viewStoredPhoto(screen.findViewById(R.id.viewImg));
        assertEquals(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth(), shown.getWidth());
    }

    // R10: a section the back office has frozen offers no capture.
    @Test
    public void frozenSectionOffersNoCapture() {
        saveCorners();
        // Row 1 in the stub data is a frozen section; the screen hides both capture buttons and
        // explains why in an alert.
        SchoolAdditionalSectionUploadPhotoActivity screen = sectionScreen(1);

        assertEquals(View.GONE, screen.findViewById(R.id.img_cap).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_video).getVisibility());
        assertEquals("Section details are frozen. Photo and video can not be changed.",
                shadowOf(lastAlert()).getMessage().toString());
    }

    /** Without the fourth corner there is no boundary: the section screen says so on a capture tap. */
    @Test
    public void sectionCaptureWithoutBoundaryAsksToTryAgain() {
        saveCorners();
        // storedCorners returns the element held in the server list, so this removal changes the
        // store the screen reads, leaving only three complete corners.
        storedCorners().remove("POINT_4_LATITUDE");
        Intent intent = new Intent(app, SchoolAdditionalSectionUploadPhotoActivity.class)
                .putExtra("data", new Gson().toJson(stored("additionalSections", 0)));
        SchoolAdditionalSectionUploadPhotoActivity screen = Robolectric.buildActivity(SchoolAdditionalSectionUploadPhotoActivity.class, intent).setup().get();
        TestSupport.settle();
        // On opening, the screen warns that the boundary is incomplete, yet it still shows the
        // capture buttons.
        assertEquals("Please Add All 4 Points", toast());

        fixAt(INSIDE);
        screen.findViewById(R.id.img_cap).performClick();
        // Even at an inside fix, the capture tap is refused because no boundary exists.
        assertEquals("Please Try Again boundaries not getting.", toast());
        screen.findViewById(R.id.img_video).performClick();
        // The video tap starts no camera request either.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
