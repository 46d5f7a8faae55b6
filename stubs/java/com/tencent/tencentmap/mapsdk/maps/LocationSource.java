// Stand-in for the Tencent map SDK's LocationSource (com.tencent.tencentmap.mapsdk.maps): a source
// of location fixes that hands each android.location.Location to a listener.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
