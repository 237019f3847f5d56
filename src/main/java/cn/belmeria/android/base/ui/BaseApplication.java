/*
 * Exposes the library base's app instance through a static Context getter.
 */
package cn.belmeria.android.base.ui;

import android.content.Context;

public class BaseApplication extends com.zenmevan.base.BaseApplication {

    public static Context getContext() {
        return getInstance();
    }
}
