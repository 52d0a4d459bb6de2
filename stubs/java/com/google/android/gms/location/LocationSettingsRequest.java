// Stands in for com.google.android.gms.location.LocationSettingsRequest (Google Play services
// location). The check it is handed to looks at the device's GPS provider whatever the requests.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        /** The resolution here is the system's location settings screen, which has no "never" choice to hide. */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
