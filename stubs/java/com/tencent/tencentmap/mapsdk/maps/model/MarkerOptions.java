// Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model): the
// position of a marker to add (its icon is a drawing detail the stand-in does not keep).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    private final LatLng position;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    LatLng getPosition() {
        return position;
    }
}
