/*
 * A flag kept in the shared preferences file through PrefUtils with the app context, so it reads
 * false until setLoggedIn(true) runs.
 */
package com.zenmevan.util;

import com.zenmevan.base.AppContext;

/**
 * Whether a user is logged in, kept in the preferences so that it outlives the app.
 */
public class LoginState {

    private static final String KEY = "is_logged_in";

    public static boolean isLoggedIn() {
        return PrefUtils.getBoolean(AppContext.getContext(), KEY, false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        PrefUtils.putBoolean(AppContext.getContext(), KEY, loggedIn);
    }
}
