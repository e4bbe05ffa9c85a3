// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker.model;

/** A city shown in the picker's "hot cities" row. */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
