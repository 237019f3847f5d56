package com.zenmevan.base;

import android.app.Application;

/**
 * Root of the application chain: every static accessor of the app object returns this one instance.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
