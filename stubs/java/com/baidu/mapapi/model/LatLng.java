// Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi.model): written for this app from its calls.
package com.baidu.mapapi.model;

/** A point: latitude and longitude in degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
