/*
 * Implements the map SDK's LocationSource. activate stores the map's listener and registers
 * gpsListener for GPS fixes on the main looper, and deactivate clears the listener and
 * unregisters. Each fix updates App.r_lat and App.r_lon before being passed on, so the app-wide
 * position follows the GPS even while no listener is set.
 */
package com.k261441919.iba.utils.txlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.k261441919.iba.App;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;

/**
 * The map's location source, fed by Android's GPS provider. Every fix is kept in App.r_lat /
 * App.r_lon and handed to the listener given to activate (which may be null).
 */
public class TxLocationSource implements LocationSource {

    private static final String TAG = "TxLocationSource";
    private static final long INTERVAL = 3000;

    private final LocationManager locationManager;
    private OnLocationChangedListener changedListener;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            App.r_lat = location.getLatitude();
            App.r_lon = location.getLongitude();
            // changedListener is read on each fix because deactivate or activate with null may
            // have cleared it.
            if (changedListener != null) changedListener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public TxLocationSource(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        changedListener = listener;
        // Without a location service the source stays silent, but the listener is still recorded.
        if (locationManager == null) return;
        try {
            // A minimum distance of 0 limits updates only by INTERVAL. Callbacks are delivered on
            // the main looper whatever thread calls activate.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL, 0,
                    gpsListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or no GPS provider on this device.
            Log.w(TAG, "GPS updates unavailable", e);
        }
    }

    @Override
    public void deactivate() {
        changedListener = null;
        if (locationManager != null) locationManager.removeUpdates(gpsListener);
    }
}
