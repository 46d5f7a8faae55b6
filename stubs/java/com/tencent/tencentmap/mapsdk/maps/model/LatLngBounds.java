// Stand-in for the Tencent map SDK's LatLngBounds (com.tencent.tencentmap.mapsdk.maps.model): a box
// of points for a camera move, built with LatLngBounds.Builder; the map stand-in draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class LatLngBounds {

    LatLngBounds() {
    }

    public static class Builder {

        /**
         * The points are ignored, unlike the SDK, whose builder widens the box to them.
         */
        public Builder include(List<LatLng> points) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
