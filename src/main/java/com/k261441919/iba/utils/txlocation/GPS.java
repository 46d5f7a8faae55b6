package com.k261441919.iba.utils.txlocation;

/**
 * A latitude/longitude pair in degrees.
 */
public class GPS {

    public double lat;
    public double lon;

    /**
     * Latitude comes first here, while the LocatinUtils conversions take longitude first.
     */
    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
