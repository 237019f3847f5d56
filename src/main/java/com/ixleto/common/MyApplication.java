package com.ixleto.common;

import android.app.Activity;

import cn.belmeria.android.base.ui.BaseApplication;

/**
 * The common app object. Its hooks are empty here; the student app overrides them.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    public void startMainActivity(Activity activity) {
    }
}
