package com.k261441919.iba.utils.txlocation;

import java.util.Locale;

/**
 * Conversions between GCJ-02 (the map's coordinates) and BD-09 (the server's), and the distance
 * text shown on order rows.
 */
public class LocatinUtils {

    /**
     * Scales coordinates inside the sine and cosine offset terms of both conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double EARTH_RADIUS = 6371000.0;

    /**
     * GCJ-02 to BD-09.
     */
    public static GPS gcj02_To_Bd09(double lon, double lat) {
        // Takes longitude first and returns a GPS built latitude first.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new GPS(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * BD-09 to GCJ-02.
     */
    public static GPS bd09_To_Gcj02(double lon, double lat) {
        // The offsets are undone at the shifted point, so a round trip through both conversions is
        // close but not exact.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GPS(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Great-circle distance between two points as text: whole metres below 1 km ("850m"), else
     * kilometres with one decimal ("1.2km").
     */
    public static String distanceFrom(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The min keeps asin's argument at most 1, which rounding could push above for nearly
        // opposite points, giving NaN.
        double meters = 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
        // The rounded value is compared, so 999.6 m reads "1.0km" rather than "1000m".
        if (Math.round(meters) < 1000) {
            return Math.round(meters) + "m";
        }
        // Locale.US keeps the decimal point whatever the device language.
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
