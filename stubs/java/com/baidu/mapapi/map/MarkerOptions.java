// Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** What a marker to add looks like; the plain map keeps only its position and draggable. */
public class MarkerOptions {
    LatLng position;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
