/*
 * Sets up Universal Image Loader once, turns stored picture paths into full addresses and supplies
 * shared display options. init must run before any picture loads; initDisplaySetting only calls
 * it, and init ignores every call after the first.
 */
package com.zenmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.AppContext;

import cn.belmeria.android.base.net.ApiConstants;

/**
 * Pictures of the older screens: a stored path becomes an address on the file store, shown through
 * Universal Image Loader, unless the user switched pictures off in the settings.
 */
public class ImageUtils {

    private static DisplayImageOptions displayOptions;

    public static void init(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void initDisplaySetting(Context context) {
        init(context);
    }

    /** The address of a stored picture: a full address stays, a path is taken from the file store. */
    public static String buildImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // A path is joined to ApiConstants.OSS_HDKT with nothing in between, so "a/b.png" becomes
        // OSS_HDKT + "a/b.png"; null and empty both give "".
        return path.startsWith("http://") || path.startsWith("https://") ? path : ApiConstants.OSS_HDKT + path;
    }

    public static String getImageUrl(String path) {
        return buildImageUrl(path);
    }

    public static DisplayImageOptions getDisplayOptions() {
        // Built on first use and shared afterwards; pictures are cached both in memory and on
        // disk.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return displayOptions;
    }

    public static boolean isShowImage() {
        // Pictures show unless the setting was stored as false; with nothing stored the default is
        // true.
        return PrefsUtils.getBoolean(AppContext.getContext(), CommonConfig.SETTING_IS_LOAD_PICTURE, true);
    }
}
