/*
 * Application.onCreate runs before any activity starts, so every later PrefUtils.getInstance call
 * finds a store rather than null.
 */
package com.alsalor.mathformulars;

import android.app.Application;

import com.alsalor.mathformulars.utils.PrefUtils;

/**
 * Hands PrefUtils its Context before any screen reads a preference.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtils.init(this);
    }
}
