// Stand-in for the Tencent map SDK's UiSettings (com.tencent.tencentmap.mapsdk.maps): the map's
// on-screen controls, which the map stand-in does not draw.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
