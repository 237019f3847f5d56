/*
 * Decodes a picture file at reduced size to save memory.
 */
package com.ixleto.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** The picture at path, scaled down by powers of two to about width x height; null if unreadable. */
    public static Bitmap compressFile(Context context, String path, float width, float height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels, so a file that is not a
        // picture is caught by the check below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while both sides stay at least the target, so the result is never
        // smaller than asked: 4000x3000 for 1000x1000 stops at 2 (4000/4 fits, 3000/4=750 does
        // not), giving 2000x1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
