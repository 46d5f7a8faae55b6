// Stand-in for the Tencent map SDK's PolylineOptions (com.tencent.tencentmap.mapsdk.maps.model):
// the points and look of a line to add.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private float width;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) {
            points.add(p);
        }
        return this;
    }

    // Round line ends are a drawing detail; the stand-in draws nothing, so it is not kept.
    public PolylineOptions lineCap(boolean lineCap) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }

    int getColor() {
        return color;
    }

    float getWidth() {
        return width;
    }
}
