// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map): written for this app from its calls; plain, because the real one is a map renderer.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain view that draws no map; it holds the BaiduMap that remembers what the app puts on it. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
