/*
 * Wraps one Baidu LocationClient that is set to resolve addresses: callers register a listener,
 * call start to begin fixes and stop when done, then unregister.
 */
package com.elvora.lifeserve.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** The app's one Baidu location client: listeners get a fix with its address after each start. */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // Asks the SDK to resolve a street address with each fix; the other options keep their
        // defaults.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * Listeners should be registered before this call, or they may miss the first fix.
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
