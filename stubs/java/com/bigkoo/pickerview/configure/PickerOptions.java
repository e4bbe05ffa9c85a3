// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): written for this app from its calls; only the members the app uses.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What TimePickerBuilder collects and TimePickerView reads. Colours: null = default. */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public boolean isDialog;
    public Integer dividerColor;
    public Integer bgColor;
    public Integer titleBgColor;
    public Integer titleColor;
    public Integer cancelColor;
    public Integer submitColor;
    public Integer textColorCenter;
}
