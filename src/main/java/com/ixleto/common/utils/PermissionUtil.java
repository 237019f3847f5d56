package com.ixleto.common.utils;

import android.content.pm.PackageManager;

public class PermissionUtil {

    /** Whether a permission request's answer grants everything it asked for. */
    public static boolean checkGrantIsSuccess(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
