// Stand-in for Umeng social share (not served by any registry): the picture of a share; the
// system's chooser shares text only.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
