/*
 * Stores and reads values in the private preferences file named by NAME. It is reached through the
 * application context, so any Context gives the same file. put picks the typed setter from the
 * runtime type of the value, removes the key for null and stores anything else as its toString.
 * get checks presence first and then picks the typed getter from the type of the default, so the
 * default must have the type the value was stored with.
 */
package com.elvora.lifeserve.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. A value is stored and read by the type of the value or the default:
 * String, Integer, Boolean, Float or Long.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "lifeserve";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Other types are stored as text; a Double 1.5 becomes "1.5" and comes back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // change for a following get.
        editor.apply();
    }

    /** The stored value of key, or defaultValue when there is none. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        // The presence check comes first, so a missing key returns defaultValue unchanged, even
        // when it is null.
        if (!sp.contains(key)) return defaultValue;
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        return sp.getString(key, (String) defaultValue);
    }
}
