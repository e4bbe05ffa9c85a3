// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

/** A change of the map to a new status. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
