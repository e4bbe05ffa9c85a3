// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener (com.baidu.mapapi.search.geocode): written for this app from its calls.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
