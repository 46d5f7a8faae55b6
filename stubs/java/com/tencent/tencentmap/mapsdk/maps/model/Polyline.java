// Stand-in for the Tencent map SDK's Polyline (com.tencent.tencentmap.mapsdk.maps.model): a line
// added to the map stand-in, kept so its points can be read back.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
