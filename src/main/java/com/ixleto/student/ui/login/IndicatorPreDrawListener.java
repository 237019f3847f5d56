/*
 * Runs once, just before the first draw after layout, when the dots' positions are known.
 */
package com.ixleto.student.ui.login;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Puts the selected dot over the first indicator dot once the indicators are laid out.
 */
class IndicatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final GuideActivity guide;
    private final TextView[] dots;

    IndicatorPreDrawListener(GuideActivity guide, TextView[] dots) {
        this.guide = guide;
        this.dots = dots;
    }

    @Override
    public boolean onPreDraw() {
        // A dot's left and top are relative to indicatorLayout, so the layout's own offset is
        // added to give a position relative to indicatorLayout's parent.
        guide.selectorView.setX(guide.indicatorLayout.getLeft() + dots[0].getLeft());
        guide.selectorView.setY(guide.indicatorLayout.getTop() + dots[0].getTop());
        // Removing itself makes this a one-shot listener. Returning true lets the pending draw go
        // ahead.
        guide.indicatorLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
