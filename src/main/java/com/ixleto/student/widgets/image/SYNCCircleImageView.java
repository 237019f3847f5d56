/*
 * An ImageView that loads a picture from an address with the shared ImageLoader and remembers the
 * last address it was given. loadImage and setImageUrl do the same thing.
 */
package com.ixleto.student.widgets.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevan.utils.ImageUtils;

/**
 * A portrait: shows the picture at an address (kept in getImageUrl), the default head while there is none.
 */
public class SYNCCircleImageView extends ImageView {

    private String imageUrl;

    public SYNCCircleImageView(Context context) {
        super(context);
    }

    public SYNCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        // Only forwards, so both entry points behave the same.
        setImageUrl(url);
    }

    public void setImageUrl(String url) {
        // Stored before the empty check, so getImageUrl returns even an empty or null address.
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            // Null or empty starts no load, and the view keeps whatever image it already shows.
            return;
        }
        // Runs with this view's context before every display.
        ImageUtils.init(getContext());
        ImageLoader.getInstance().displayImage(url, this, ImageUtils.getDisplayOptions());
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
