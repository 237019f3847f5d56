/*
 * Subclasses the view of the same name in com.ixleto.student.widgets.image and adds nothing, so
 * layouts naming this package get that view; both constructors pass straight through.
 */
package com.zenmevan.widgets.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The portrait view under the package name the older screens import.
 */
public class SYNCCircleImageView extends com.ixleto.student.widgets.image.SYNCCircleImageView {

    public SYNCCircleImageView(Context context) {
        super(context);
    }

    public SYNCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
