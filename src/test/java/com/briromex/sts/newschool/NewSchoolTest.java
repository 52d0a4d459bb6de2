/*
 * Robolectric tests that take the new-school applicant through the home screen, corner capture,
 * document and class-room photo upload, and logout, against a stub server. signIn logs in through
 * the app's own API client and stores the reply in shared preferences before any test builds a
 * screen. Tests that need a boundary seed it with saveCorners, and the document test also uses
 * storeDocument, both before the home is built. Each screen is reached by reading the intent the
 * previous one started, via next, and building that activity from it. Replies arrive
 * asynchronously, so checks poll with TestSupport.waitFor instead of asserting at once.
 */
package com.briromex.sts.newschool;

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
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.NewSchool.AddLocationPointActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolClassRoomDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolClassRoomUploadPhotoActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolDocUploadActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolHomeActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolUploadPhotoActivity;
import com.briromex.sts.ActivitiesPkg.NewSchool.ViewVideoActivity;
import com.briromex.sts.ActivitiesPkg.SplashPkg.activity_splash;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.StubServer;

/** Jobs N1–N9: the new-school applicant's home, boundary corners, document and class-room photos, logout. */
@RunWith(RobolectricTestRunner.class)
public class NewSchoolTest {
    /**
     * The home shows this number after a '#', and homeController waits for exactly that text, so
     * it must be the application the stub login returns.
     */
    private static final String APPLNO = "NS2024000101";
    /** The corners 1..4 of the seeded boundary (a square of about 45 m) and a fix inside, and one 200 m outside. */
    private static final double[][] CORNERS = {{12.9140, 77.4825}, {12.9140, 77.4829}, {12.9144, 77.4825}, {12.9144, 77.4829}};
    /**
     * The centre of the square: (12.9140 + 12.9144) / 2 = 12.9142 and (77.4825 + 77.4829) / 2 =
     * 77.4827.
     */
    private static final double[] INSIDE = {12.9142, 77.4827};
    /**
     * Same longitude as INSIDE but 12.9160 − 12.9144 = 0.0016° north of the north edge, roughly
     * 178 m, so only the latitude puts it out of bounds.
     */
    private static final double[] OUTSIDE = {12.9160, 77.4827};

    /**
     * Set in signIn before every test; its state holds the collections the seeding helpers fill
     * and the assertions read back.
     */
    private StubServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        TestSupport.clearFileProviderCache();
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled GPS provider are set up before any screen is
        // built, so every test starts with location available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What the new-school login stores: the reply's "object" as JSON.
        NewSchoolLoginBo login = new NewSchoolLoginBo();
        login.setLogin_name("ns7001");
        login.setPassword("Ns@7001");
        // execute() runs the login synchronously on the test thread; if the stub answers with an
        // error status, Retrofit's body() is null and reply.getObject() throws, so set-up fails
        // rather than a later step.
        WebResponseBo reply = APIClient.getClient().create(APIInterface.class).checkUserLogin(login).execute().body();
        // commit() writes synchronously, so the login is stored before the first activity reads
        // it; the preference file and its key share one name.
        app.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                .putString("NEWSCHOOL_LOGIN_DATA", new Gson().toJson(reply.getObject())).commit();
    }

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The four corners as saved by the capture screen, in the server's store. */
    private void saveCorners() {
        // One record holds all four corners; for n = 1 the loop writes POINT_1_LATITUDE as
        // String.valueOf(12.9140), which is "12.914", the same formatting the assertions compare
        // against.
        JsonObject record = new JsonObject();
        record.addProperty("APPLNO_OR_SCHOOL_ID", APPLNO);
        record.addProperty("LOCATION_POINT_ID", 1);
        for (int n = 1; n <= 4; n++) {
            record.addProperty("POINT_" + n + "_LATITUDE", String.valueOf(CORNERS[n - 1][0]));
            record.addProperty("POINT_" + n + "_LONGITUDE", String.valueOf(CORNERS[n - 1][1]));
        }
        // Appends rather than replaces, so a second call would leave two records; storedCorners
        // only reads the first.
        server.state.list("newschool", "locationPoints").add(record);
    }

    private JsonObject storedCorners() {
        JsonArray list = server.state.list("newschool", "locationPoints");
        // Returns null for an empty list, which is how the reset test tells that the stored
        // corners were removed.
        return list.isEmpty() ? null : list.get(0).getAsJsonObject();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private ActivityController<NewSchoolHomeActivity> homeController() {
        // setup() takes the home through create, start and resume; the wait that follows holds
        // until the application number is shown, that is, until the details reply has been
        // applied.
        ActivityController<NewSchoolHomeActivity> controller = Robolectric.buildActivity(NewSchoolHomeActivity.class).setup();
        TextView appNo = controller.get().findViewById(R.id.txtAppNo);
        TestSupport.waitFor(() -> appNo.getText().toString().equals("#" + APPLNO));
        return controller;
    }

    private NewSchoolHomeActivity home() {
        // For tests that never drive the home's lifecycle, the controller is dropped.
        return homeController().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so a later call sees the next
        // start; peekNextStartedActivity, used elsewhere, looks without removing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target is built from the intent that was actually started, so its extras arrive as
        // the app sent them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Waiting for more than position items covers the list's data reply not having arrived
        // yet.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        // Laying out at 480 × 2000 binds the rows that fit; findViewHolderForAdapterPosition
        // returns null for an unbound row, so a row beyond that height would fail on the next
        // line.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog latestDialog() {
        // The most recently shown dialog of any kind, or null if none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    // N1
    @Test
    public void homeShowsTheApplicationAndItsBoundary() {
        // Corners are seeded before the home is built, because the home reads them while starting.
        saveCorners();
        NewSchoolHomeActivity home = home();

        assertEquals("Sri Saraswathi Education Trust", ((TextView) home.findViewById(R.id.txtManagmentName)).getText().toString());
        assertEquals("Institute Name :- Saraswathi Vidya Mandir", ((TextView) home.findViewById(R.id.txtInstituteName)).getText().toString());
        GoogleMap map = mapOf(home);
        // The outline appears only after the corners reply, so the test polls for one polygon
        // before inspecting the map.
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(4, map.getMarkers().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        // Only corner 4's button is checked: a stored corner disables its capture button.
        assertFalse(home.findViewById(R.id.btnPoint4).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnClassRoom).getVisibility());
    }

    // N2
    @Test
    public void cornersAreCapturedInOrderAtTheCurrentFix() {
        ActivityController<NewSchoolHomeActivity> controller = homeController();
        NewSchoolHomeActivity home = controller.get();
        // Starting at corner 2 is refused with a toast whose text ends in a space, and no capture
        // screen starts; assertNull checks this without consuming anything.
        home.findViewById(R.id.btnPoint2).performClick();
        assertEquals("Location Point 1 Not Added ", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        int[] buttons = {R.id.btnPoint1, R.id.btnPoint2, R.id.btnPoint3, R.id.btnPoint4};
        for (int n = 1; n <= 4; n++) {
            home.findViewById(buttons[n - 1]).performClick();
            // Home is paused and stopped while the capture screen is in front and restarted after
            // the save, so its resume path reloads the corners each round.
            controller.pause().stop();
            ActivityController<AddLocationPointActivity> capture = Robolectric.buildActivity(AddLocationPointActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            // The fix is set only after the capture screen is set up, so the point saved comes
            // from a fix that arrives while that screen shows.
            fixAt(CORNERS[n - 1]);
            capture.get().findViewById(R.id.btnAddPoint).performClick();
            // The fourth corner is confirmed through a dialog's OK button before it is saved.
            if (n == 4) {
                latestDialog().findViewById(R.id.btnOk).performClick();
            }
            String saved = "Location Point " + n + " Added Successfully";
            TestSupport.waitFor(() -> saved.equals(toast()));
            // Each round reads record 0, so the stub keeps one record that gains a corner per
            // save; for n = 3 the expected latitude is "12.9144".
            assertEquals(String.valueOf(CORNERS[n - 1][0]), storedCorners().get("POINT_" + n + "_LATITUDE").getAsString());
            capture.pause().stop().destroy();
            controller.restart().resume();
            View captured = home.findViewById(buttons[n - 1]);
            // The home reloads asynchronously after the restart, so the test waits for the button
            // just used to turn disabled.
            TestSupport.waitFor(() -> !captured.isEnabled());
        }
        GoogleMap map = mapOf(home);
        // After four rounds the home draws one outline and a marker for each corner.
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        assertEquals(4, map.getMarkers().size());
    }

    /** A corner is saved at the fix that comes after the capture screen was paused, e.g. by a system dialog. */
    @Test
    public void cornerIsTakenAtTheFixAfterThePause() {
        NewSchoolHomeActivity home = home();
        home.findViewById(R.id.btnPoint1).performClick();
        ActivityController<AddLocationPointActivity> capture = Robolectric.buildActivity(AddLocationPointActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Pause and resume come before fixAt, so the saved point must come from the fix that
        // follows the resume; the longitude checked is "77.4825".
        capture.pause().resume();
        fixAt(CORNERS[0]);
        capture.get().findViewById(R.id.btnAddPoint).performClick();
        TestSupport.waitFor(() -> toast() != null);
        assertEquals("Location Point 1 Added Successfully", toast());
        assertEquals(String.valueOf(CORNERS[0][1]), storedCorners().get("POINT_1_LONGITUDE").getAsString());
    }

    // N3
    @Test
    public void resetClearsTheCorners() {
        saveCorners();
        NewSchoolHomeActivity home = home();
        GoogleMap map = mapOf(home);
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);

        // Reset asks for confirmation, and only the positive button of the alert that follows
        // carries it out.
        home.findViewById(R.id.btnReset).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Corner 1 turning enabled again marks the reset reply as applied, so the remaining checks
        // come after it.
        TestSupport.waitFor(() -> home.findViewById(R.id.btnPoint1).isEnabled());
        assertEquals("Location points and photos are reset", toast());
        // The stub's corner list is empty afterwards, so storedCorners returns null.
        assertNull(storedCorners());
        assertTrue(map.getMarkers().isEmpty());
        assertTrue(map.getPolygons().isEmpty());
        // With no corners the submit button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btnSubmit).getVisibility());
    }

    private NewSchoolUploadPhotoActivity documentScreen(NewSchoolHomeActivity home, int row) {
        GoogleMap homeMap = mapOf(home);
        // Submit is only pressed once all four markers show, so the corners have loaded.
        TestSupport.waitFor(() -> homeMap.getMarkers().size() == 4); // the corners have loaded
        home.findViewById(R.id.btnSubmit).performClick();
        // Submit either starts the document list at once or first shows a warning alert with that
        // title. The condition reads peek || (alert && showing && title), and the isShowing check
        // keeps an alert dismissed during an earlier call from matching.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || latestDialog() instanceof AlertDialog
                && latestDialog().isShowing() && "Once user upload Photo then user not able to update location points."
                .equals(String.valueOf(shadowOf((AlertDialog) latestDialog()).getTitle())));
        // Only in the alert case is the positive button pressed, and the main looper idled so the
        // start it triggers is queued before next reads it.
        if (shadowOf(home).peekNextStartedActivity() == null) {
            ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        NewSchoolDocUploadActivity list = next(home, NewSchoolDocUploadActivity.class);
        // row picks the document; the stored-media test opens row 0 for the seeded image and row 3
        // for the seeded video.
        row(list.findViewById(R.id.rv_question), row).performClick();
        NewSchoolUploadPhotoActivity screen = next(list, NewSchoolUploadPhotoActivity.class);
        GoogleMap map = mapOf(screen);
        // Returns only once the upload screen's own map shows the outline.
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        return screen;
    }

    // N4, N5
    @Test
    public void documentPhotoIsAcceptedInsideTheBoundaryOnly() throws IOException {
        saveCorners();
        NewSchoolUploadPhotoActivity screen = documentScreen(home(), 0);
        assertEquals("1 Front view of the school building", ((TextView) screen.findViewById(R.id.txt_question)).getText().toString());

        // With the fix about 178 m north of the square, the camera tap is refused with a toast.
        fixAt(OUTSIDE);
        screen.findViewById(R.id.img_cap).performClick();
        assertEquals("Please Make sure you are in boundary.", toast());

        // At the centre the same tap opens the capture dialog, which is then taken as the latest
        // dialog.
        fixAt(INSIDE);
        screen.findViewById(R.id.img_cap).performClick();
        Dialog capture = latestDialog();
        capture.findViewById(R.id.textRe).performClick();
        TestSupport.takePhoto(screen);
        // The metadata line ends with the fix, here "_12.9142,77.4827", so the photo is tagged
        // with the position it was taken at.
        assertTrue(((TextView) capture.findViewById(R.id.txt_metadata)).getText().toString().endsWith("_" + INSIDE[0] + "," + INSIDE[1]));
        capture.findViewById(R.id.uploadImages).performClick();
        TestSupport.waitFor(() -> "Document Uploaded Successfully".equals(toast()));

        JsonObject doc = server.state.list("newschool", "documents").get(0).getAsJsonObject();
        // Row 0 is stored under sub-category "101", and the stored latitude is the capture fix.
        assertEquals("101", doc.get("ss_doc_sub_category_id").getAsString());
        assertEquals(String.valueOf(INSIDE[0]), doc.get("latitude").getAsString());
        JsonObject file = server.state.list("newschool", "files").get(0).getAsJsonObject();
        // The document record and the uploaded file are linked by name: ss_doc_name must equal the
        // file's name.
        assertEquals(doc.get("ss_doc_name").getAsString(), file.get("name").getAsString());
        byte[] png = Base64.decode(file.get("base64").getAsString(), Base64.DEFAULT);
        // The decoded upload starts with the PNG signature bytes 0x89 and 'P', so the photo is
        // sent as PNG.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        // After the upload the view button appears for the stored copy.
        TestSupport.waitFor(() -> screen.findViewById(R.id.viewImageVideo).getVisibility() == View.VISIBLE);
    }

    /**
     * Seeds a stored document as two linked records, a document entry under APPLNO and a file in
     * the ssDocUpload folder with the same name, its bytes Base64-encoded without line breaks.
     */
    private void storeDocument(String subCategoryId, String name, byte[] bytes) {
        JsonObject doc = new JsonObject();
        doc.addProperty("applno", APPLNO);
        doc.addProperty("ss_doc_sub_category_id", subCategoryId);
        doc.addProperty("ss_doc_name", name);
        server.state.list("newschool", "documents").add(doc);
        JsonObject file = new JsonObject();
        file.addProperty("folder", "ssDocUpload");
        file.addProperty("name", name);
        file.addProperty("base64", Base64.encodeToString(bytes, Base64.NO_WRAP));
        server.state.list("newschool", "files").add(file);
    }

    // N6
    @Test
    public void storedPhotoAndVideoAreShown() throws IOException {
        saveCorners();
        // A 20 × 10 bitmap, so a viewer width of 20 shows that this image is the one displayed.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Sub-category 101 is the row-0 document; the file name follows APPLNO_subcategory_n.
        storeDocument("101", APPLNO + "_101_1.jpg", png.toByteArray());
        // The video bytes are plain text; the test only compares bytes and the player's URI, so no
        // playable video is needed.
        byte[] video = "a recorded walk-through".getBytes();
        storeDocument("104", APPLNO + "_104_2.mp4", video);
        NewSchoolHomeActivity home = home();
        // The submit button reads "View Photos" once stored documents are found, so the test waits
        // for that label first.
        TestSupport.waitFor(() -> ((TextView) home.findViewById(R.id.btnSubmit)).getText().toString().equals("View Photos"));

        NewSchoolUploadPhotoActivity photo = documentScreen(home, 0);
        View view = photo.findViewById(R.id.viewImageVideo);
        TestSupport.waitFor(() -> view.getVisibility() == View.VISIBLE);
        view.performClick();
        TestSupport.waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.viewImage) != null);
        Dialog shown = latestDialog();
        assertEquals(20, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.viewImage)).getDrawable()).getBitmap().getWidth());
        // Viewing a stored photo hides the upload button.
        assertEquals(View.GONE, shown.findViewById(R.id.uploadImages).getVisibility());

        // The same home is reused; the first call's next already consumed its intent, so this call
        // sees the new start.
        NewSchoolUploadPhotoActivity videoScreen = documentScreen(home, 3);
        View viewVideo = videoScreen.findViewById(R.id.viewImageVideo);
        TestSupport.waitFor(() -> viewVideo.getVisibility() == View.VISIBLE);
        viewVideo.performClick();
        TestSupport.waitFor(() -> shadowOf(videoScreen).peekNextStartedActivity() != null);
        Intent play = shadowOf(videoScreen).getNextStartedActivity();
        assertEquals(ViewVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player's "file" extra names a file on disk holding exactly the stored bytes, decoded
        // from the Base64 the stub returned.
        assertEquals(new String(video), new String(Files.readAllBytes(new File(play.getStringExtra("file")).toPath())));
        ViewVideoActivity player = Robolectric.buildActivity(ViewVideoActivity.class, play).setup().get();
        // The video view is pointed at that same file, matched by its name.
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString()
                .endsWith(new File(play.getStringExtra("file")).getName()));
    }

    // N7, N8
    @Test
    public void classRoomPhotoIsUploadedWithItsSize() throws IOException {
        saveCorners();
        NewSchoolHomeActivity home = home();
        View classRoom = home.findViewById(R.id.btnClassRoom);
        TestSupport.waitFor(() -> classRoom.getVisibility() == View.VISIBLE);
        classRoom.performClick();
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        NewSchoolClassRoomDocUploadActivity rooms = next(home, NewSchoolClassRoomDocUploadActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_question);
        // Row 2 is "Toilet 1", so the list holds rooms other than class rooms; row 0's camera
        // button opens the upload screen directly.
        assertEquals("Toilet 1", ((TextView) row(list, 2).findViewById(R.id.schoolName)).getText().toString());
        row(list, 0).findViewById(R.id.img_cap).performClick();
        NewSchoolClassRoomUploadPhotoActivity screen = next(rooms, NewSchoolClassRoomUploadPhotoActivity.class);
        GoogleMap map = mapOf(screen);
        TestSupport.waitFor(() -> map.getPolygons().size() == 1);
        TestSupport.settle(); // the room is read again after the corners, and its reply sets the size field

        fixAt(INSIDE);
        screen.findViewById(R.id.img_cap).performClick();
        // Before a size is entered the camera tap is refused.
        assertEquals("Enter the class size first", toast());
        ((EditText) screen.findViewById(R.id.et_ClassSize)).setText("450");
        screen.findViewById(R.id.img_cap).performClick();
        Dialog capture = latestDialog();
        capture.findViewById(R.id.textRe).performClick();
        TestSupport.takePhoto(screen);
        capture.findViewById(R.id.uploadImages).performClick();
        TestSupport.waitFor(() -> "Class Room Photo Uploaded Successfully".equals(toast()));

        // Row 0 uploads against the first room, named "Class Room 1", and the size typed on the
        // screen comes back as ROOM_SIZE.
        JsonObject room = server.state.list("newschool", "rooms").get(0).getAsJsonObject();
        assertEquals("Class Room 1", room.get("ROOM_NAME").getAsString());
        assertEquals("450", room.get("ROOM_SIZE").getAsString());
        // DOC_NAME links the room record to the uploaded file.
        assertEquals(room.get("DOC_NAME").getAsString(), server.state.list("newschool", "files").get(0).getAsJsonObject().get("name").getAsString());
        TestSupport.waitFor(() -> screen.findViewById(R.id.viewImageVideo).getVisibility() == View.VISIBLE);

        // a second upload needs a new photo
        TestSupport.settle();
        // Opening the dialog again and uploading without retaking is refused, so the image from
        // the first upload is not reused.
        screen.findViewById(R.id.img_cap).performClick();
        latestDialog().findViewById(R.id.uploadImages).performClick();
        assertEquals("Please Capture Image", toast());
    }

    /** With three corners the class-room screen says once that all four are needed. */
    @Test
    public void classRoomScreenAsksForTheFourthCornerOnce() {
        saveCorners();
        // Removes corner 4's latitude from the seeded record through the object storedCorners
        // returns, leaving three complete corners.
        storedCorners().remove("POINT_4_LATITUDE");
        // The screen is built directly with three extras, the room JSON under "data", applno and
        // pos, without passing through the home or the list.
        Intent intent = new Intent(app, NewSchoolClassRoomUploadPhotoActivity.class)
                .putExtra("data", "{\"room_id\":\"1\",\"room_name\":\"Class Room 1\",\"room_no\":\"1\"}")
                .putExtra("applno", APPLNO).putExtra("pos", "1");
        Robolectric.buildActivity(NewSchoolClassRoomUploadPhotoActivity.class, intent).setup();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Please Add All 4 Points", toast());
        // Exactly one toast in total, so the warning is shown once and not repeated.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // N9
    @Test
    public void logoutErasesTheLoginAndGoesToTheStart() {
        NewSchoolHomeActivity home = home();
        // Logout runs through the options menu, a dialog's logout view and then a confirming
        // alert.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        latestDialog().findViewById(R.id.logout).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the confirmation run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The key is expected to hold an empty string, not to be gone; a removed key would return
        // the null default.
        assertEquals("", app.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).getString("NEWSCHOOL_LOGIN_DATA", null));
        assertEquals(activity_splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Home finishes after starting the splash screen.
        assertTrue(home.isFinishing());
    }
}
