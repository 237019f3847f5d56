/*
 * Resolves a picked video's Uri to a file path for code that needs a plain File.
 */
package cn.belmeria.android.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class JFileKit {

    /** The file path of a picked video: a file Uri's own path, else the media store's record of it. */
    public static String getVideoPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources skips closing a null resource, so a resolver that returns no cursor
        // does not throw here.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // Null when the query has no row or no cursor; a row whose DATA value is null also gives
        // null above.
        return null;
    }
}
