/*
 * Shows short or long toasts built with the application context, so the caller's activity is not
 * the context the toast keeps.
 */
package com.elvora.lifeserve.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastForShort(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toastForLong(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
