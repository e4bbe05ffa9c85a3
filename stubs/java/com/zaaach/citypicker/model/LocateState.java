// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker.model;

/** States passed to CityPicker.locateComplete. */
public final class LocateState {
    public static final int LOCATING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;

    private LocateState() {
    }
}
