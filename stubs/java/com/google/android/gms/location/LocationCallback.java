// Stands in for com.google.android.gms.location.LocationCallback (Google Play services location).
package com.google.android.gms.location;

import android.location.LocationListener;
import android.location.LocationManager;

public abstract class LocationCallback {

    /** The device listener this callback is registered through, while it gets updates. */
    LocationManager manager;
    LocationListener listener;

    public void onLocationResult(LocationResult locationResult) {
    }
}
