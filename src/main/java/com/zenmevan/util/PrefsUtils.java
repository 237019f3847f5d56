/*
 * Pure forwarding to PrefUtils under other method names, so both classes touch the same file and
 * keys; readString and the two-argument getString are the same call, both defaulting to an empty
 * string.
 */
package com.zenmevan.util;

import android.content.Context;

public class PrefsUtils {

    /**
     * A missing key gives an empty string, not null.
     */
    public static String readString(Context context, String key) {
        return PrefUtils.getString(context, key);
    }

    public static String getString(Context context, String key) {
        return PrefUtils.getString(context, key);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefUtils.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PrefUtils.putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PrefUtils.getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.putBoolean(context, key, value);
    }
}
