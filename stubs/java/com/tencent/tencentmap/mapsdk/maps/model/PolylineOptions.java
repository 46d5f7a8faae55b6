// Stand-in for the Tencent map SDK's PolylineOptions (com.tencent.tencentmap.mapsdk.maps.model):
// the points of a line to add (its look is a drawing detail the stand-in does not keep).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions lineCap(boolean lineCap) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
