// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker put on the map, at its position. */
public class Marker {
    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
