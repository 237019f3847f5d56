/*
 * Forwards to NetworkUtils.isNetworkAvailable, so both names give the same answer.
 */
package com.zenmevan.util;

import android.content.Context;

/**
 * The web screens' name for the network check.
 */
public class NetworkUtil {

    public static boolean isNetWorkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
