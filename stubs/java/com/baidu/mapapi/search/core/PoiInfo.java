// Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core): written for this app from its calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place: its name, address and location. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
