package com.briromex.sts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * What the tests share: the server stand-in at the app's server setting, waiting for replies, a
 * location fix on the device's GPS provider, a screen's map, the camera's answer, and
 * FileProvider's folder cache.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The server stand-in on the port of BuildConfig.SERVER, back at its seed data. */
    public static StubServer server() {
        return StubServer.forApp(BuildConfig.SERVER);
    }

    /**
     * Runs the main looper until the condition holds: replies come in on network threads and are
     * handed to the main thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no call of the app's Retrofit client is in flight and the replies are handled. */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() != 0);
    }

    /** A GPS fix at {latitude, longitude}, handed to the listeners on the main looper. */
    public static void fixAt(double[] latLng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map of the screen's map fragment (R.id.map), once the fragment hands it out. */
    public static GoogleMap mapOf(AppCompatActivity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The newest file with this suffix in the screen's external files folder. */
    public static File newestFile(Activity screen, String suffix) {
        File newest = null;
        for (File f : Objects.requireNonNull(screen.getExternalFilesDir("").listFiles())) {
            if (f.getName().endsWith(suffix) && (newest == null || f.lastModified() >= newest.lastModified())) {
                newest = f;
            }
        }
        return newest;
    }

    /** Answers the camera intent the screen started: writes a photo where the app asked for it. */
    public static void takePhoto(Activity screen) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(newestFile(screen, ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps the folders it resolved in a static cache; each test has its own folders. */
    public static void clearFileProviderCache() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
