// Stand-in for the Tencent map SDK's CameraUpdate (com.tencent.tencentmap.mapsdk.maps): a camera
// move, which the map stand-in has nothing to apply to.
package com.tencent.tencentmap.mapsdk.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
