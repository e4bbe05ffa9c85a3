// Stand-in for the Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): written for this app from its calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Where the searched address is. */
public class GeoCodeResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
