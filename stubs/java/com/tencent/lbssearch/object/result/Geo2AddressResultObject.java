// Stand-in for Tencent's web-service SDK Geo2AddressResultObject (com.tencent.lbssearch.object.result):
// a reverse-geocoding answer; this app reads result.ad_info.city only.
package com.tencent.lbssearch.object.result;

public class Geo2AddressResultObject {

    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public AdInfo ad_info;
    }

    public static class AdInfo {
        public String city;
    }
}
