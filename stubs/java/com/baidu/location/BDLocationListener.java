// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): written for this app from its calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
