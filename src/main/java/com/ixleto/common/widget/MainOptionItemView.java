/*
 * Builds a vertical, centred pair of an image and a text label in code, filling both from the
 * layout's android:src and android:text. getText and setTitle then read and replace only the
 * label.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A home tile: an icon over its name, both given in the layout (android:src, android:text).
 */
public class MainOptionItemView extends LinearLayout {

    /**
     * The order matters: index 0 of the TypedArray is src and index 1 is text, which is what
     * getDrawable(0) and getText(1) below rely on.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final TextView title;

    public MainOptionItemView(Context context) {
        this(context, null);
    }

    public MainOptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        icon.setImageDrawable(a.getDrawable(0));
        title.setText(a.getText(1));
        // Recycling hands the TypedArray back to the shared pool, so no index may be read from it
        // after this call.
        a.recycle();
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return title.getText().toString();
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
