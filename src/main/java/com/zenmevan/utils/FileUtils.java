/*
 * Makes an empty file for pictures. It prefers the app's external files folder and falls back to
 * the internal one when external storage gives no folder. The name joins the prefix, the current
 * milliseconds and the suffix, so two calls with the same prefix in one millisecond get the same
 * file.
 */
package com.zenmevan.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files the app makes for itself.
 */
public class FileUtils {

    /** A new empty file in the app's picture folder, named by the prefix, a time and the suffix. */
    public static File createFile(Context context, String prefix, String suffix) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File pictures = new File(dir, "pictures");
        pictures.mkdirs();
        File file = new File(pictures, prefix + System.currentTimeMillis() + suffix);
        try {
            file.createNewFile();
        } catch (IOException e) {
            // the camera or the crop writes it anyway
        }
        return file;
    }
}
