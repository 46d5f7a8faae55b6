// Stand-in for the Tencent map SDK's UiSettings (com.tencent.tencentmap.mapsdk.maps): the map's
// on-screen controls; the stand-in only records the setting.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
