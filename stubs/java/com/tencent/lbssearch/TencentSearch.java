// Stand-in for Tencent's web-service SDK TencentSearch (com.tencent.lbssearch). Tencent's server
// cannot be reached, so the answers are computed here: reverse geocoding names the nearest city of
// a small table of city centres (the names the stand-in backend knows), and a driving route is a
// line of straight segments from the start to the end. Answers arrive on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentSearch {

    private static final String[] CITY_NAMES = {"北京市", "上海市", "广州市", "深圳市", "成都市", "杭州市"};
    private static final double[][] CITY_CENTRES = {
            {39.9042, 116.4074},
            {31.2304, 121.4737},
            {23.1291, 113.2644},
            {22.5431, 114.0579},
            {30.5728, 104.0668},
            {30.2741, 120.1551},
    };

    // Number of straight segments a computed route is made of.
    private static final int ROUTE_SEGMENTS = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, final HttpResponseListener<Geo2AddressResultObject> listener) {
        LatLng p = param.getLocation();
        final Geo2AddressResultObject answer = new Geo2AddressResultObject();
        answer.result = new Geo2AddressResultObject.ReverseAddressResult();
        answer.result.ad_info = new Geo2AddressResultObject.AdInfo();
        // Only the city is filled in; every other field of the answer stays null.
        answer.result.ad_info.city = nearestCity(p.latitude, p.longitude);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always status 0, and onFailure is never called, unlike the SDK, which reports
                // failed requests through it.
                listener.onSuccess(0, answer);
            }
        });
    }

    public void getRoutePlan(DrivingParam param, final HttpResponseListener<DrivingResultObject> listener) {
        LatLng from = param.getFrom();
        LatLng to = param.getTo();
        DrivingResultObject.Route route = new DrivingResultObject.Route();
        route.polyline = new ArrayList<>();
        for (int i = 0; i <= ROUTE_SEGMENTS; i++) {
            double f = (double) i / ROUTE_SEGMENTS;
            route.polyline.add(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f));
        }
        final DrivingResultObject answer = new DrivingResultObject();
        answer.result = new DrivingResultObject.DrivingResult();
        answer.result.routes = Collections.singletonList(route);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(0, answer);
            }
        });
    }

    private static String nearestCity(double lat, double lng) {
        String best = CITY_NAMES[0];
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < CITY_NAMES.length; i++) {
            double d = distance(lat, lng, CITY_CENTRES[i][0], CITY_CENTRES[i][1]);
            if (d < bestDistance) {
                bestDistance = d;
                best = CITY_NAMES[i];
            }
        }
        return best;
    }

    /** Great-circle (haversine) angle between two points, in radians. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
