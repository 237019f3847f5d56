/*
 * Returns null for a null Uri or for a query that finds no row.
 */
package com.zenmevan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The path of the file a picture's Uri names: a file Uri's own path, or a media content Uri's data column.
 */
public class UriConvertUtil {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // If the provider gives no value in the data column, the result is null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            // When no provider answers, the Uri's own path is returned, which may not be a file
            // path.
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, even when reading throws.
            cursor.close();
        }
    }
}
