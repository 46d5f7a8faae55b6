// Stand-in for the Tencent map SDK's CameraPosition (com.tencent.tencentmap.mapsdk.maps.model):
// where the map camera would look; the map stand-in draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
