/*
 * Fills its whole bounds with one fixed opaque blue, so the bar's height is set only by the layout
 * that sizes the view.
 */
package com.telrolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One bar of a bar chart: a solid column as tall as its layout gives it.
 */
public class VerticalProgressBar extends View {

    private final Paint paint = new Paint();

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff2a9df4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
