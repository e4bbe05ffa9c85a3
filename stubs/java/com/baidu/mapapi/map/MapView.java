// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map): written for this app from its calls; plain (no drawing, no tiles), because the real one is a map renderer: touches become map taps and marker drags.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain view that draws no map; it holds the BaiduMap that remembers what the app puts on it,
 * and turns touches into its map taps and marker drags. A point on the view and a LatLng convert
 * linearly about the map status's target at the view's centre, 256 * 2^zoom pixels per 360
 * degrees, the same scale for latitude (which falls as y grows).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final int slop;
    private float downX;
    private float downY;
    private boolean moved;
    private Marker dragged;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * A tap (no move beyond the touch slop) is a map click; a press within the slop of a draggable
     * marker that moves drags it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.status == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                dragged = null;
                for (Marker m : map.overlays) {
                    float[] p = toScreen(m.position);
                    boolean near = Math.hypot(p[0] - x, p[1] - y) <= slop;
                    if (near && m.draggable && map.dragListener != null) dragged = m;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) <= slop) return true;
                if (dragged != null) {
                    if (!moved) map.dragListener.onMarkerDragStart(dragged);
                    dragged.position = toLatLng(x, y);
                    map.dragListener.onMarkerDrag(dragged);
                }
                // A move that drags no marker leaves the status unchanged, unlike the SDK's map,
                // which would pan. The move still stops the touch from counting as a click.
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && map.clickListener != null) {
                    map.clickListener.onMapClick(toLatLng(x, y));
                } else if (moved && dragged != null) {
                    dragged.position = toLatLng(x, y);
                    map.dragListener.onMarkerDragEnd(dragged);
                }
                dragged = null;
                return true;
            default:
                dragged = null;
                return true;
        }
    }

    private double pixelsPerDegree() {
        // Latitude scales linearly here, unlike the SDK's Mercator map, so away from the target a
        // point lands off from where the SDK would draw it.
        return 256 * Math.pow(2, map.status.zoom) / 360;
    }

    private float[] toScreen(LatLng ll) {
        double scale = pixelsPerDegree();
        return new float[] {(float) (getWidth() / 2f + (ll.longitude - map.status.target.longitude) * scale),
                (float) (getHeight() / 2f - (ll.latitude - map.status.target.latitude) * scale)};
    }

    private LatLng toLatLng(float x, float y) {
        double scale = pixelsPerDegree();
        return new LatLng(map.status.target.latitude - (y - getHeight() / 2f) / scale,
                map.status.target.longitude + (x - getWidth() / 2f) / scale);
    }
}
