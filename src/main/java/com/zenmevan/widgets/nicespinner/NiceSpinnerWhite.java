/*
 * Subclasses NiceSpinnerBlack and only sets its text colour to white once the parent's constructor
 * has run.
 */
package com.zenmevan.widgets.nicespinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;

/**
 * The drop-down title of a coloured bar: NiceSpinnerBlack in white text.
 */
public class NiceSpinnerWhite extends NiceSpinnerBlack {

    public NiceSpinnerWhite(Context context) {
        // Goes through the two-argument constructor with no attributes, so spinners made in code
        // turn white too.
        this(context, null);
    }

    public NiceSpinnerWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
    }
}
