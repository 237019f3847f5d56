/*
 * Changes only measurement, so the grid reports the height of all its rows instead of scrolling
 * inside itself.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its cells (inside a list or a scrolling page it takes its full height).
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets GridView measure every row. Shifting MAX_VALUE right by two
        // keeps the size inside the bits a MeasureSpec leaves free, because its top two bits hold
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
