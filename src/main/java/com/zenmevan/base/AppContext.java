/*
 * Gives the application object as a Context to code with no screen at hand; both methods return
 * it.
 */
package com.zenmevan.base;

import android.content.Context;

public class AppContext {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
