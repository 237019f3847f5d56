/*
 * The two helpers that need the image loader first start it with default settings if it is not yet
 * set up, so callers need no set-up step of their own; getIsLoadPicture only reads the preference.
 */
package com.zenmevan.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseApplication;

/**
 * Addresses and display options of the older screens' pictures. A picture the server names by its
 * file store key is fetched under the server's base; the image loader is set up on first use.
 */
public class ImageLoaderUtil {

    public static String getServerImagePath(String path) {
        init();
        // Null, empty, and full http or https addresses come back unchanged; a store key such as
        // a/b.jpg becomes the base, then oss/, then the key.
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return storeBase() + path;
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        init();
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** Whether the user lets the app load pictures (the settings' switch, on unless turned off). */
    public static boolean getIsLoadPicture() {
        return PrefUtils.getBoolean(BaseApplication.getInstance(), CommonConfig.SETTING_IS_LOAD_PICTURE, true);
    }

    private static void init() {
        // The check keeps a second init call from reaching the loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(BaseApplication.getInstance()));
        }
    }

    private static String storeBase() {
        String base = CommonConfig.getServerBaseUrlWithnotGateWay();
        // Same rule as OssUploader's storeBase: exactly one slash before oss/.
        return base.endsWith("/") ? base + "oss/" : base + "/oss/";
    }
}
