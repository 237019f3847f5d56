/*
 * On each Next click, moves the guide's pager one page forward with a smooth scroll.
 */
package com.ixleto.student.ui.login;

import android.view.View;

class GuideNextClickListener implements View.OnClickListener {

    private final GuideActivity guide;

    GuideNextClickListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.viewPager.setCurrentItem(guide.viewPager.getCurrentItem() + 1, true);
    }
}
