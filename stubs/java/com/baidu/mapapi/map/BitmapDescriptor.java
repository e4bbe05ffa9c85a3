// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

/** A marker icon, named by its drawable resource; the plain map draws none. */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /**
     * This frees nothing, because no bitmap is held, unlike the SDK, which recycles the decoded
     * bitmap.
     */
    public void recycle() {
    }
}
