/*
 * Forwards to the base library's connectivity check and adds nothing of its own.
 */
package com.zenmevan.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return cn.belmeria.android.base.utils.NetworkUtils.isNetworkConnected(context);
    }
}
