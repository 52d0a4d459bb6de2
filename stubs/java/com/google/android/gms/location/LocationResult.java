// Stands in for com.google.android.gms.location.LocationResult (Google Play services location).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The fixes of this result, oldest first. */
    public List<Location> getLocations() {
        return locations;
    }
}
