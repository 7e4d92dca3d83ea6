/*
 * Static helpers over the default shared preferences; writes use apply, so they reach storage in
 * the background while a following getInt already sees the new value.
 */
package com.fentavik.haber3yayingrubu.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes ints in the default shared preferences.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
