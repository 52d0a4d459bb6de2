// Stands in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services maps): a
// marker image. The map draws nothing, so the image itself is not kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
