// Stand-in for the Tencent map SDK's BitmapDescriptorFactory
// (com.tencent.tencentmap.mapsdk.maps.model): wraps a Bitmap as a marker image.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The bitmap is dropped; the descriptor holds no image.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
