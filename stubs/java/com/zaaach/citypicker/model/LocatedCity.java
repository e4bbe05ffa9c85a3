// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker.model;

/** The city found by the app's location lookup, shown on top of the picker. */
public class LocatedCity extends City {
    public LocatedCity(String city, String province, String code) {
        super(city, province, "", code);
    }
}
