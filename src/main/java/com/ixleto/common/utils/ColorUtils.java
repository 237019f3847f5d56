/*
 * Reads a color resource as an ARGB int through ContextCompat, which picks the call that suits the
 * running platform version.
 */
package com.ixleto.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    public static int getColorFromValueXml(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
