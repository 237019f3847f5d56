/*
 * Makes a video thumbnail of a chosen size.
 */
package com.ixleto.common.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class JMediaKit {

    /** A frame of a local video scaled to the given size, or null when none can be read. */
    public static Bitmap createLocalVideoThumbnail(String path, int width, int height) {
        // The platform frame is taken at its mini size, then scaled and center-cropped to width by
        // height.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height);
    }
}
