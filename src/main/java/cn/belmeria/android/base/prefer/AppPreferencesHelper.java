/*
 * Implements PreferencesHelper over one private SharedPreferences file, opened at construction
 * under the name the caller gives.
 */
package cn.belmeria.android.base.prefer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file by name; the app passes its one file "sxt_pref".
 */
public class AppPreferencesHelper implements PreferencesHelper {

    private final SharedPreferences prefs;

    public AppPreferencesHelper(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public void saveInt(int value, String key) {
        // apply updates memory at once and writes to disk in the background, so a following getInt
        // already sees the value.
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
