/*
 * Adds the wiring every app shares to the library's app object. On start it registers the screen
 * stack and a one-shot push starter, initialises xUtils, builds the app component and then calls
 * the patch hook. The other public methods are hooks with empty or fixed bodies that app
 * subclasses override. Because isExistMainActivity returns false here, the push starter only fires
 * when a subclass overrides it.
 */
package com.ixleto.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.component.DaggerAppComponent;
import cn.belmeria.android.base.integration.ActivityStackManager;
import cn.belmeria.android.base.ui.BaseApplication;

import com.ixleto.common.listener.OnShareExtendListener;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.utils.FileUtils;

import org.xutils.x;

/**
 * The common app object: it builds the shared helpers and tracks the screens. Its hooks are empty
 * here; each app overrides them with its own screens and services.
 */
public class MyApplication extends BaseApplication {

    private AppComponent appComponent;

    /**
     * The cast holds only while the running app object is this class or a subclass.
     */
    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before PushStarter, so the stack has already recorded each new screen by the
        // time PushStarter's check runs for it.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // Push is registered once the main screen exists, with that screen.
        registerActivityLifecycleCallbacks(new PushStarter());
        // xUtils must be initialised before any ApiHelper request calls x.http(); building the
        // component below sends nothing itself.
        x.Ext.init(this);
        // getAppComponent returns null until this line has run.
        appComponent = DaggerAppComponent.create(this);
        // Called last, once xUtils and the shared helpers exist.
        initQueryAndLoadNewPatch();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void startMainActivity(Activity activity) {
    }

    public void initPush(Activity activity) {
    }

    public boolean isExistMainActivity() {
        return false;
    }

    public void startXbActivity(Context context, IsXbStuBean stuBean) {
    }

    public void shareWebLink(Activity context, String contentId, String contentType, String shareLink,
                             String title, String content, String shareImg, int defaultImgRes,
                             OnShareExtendListener listener) {
    }

    public void initQueryAndLoadNewPatch() {
    }

    public void startMyXbActivity(Context context) {
    }

    public String getLogFileName() {
        return "common";
    }

    public String getLogPath() {
        return FileUtils.logSavePath;
    }

    private class PushStarter implements Application.ActivityLifecycleCallbacks {

        /**
         * Set on the first qualifying creation and never reset, so initPush runs at most once per
         * process.
         */
        private boolean started;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Checked on every new screen. The activity passed to initPush is the one just
            // created, which need not be the main screen itself.
            if (!started && isExistMainActivity()) {
                started = true;
                initPush(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
