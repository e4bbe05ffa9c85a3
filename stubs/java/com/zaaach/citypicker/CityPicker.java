// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Opens a full-screen city list over an activity: cancel bar, the located city (with a
 * "重新定位" button that asks the app via onLocate), optional hot cities, then every city of
 * assets/citypicker_cities.json grouped by the first letter of its pinyin. A tap on a city reports
 * it through onPick and closes the picker. With no located city set, show() starts a location
 * request at once. One picker at a time per activity; {@code from(activity).locateComplete(..)}
 * answers the one showing there.
 */
public class CityPicker {

    private static final Map<FragmentActivity, CityPickerDialog> SHOWING = new WeakHashMap<>();

    private final FragmentActivity activity;
    private boolean animation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    /** Window animation style resource, used when animation is enabled; 0 = none. */
    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity located) {
        locatedCity = located;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hot) {
        hotCities = hot;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener pickListener) {
        listener = pickListener;
        return this;
    }

    public void show() {
        CityPickerDialog old = SHOWING.remove(activity);
        if (old != null) {
            old.dismiss();
        }
        CityPickerDialog dialog = new CityPickerDialog(activity, locatedCity, hotCities, listener,
                animation ? animationStyle : 0);
        // The picker here is a plain Dialog that closes when the activity is destroyed, so it does
        // not come back after a configuration change, unlike the library's DialogFragment, which
        // the fragment manager restores.
        LifecycleEventObserver closeWithActivity = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog.dismiss();
            }
        };
        dialog.setOnDismissListener(d -> {
            if (SHOWING.get(activity) == dialog) {
                SHOWING.remove(activity);
            }
            activity.getLifecycle().removeObserver(closeWithActivity);
        });
        SHOWING.put(activity, dialog);
        activity.getLifecycle().addObserver(closeWithActivity);
        dialog.show();
        dialog.locateIfNeeded();
    }

    /** Shows the result of a location request in the picker open over this activity, if any. */
    public void locateComplete(LocatedCity located, int state) {
        CityPickerDialog dialog = SHOWING.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.setLocated(located, state);
        }
    }
}
