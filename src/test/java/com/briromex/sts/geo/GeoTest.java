/*
 * Robolectric tests that drive the GEO upload screens end to end against a stub server. Each test
 * starts with a school head's session written to the database and to the app, opens the home's
 * facility tile, and moves between screens by reading the intent the last activity started and
 * building that activity from it. Connectivity is switched through the shadow ConnectivityManager,
 * the location through the shadow LocationManager, and document picks are answered with
 * FileProvider URIs to files in the cache directory. Results are checked against the JSON the stub
 * server keeps under "geo", against offline drafts in the OfflineGEO preferences, and against
 * toasts, dialogs and notifications.
 */
package com.briromex.sts.geo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.GeoGalleryActivity;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.GeoLandQueActivity;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.NewImageUploadActivity;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.AutoSyncClass.SyncUploadGeoImageAsyncTask;
import com.briromex.sts.AutoSyncClass.SyncUploadGeoYesNoAsyncTask;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** G1–G3 and E3's GEO uploads: facility image types, the land questions with a PDF, its download. */
@RunWith(RobolectricTestRunner.class)
public class GeoTest {
    /**
     * These are adapter positions in the image-type list, not type ids: G2 opens position 3 and
     * expects an upload of type 68, and G3 opens position 4 for the views suffixed 69.
     */
    private static final int LAND_REGISTERED = 3, LAND_ENCROACHED = 4; // rows of types 68 and 69
    /**
     * Not final, because the download test stops this server and puts a new one in its place.
     */
    private StubServer server;
    private Application app;
    /**
     * Captured once in setup so that online(true) can restore the real network after online(false)
     * has cleared it.
     */
    private NetworkInfo network;

    @Before
    public void signedInSchoolHead() throws Exception {
        // FileProvider keeps its path mapping in a static cache, so clearing it lets getUriForFile
        // in pickPdf map the cache directory of the current test's application.
        TestSupport.clearFileProviderCache();
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Read before any test changes connectivity, so it holds the default active network.
        network = connectivity().getActiveNetworkInfo();
        // The land screen reads a GPS fix. Without these permissions and an enabled provider, the
        // location that G2 simulates would not reach it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The G3 download writes into Download under external storage, so the directory must exist
        // first.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // what activity_login leaves for hm101
        SessionDCM session = new SessionDCM();
        // The school id also appears in uploaded file names such as 29200100101_68_…pdf and in the
        // offline answers seeded in the E3 test. The employee number matches their CRT_USER value.
        session.dsgnId = "P101";
        session.schoolId = "29200100101";
        session.schoolName = "GHPS Kengeri";
        session.empNo = "5001";
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Deleting first leaves exactly one session row, whatever earlier tests created.
        sessionDAO.deleteAll();
        sessionDAO.create(session);
        // The database row alone is not enough, because the screens also read the session held by
        // the app instance.
        STSApp.getAppInstance().setSessionDCM(session);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void online(boolean on) {
        // A null active network is how the app sees being offline. Passing true restores the
        // network captured in setup.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    private SharedPreferences geoPrefs() {
        return app.getSharedPreferences(FixLabels.OfflineGEO, Context.MODE_PRIVATE);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen can be opened
     * only once. The screen is built with that intent through setup (create, start, resume), and
     * settle lets its pending loading finish before the caller inspects it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle();
        return opened;
    }

    /** The P101 home's "School Facility Images" tile (MENU_ID 7), then the list it opens. */
    private NewImageUploadActivity facilities() {
        // A new home is built on every call, so each call reloads the menu, online or from cache
        // depending on the current network.
        activity_landing home = Robolectric.buildActivity(activity_landing.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.recy_menu);
        // The menu fills after an asynchronous load. Waiting for more than six items guarantees
        // that position 6 exists before it is clicked.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() > 6);
        row(menu, 6).performClick();
        return next(home, NewImageUploadActivity.class);
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay out views on its own. Without measure and layout, the
        // RecyclerView binds no holders and findViewHolderForAdapterPosition returns null. The
        // 2000-pixel height leaves room for every row these tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView types(NewImageUploadActivity list) {
        return list.findViewById(R.id.rv_ques_list);
    }

    private static <T extends Activity> T open(NewImageUploadActivity list, int position, Class<T> screen) {
        row(types(list), position).performClick();
        return next(list, screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper delivers the spinner's posted selection callback, so fields that
     * depend on the answer are shown or filled before the test goes on.
     */
    private static Spinner select(Activity screen, int id, int position) {
        Spinner spinner = screen.findViewById(id);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    /** Picks a PDF of that size with the document picker the screen opens (the system one on sdk 35). */
    private static byte[] pickPdf(Activity land, int button, String name, int size) throws Exception {
        // The click must start a document picker for PDFs. Both the action and the MIME type are
        // asserted before the result is faked.
        land.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(land).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        // The file is `size` bytes: the 9-byte "%PDF-1.4\n" header followed by zeros. A size below
        // 9 would make arraycopy throw.
        byte[] pdf = new byte[size];
        System.arraycopy("%PDF-1.4\n".getBytes(), 0, pdf, 0, 9);
        File file = new File(land.getCacheDir(), name);
        Files.write(file.toPath(), pdf);
        // The result carries a content URI under the app's provider authority, which is what the
        // screen reads the name, size and bytes from.
        shadowOf(land).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(land, "com.briromex.sts.provider", file)));
        // Idling runs the screen's result handling, so the file name or the size refusal is
        // visible when this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return pdf;
    }

    private static String latestMessage() {
        // Returns null when no alert has been shown yet, and otherwise the text of the latest
        // one's message view.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonArray stored(String key) {
        // The stub server keeps each GEO record kind as a JSON array under its own key, for
        // example "images", "landOwnership" and "answers".
        return server.data("geo").getAsJsonArray(key);
    }

    private JsonObject newestImage() {
        // Uploads are appended, so the last element of "images" is the most recent upload.
        return stored("images").get(stored("images").size() - 1).getAsJsonObject();
    }

    // G1
    @Test
    public void imageTypesComeFromTheServerAndFromTheirCacheOffline() {
        // Loading the home once while online caches its menu, so the offline facilities() below
        // still finds the tile.
        Robolectric.buildActivity(activity_landing.class).setup(); // the home caches its menu
        // Offline, with no image types cached yet, the list cannot load and shows an alert
        // instead.
        online(false);
        facilities();
        assertEquals("Please First Time On Internet On For Fetch Question", latestMessage());

        online(true);
        // Online, the five types come from the server and are cached for the offline check further
        // down.
        NewImageUploadActivity list = facilities();
        assertEquals(5, types(list).getAdapter().getItemCount());
        assertEquals("Is the school land registered in the school's name?",
                ((TextView) row(types(list), LAND_REGISTERED).findViewById(R.id.schoolName)).getText().toString());
        // a facility other than the land questions opens its gallery
        String gallery = open(list, 0, GeoGalleryActivity.class).getIntent().getStringExtra("data");
        // The gallery receives the whole type as JSON in the "data" extra. The type at position 0
        // has id 61.
        assertEquals("61", new Gson().fromJson(gallery, GetImageType.class).gettYPEID());

        // Removing the first type on the server and then going offline shows whether the list
        // still has five rows and the old first title. If so, it came from the cache and not from
        // the server.
        stored("imageTypes").remove(0);
        online(false);
        list = facilities();
        assertEquals(5, types(list).getAdapter().getItemCount());
        assertEquals("School building (front view)", ((TextView) row(types(list), 0).findViewById(R.id.schoolName)).getText().toString());
    }

    // G2
    @Test
    public void landQuestionIsAnsweredWithAPdfPickedThroughThePicker() throws Exception {
        // Position 3 is the land-registration question, type 68.
        GeoLandQueActivity land = open(facilities(), LAND_REGISTERED, GeoLandQueActivity.class);
        assertEquals("Q. Is the school land registered in the school's name?", text(land, R.id.txt_question));
        // The fix is simulated before the answer is given, so the latitude stored with the upload
        // is 12.9141.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9141);
        fix.setLongitude(77.4826);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Position 1 is the answer that is later uploaded as "Yes".
        select(land, R.id.spnYesNo, 1);
        assertEquals(View.VISIBLE, land.findViewById(R.id.layout_Yes).getVisibility());
        type(land, R.id.edt_RtcNumber, "RTC-2019-0042");
        // With the RTC number entered but no survey number, upload stops at the survey-number
        // check and nothing is sent.
        land.findViewById(R.id.uploadImages).performClick();
        assertEquals("please enter SURVEY Number", ShadowToast.getTextOfLatestToast());
        type(land, R.id.edt_SurveyNumber, "77/1");
        // A 1500-byte PDF, well under the 2 MB limit tested at the end of the file. Its bytes are
        // kept to compare with what the server receives.
        byte[] pdf = pickPdf(land, R.id.selectPdf, "sale_deed.pdf", 1500);
        assertEquals("sale_deed.pdf", text(land, R.id.txt_fileName));

        // Online, upload sends the image record and the land-ownership record, toasts and closes
        // the screen.
        land.findViewById(R.id.uploadImages).performClick();
        TestSupport.settle();
        assertEquals("Data Upload Successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(land.isFinishing());
        JsonObject image = newestImage();
        assertEquals("68", image.get("SCHOOL_IMAGE_TYPE").getAsString());
        assertEquals("Yes", image.get("OTHER_VALUE").getAsString());
        assertEquals("12.9141", image.get("latitude").getAsString());
        // The file name is the school id, the type id and twelve digits, followed by .pdf.
        assertTrue(image.get("SCHOOL_IMAGE_NAME").getAsString().matches("29200100101_68_\\d{12}\\.pdf"));
        // The server receives the document Base64-encoded. Decoding it must give back exactly the
        // picked bytes.
        assertArrayEquals(pdf, Base64.decode(image.get("image").getAsString(), Base64.DEFAULT));
        // The RTC and survey numbers are stored as a separate land-ownership record, not inside
        // the image record.
        JsonObject land68 = stored("landOwnership").get(stored("landOwnership").size() - 1).getAsJsonObject();
        assertEquals("RTC-2019-0042", land68.get("RTC_NUMBER").getAsString());
        assertEquals("77/1", land68.get("SURVEY_NUMBER").getAsString());
    }

    // G2 offline draft, E3 its upload at the next start
    @Test
    public void answerSavedOfflineIsUploadedAtTheNextStart() throws Exception {
        facilities(); // caches the types and the geo master
        // From here on, the question screen works only from what the first call cached.
        online(false);
        GeoLandQueActivity land = open(facilities(), LAND_REGISTERED, GeoLandQueActivity.class);
        // Position 2 is the other answer, uploaded later as "No". It shows the rent-side fields
        // and the reason spinner.
        select(land, R.id.spnYesNo, 2);
        // Reason position 3 carries master child id 53, which the draft must store.
        Spinner reason = select(land, R.id.spnMaster, 3);
        assertEquals("Donated, not registered", ((GenericSpinnerModel) reason.getSelectedItem()).getTitle());
        type(land, R.id.edt_RtcNumberRent, "RTC-2021-0907");
        type(land, R.id.edt_SurveyNumberRent, "12/4A");
        byte[] pdf = pickPdf(land, R.id.selectPdf, "gift_deed.pdf", 900);
        // Offline, upload does not send anything. It saves a draft and confirms with a dialog.
        land.findViewById(R.id.uploadImages).performClick();
        assertEquals("Document Added Successfully", latestMessage());
        // Drafts are kept as one JSON array string under the OfflineGEO key in preferences of the
        // same name. This answer must be its only entry.
        JSONArray drafts = new JSONArray(geoPrefs().getString(FixLabels.OfflineGEO, ""));
        assertEquals(1, drafts.length());
        assertEquals("53", drafts.getJSONObject(0).getString("MASTER_CHILD_ID"));

        // offline, the screen shows the draft again
        land = open(facilities(), LAND_REGISTERED, GeoLandQueActivity.class);
        // Reopened offline, the screen restores the answer, the reason and the survey number from
        // the draft.
        assertEquals(2, ((Spinner) land.findViewById(R.id.spnYesNo)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) land.findViewById(R.id.spnMaster)).getSelectedItemPosition());
        assertEquals("12/4A", text(land, R.id.edt_SurveyNumberRent));

        // the next start, online: the splash's GEO uploads (a facility answer kept offline too)
        online(true);
        // Two offline facility answers are seeded. The server accepts the one for type 62 and
        // refuses the one for type 99, which lacks CRT_USER.
        geoPrefs().edit().putString(FixLabels.OfflineGEOYesNo,
                "[{\"SCHOOL_ID\":\"29200100101\",\"SCHOOL_IMAGE_TYPE\":\"62\",\"OTHER_VALUE\":\"Yes\",\"CRT_USER\":\"5001\"},"
                        + "{\"SCHOOL_ID\":\"29200100101\",\"SCHOOL_IMAGE_TYPE\":\"99\",\"OTHER_VALUE\":\"No\"}]").commit();
        // The two sync tasks are run directly, as the splash would run them at the next start.
        // They upload the image drafts and the yes/no answers independently.
        new SyncUploadGeoImageAsyncTask(app).execute();
        new SyncUploadGeoYesNoAsyncTask(app).execute();
        // Done when the image draft key has been removed and the type 62 answer has been taken out
        // of the yes/no list.
        TestSupport.waitFor(() -> !geoPrefs().contains(FixLabels.OfflineGEO)
                && !geoPrefs().getString(FixLabels.OfflineGEOYesNo, "").contains("\"62\""));
        JsonObject image = newestImage();
        // "No" comes from the draft's answer position 2, and the PDF bytes picked while offline
        // reach the server unchanged.
        assertEquals("No", image.get("OTHER_VALUE").getAsString());
        assertArrayEquals(pdf, Base64.decode(image.get("image").getAsString(), Base64.DEFAULT));
        assertEquals("Yes", stored("answers").get(0).getAsJsonObject().get("OTHER_VALUE").getAsString());
        // what the server refuses stays for the next start
        assertTrue(geoPrefs().getString(FixLabels.OfflineGEOYesNo, "").contains("\"99\""));

        // the uploaded answer now comes from the server, with its reason
        land = open(facilities(), LAND_REGISTERED, GeoLandQueActivity.class);
        assertEquals(2, ((Spinner) land.findViewById(R.id.spnYesNo)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) land.findViewById(R.id.spnMaster)).getSelectedItemPosition());
        assertEquals("RTC-2021-0907", text(land, R.id.edt_RtcNumberRent));
    }

    // G3
    @Test
    public void storedPdfIsDownloadedAndOpened() throws Exception {
        // Position 4 is the encroachment question, type 69, for which the server is seeded with an
        // answer and a document.
        GeoLandQueActivity land = open(facilities(), LAND_ENCROACHED, GeoLandQueActivity.class);
        assertEquals(1, ((Spinner) land.findViewById(R.id.spnYesNo)).getSelectedItemPosition());
        assertEquals("Partly encroached", ((GenericSpinnerModel) ((Spinner) land.findViewById(R.id.spnMaster69)).getSelectedItem()).getTitle());
        assertEquals("RTC-2020-4411", text(land, R.id.edt_RtcNumber69));
        assertEquals(View.VISIBLE, land.findViewById(R.id.downloadDoc69).getVisibility());

        // The download runs in the background, so the test waits until the screen starts its
        // viewer intent.
        land.findViewById(R.id.downloadDoc69).performClick();
        TestSupport.waitFor(() -> shadowOf(land).peekNextStartedActivity() != null);
        Intent view = shadowOf(land).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The saved file is named from the school id, type 69 and a twelve-digit stamp, and must
        // equal the seeded document byte for byte.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/29200100101_69_150526103000.pdf");
        assertArrayEquals(Files.readAllBytes(server.state.seedDir.resolve("docs/LandEncroachment_29200100101.pdf")), Files.readAllBytes(pdf.toPath()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notification uses id 105 and puts the file size in KB into its title.
        assertEquals("Download Document Complete (0.62 KB)", shadowOf(notifications).getNotification(105).extras.getString("android.title"));

        // on a network failure the progress dialog goes away
        server.stop();
        land.findViewById(R.id.downloadDoc69).performClick();
        // The progress dialog is shown at once on click, before the request fails.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        // A new server is put in the field, so it again refers to a running server.
        server = TestSupport.server();
    }

    @Test
    public void documentOver2MbIsRefusedAndNotUploaded() throws Exception {
        GeoLandQueActivity land = open(facilities(), LAND_REGISTERED, GeoLandQueActivity.class);
        select(land, R.id.spnYesNo, 1);
        type(land, R.id.edt_RtcNumber, "RTC-2019-0042");
        type(land, R.id.edt_SurveyNumber, "77/1");
        // 2 × 1024 × 1024 + 200 × 1024 = 2,301,952 bytes, which is above the 2.0 MB limit. The
        // pick is refused and no file name is kept.
        pickPdf(land, R.id.selectPdf, "scan.pdf", 2 * 1024 * 1024 + 200 * 1024);
        assertEquals("Please upload document less than 2.0 MB", latestMessage());
        assertEquals("", text(land, R.id.txt_fileName));

        // Because the refused pick left no document, upload stops at the missing-document check.
        land.findViewById(R.id.uploadImages).performClick();
        assertEquals("Please Upload Document", latestMessage());
        // Still one image, so nothing was sent.
        assertEquals(1, stored("images").size()); // the seed's only
    }
}
