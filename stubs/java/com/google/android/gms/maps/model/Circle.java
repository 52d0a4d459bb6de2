// Stands in for com.google.android.gms.maps.model.Circle (Google Play services maps). The app only
// declares a field of this type and never adds a circle, so it has no members.
package com.google.android.gms.maps.model;

public final class Circle {

    private Circle() {
    }
}
