/*
 * Every method opens the same private file by name and reads or writes one key; the two-argument
 * getString defaults to an empty string.
 */
package com.zenmevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; every other prefs helper reads and writes through this class.
 */
public class PrefUtils {

    /**
     * Changing this name would start on an empty file and lose every stored value.
     */
    public static final String PREF_NAME = "sxt_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, yet a later get in this process already sees the
        // new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
