// Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model): a marker
// added to the map stand-in, kept so its position can be read back.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
