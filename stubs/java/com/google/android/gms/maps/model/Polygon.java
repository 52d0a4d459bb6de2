// Stands in for com.google.android.gms.maps.model.Polygon (Google Play services maps): a polygon kept
// in its map's list until removed, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final List<Polygon> map;

    /** map: the list of the map's polygons, which this one leaves on remove(). */
    public Polygon(PolygonOptions options, List<Polygon> map) {
        points = new ArrayList<>(options.getPoints());
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
