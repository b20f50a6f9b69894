package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.g8z.rm1.dvp7.application.App;

/**
 * The app's key-value store. Every value lives in one SharedPreferences file of the App; the
 * file is looked up on each call, so it always belongs to the running App instance.
 */
public class PreferenceUtil {
    private static final String NAME = "baby_memory";

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }
}
