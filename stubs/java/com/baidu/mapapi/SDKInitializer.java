// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): written for this app from its calls; plain, because the real SDK is a renderer and a map server.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

/**
 * Keeps the one android.location.Geocoder that answers the search and location stand-ins in place
 * of the map server (a test feeds it places through Robolectric's ShadowGeocoder).
 */
public class SDKInitializer {
    private static Geocoder geocoder;

    public static void initialize(Context context) {
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public static Geocoder geocoder() {
        return geocoder;
    }
}
