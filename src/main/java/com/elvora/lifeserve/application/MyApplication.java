/*
 * Process-wide setup: initialises the app settings, push and the Baidu map SDK, creates the shared
 * location service, and tracks live activities through lifecycle callbacks so that all of them can
 * be finished at once.
 */
package com.elvora.lifeserve.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.elvora.lifeserve.service.LocationService;
import com.elvora.whenzhoucishop.application.App;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    // Every activity between its onCreate and onDestroy, so removeALLActivity can close them.
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Built once in onCreate with the application context, so it outlives any single activity.
     */
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        App.INSTANCE.initSetting(this);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        locationService = new LocationService(getApplicationContext());
        // Registered before any activity exists, so every activity is recorded; only create and
        // destroy matter, and the other callbacks stay empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void removeALLActivity() {
        // Loops over a copy because each finished activity later removes itself through
        // onActivityDestroyed, and the copy keeps that removal from disturbing this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
