// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): written for this app from its calls; plain, because the real one is a device.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * After start(), and after each requestLocation() while started, reports one fix to every
 * registered listener on the main thread: the newest last known location of Android's
 * LocationManager, with country, province (admin area), city (locality) and district
 * (sub-locality) from the geocoder SDKInitializer keeps. Without a known location (or without the
 * location permission) the fix has no coordinates and no city.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        main.post(this::report);
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) main.post(this::report);
    }

    private void report() {
        if (!started) return;
        BDLocation fix = new BDLocation();
        Location last = lastKnown();
        if (last != null) {
            fix.locType = BDLocation.TypeNetWorkLocation;
            // The coordinates are Android's WGS84 ones whatever coorType was set, unlike the SDK,
            // which converts them to the requested system such as bd09ll.
            fix.latitude = last.getLatitude();
            fix.longitude = last.getLongitude();
            fix.radius = last.getAccuracy();
            try {
                List<Address> found = SDKInitializer.geocoder().getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.country = a.getCountryName();
                    fix.countryCode = a.getCountryCode();
                    fix.province = a.getAdminArea();
                    fix.city = a.getLocality();
                    fix.district = a.getSubLocality();
                }
            } catch (IOException ignored) {
                // no address: the fix keeps its coordinates only
            }
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        return newest;
    }
}
