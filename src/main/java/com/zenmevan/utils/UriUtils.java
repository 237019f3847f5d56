/*
 * Finds a picture's file path. A file Uri gives its own path; any other Uri is looked up in the
 * content resolver's media data column. When there is no cursor or no row, the Uri's own path is
 * used instead.
 */
package com.zenmevan.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The local path behind a picture's Uri.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            // Only one column was asked for, so it is at index 0; the cursor is closed on every
            // path.
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
