package com.zenmevan.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The picture helper's address and display options under the names some screens use.
 */
public class ImageLoaderUtil {

    public static String getServerImagePath(String path) {
        ImageUtils.init(com.zenmevan.base.AppContext.getContext());
        return ImageUtils.getImageUrl(path);
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        return ImageUtils.getDisplayOptions();
    }
}
