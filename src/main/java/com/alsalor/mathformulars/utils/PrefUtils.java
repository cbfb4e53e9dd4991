/*
 * Process-wide singleton over the default SharedPreferences. init must run first, as
 * MainApplication does; until then getInstance returns null. put picks the typed setter from the
 * value's runtime class, and get picks the typed getter from the class the caller asks for, so a
 * key must be written and read as the same type.
 */
package com.alsalor.mathformulars.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store. An absent key reads false, 0 or null by the type asked for.
 */
public class PrefUtils {
    private static PrefUtils instance;
    private final SharedPreferences preferences;

    private PrefUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        // Keeping the application context means the singleton never holds an activity after that
        // activity's life ends.
        instance = new PrefUtils(context.getApplicationContext());
    }

    public static PrefUtils getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Anything not Boolean or Integer is cast to String, so a Long throws ClassCastException
        // here, while a null value goes through putString and removes the key.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, (String) value);
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after a put sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        // A key stored under another type makes the typed getter throw ClassCastException instead
        // of returning the default.
        if (type == Boolean.class) return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        if (type == Integer.class) return (T) Integer.valueOf(preferences.getInt(key, 0));
        return (T) preferences.getString(key, null);
    }
}
