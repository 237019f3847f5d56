/*
 * Reads the brand build constant and needs no context or permission.
 */
package com.ixleto.common.utils;

import android.os.Build;

public class DeviceUtils {

    /** The phone's brand as the system names it (e.g. "Xiaomi", "vivo", "OPPO"). */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
