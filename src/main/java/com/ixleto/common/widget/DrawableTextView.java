/*
 * A plain TextView subclass with no added behaviour; the two-argument constructor is the one
 * layout inflation calls.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with its icon beside it (the layout's compound drawable), used as a small action.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
