// Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model): the
// position and icon of a marker to add.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

    private final LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
