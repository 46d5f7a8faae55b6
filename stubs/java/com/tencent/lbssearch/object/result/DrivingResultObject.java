// Stand-in for Tencent's web-service SDK DrivingResultObject (com.tencent.lbssearch.object.result):
// a driving-route answer; this app reads result.routes and each route's polyline.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class DrivingResultObject {

    public DrivingResult result;

    public static class DrivingResult {
        public List<Route> routes;
    }

    public static class Route {
        public List<LatLng> polyline;
    }
}
