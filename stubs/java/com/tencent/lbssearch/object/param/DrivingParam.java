// Stand-in for Tencent's web-service SDK DrivingParam (com.tencent.lbssearch.object.param): the
// start and end of a driving route, with the options this app sets.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam {

    public enum RoadType {
        ON_MAIN_ROAD_BELOW_BRIDGE
    }

    private final LatLng from;
    private final LatLng to;
    // The computed route does not depend on these; they are kept as given.
    private RoadType roadType;
    private int heading;
    private int accuracy;

    public DrivingParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public DrivingParam roadType(RoadType roadType) {
        this.roadType = roadType;
        return this;
    }

    public DrivingParam heading(int heading) {
        this.heading = heading;
        return this;
    }

    public DrivingParam accuracy(int accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public LatLng getFrom() {
        return from;
    }

    public LatLng getTo() {
        return to;
    }
}
