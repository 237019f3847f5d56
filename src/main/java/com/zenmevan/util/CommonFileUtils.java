/*
 * Returns a path only: the file itself is not created, though its images folder is.
 */
package com.zenmevan.util;

import android.content.Context;

import java.io.File;

/**
 * Files the app makes for itself.
 */
public class CommonFileUtils {

    /** A new file in the app's external picture cache, named prefix + time + suffix. */
    public static File generateExternalImageCacheFileName(Context context, String prefix, String suffix) {
        File dir = context.getExternalCacheDir();
        // The external cache can be absent, for example with no storage mounted; the internal
        // cache is used then.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File images = new File(dir, "images");
        images.mkdirs();
        return new File(images, prefix + System.currentTimeMillis() + suffix);
    }
}
