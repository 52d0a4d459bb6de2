// Stands in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location). Fixes come from the device's GPS provider through Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The provider's last fix, or null when it has none. Throws SecurityException without a location permission. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /**
     * Hands each fix the GPS provider reports to the callback on the looper (the main looper when
     * null); the request's intervals are left to the provider's own pace. A callback already
     * registered is registered anew.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
        callback.manager = manager;
        callback.listener = listener;
    }

    public void removeLocationUpdates(LocationCallback callback) {
        if (callback.listener != null) {
            callback.manager.removeUpdates(callback.listener);
            callback.manager = null;
            callback.listener = null;
        }
    }
}
