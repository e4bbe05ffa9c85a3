// Stand-in for the Baidu search SDK's ReverseGeoCodeOption (com.baidu.mapapi.search.geocode): written for this app from its calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** A point whose address and nearby places are wanted. */
public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
