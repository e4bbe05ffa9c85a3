// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): written for this app from its calls; only the members the app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the picker's submit button is pressed; v is the view passed to show(View). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
