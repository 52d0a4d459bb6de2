// Stands in for com.google.android.gms.location.LocationSettingsStatusCodes (Google Play services location).
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = 0;
    /** The GPS provider is off: the user can turn it on through the status's resolution. */
    public static final int RESOLUTION_REQUIRED = 6;
    /** The device has no GPS provider. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
