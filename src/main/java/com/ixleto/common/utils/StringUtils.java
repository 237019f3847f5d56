/*
 * Classifies addresses by scheme and file ending, and reads string resources.
 */
package com.ixleto.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class StringUtils {

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isPicUrl(String url) {
        return endsWithOneOf(url, ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");
    }

    public static boolean isVideoUrl(String url) {
        return endsWithOneOf(url, ".mp4", ".3gp", ".mov", ".avi", ".mkv");
    }

    public static String getStringFromValueXml(Context context, int resId) {
        // Throws Resources.NotFoundException when the id names no string resource.
        return context.getResources().getString(resId);
    }

    public static String[] getStringArrayFromValueXml(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    private static boolean endsWithOneOf(String url, String... endings) {
        // Null and empty both return false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ending : endings) {
            if (path.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }
}
