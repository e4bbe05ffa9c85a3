// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): written for this app from its calls; only the members the app uses.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called each time a wheel of the picker changes, with the date now shown. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
