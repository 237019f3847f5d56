/*
 * Builds the preferences, HTTP and image helpers once, from the application context, and returns
 * those same instances on every call for as long as the component lives. The private constructor
 * leaves create as the only way to obtain one.
 */
package cn.belmeria.android.base.di.component;

import android.content.Context;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.AppPreferencesHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;
import com.zenmevan.util.PrefUtils;

/**
 * The app-wide component, written by hand in the shape Dagger would give it: one instance of each
 * shared helper for the whole process.
 */
public final class DaggerAppComponent implements AppComponent {

    private final PreferencesHelper preferencesHelper;
    private final ApiHelper apiHelper;
    private final ImageLoader imageLoader;

    private DaggerAppComponent(Context context) {
        preferencesHelper = new AppPreferencesHelper(context, PrefUtils.PREF_NAME);
        apiHelper = new ApiHelper(context);
        // The ImageLoader constructor initialises the shared Universal Image Loader only when it
        // is not yet set up, so building a second component does not reinitialise it.
        imageLoader = new ImageLoader(context);
    }

    public static AppComponent create(Context context) {
        // Helpers built here live as long as the component, so they are given the application
        // context rather than whatever screen context the caller passed.
        return new DaggerAppComponent(context.getApplicationContext());
    }

    @Override
    public PreferencesHelper preferencesHelper() {
        return preferencesHelper;
    }

    @Override
    public ApiHelper httpRequestHelper() {
        return apiHelper;
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoader;
    }
}
