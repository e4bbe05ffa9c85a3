// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker put on the map, at its position; MapView moves a draggable one under the finger. */
public class Marker {
    LatLng position;
    final boolean draggable;

    Marker(LatLng position, boolean draggable) {
        this.position = position;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }
}
