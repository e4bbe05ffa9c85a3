// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/** What the picker reports to the app. */
public interface OnPickListener {
    /** A city was picked (the picker then closes). position: its index in the row it came from. */
    void onPick(int position, City data);

    /** The picker wants a location: answer with CityPicker.from(activity).locateComplete(..). */
    void onLocate();

    /** The picker was closed without a pick. */
    void onCancel();
}
