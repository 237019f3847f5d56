/*
 * The contract a screen component reads its shared helpers from: each getter hands back the one
 * instance the implementing component built, so callers never construct these helpers themselves.
 */
package cn.belmeria.android.base.di.component;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

/**
 * What the app object shares with every screen component: the preferences, the HTTP helper and the
 * image loader. Built by hand (DaggerAppComponent) since no Dagger compiler runs here.
 */
public interface AppComponent {

    PreferencesHelper preferencesHelper();

    ApiHelper httpRequestHelper();

    ImageLoader imageLoader();
}
