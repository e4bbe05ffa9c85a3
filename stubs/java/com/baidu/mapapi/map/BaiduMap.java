// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): written for this app from its calls; plain, because the real one is a map renderer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the map's status, location dot, markers and listeners; draws nothing. MapView calls
 * the listeners from touches.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    final List<Marker> overlays = new ArrayList<>();
    MapStatus status;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    OnMapClickListener clickListener;
    OnMarkerDragListener dragListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new status applies at once; the SDK moves the map there over an animation.
        status = update.status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public void clear() {
        overlays.clear();
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.draggable);
        overlays.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }
}
