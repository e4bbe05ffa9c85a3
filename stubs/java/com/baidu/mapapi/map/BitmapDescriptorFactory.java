// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map): written for this app from its calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    /**
     * No resource is decoded; only the id is kept.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
