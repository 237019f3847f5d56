/*
 * Int values stored by key; saveInt takes the value before the key, the reverse of getInt.
 */
package cn.belmeria.android.base.prefer;

/**
 * The app's key-value store, as the models receive it.
 */
public interface PreferencesHelper {

    void saveInt(int value, String key);

    int getInt(String key, int defValue);
}
