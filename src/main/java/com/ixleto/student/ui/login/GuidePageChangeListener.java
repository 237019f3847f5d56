/*
 * Follows the guide's ViewPager and writes into GuideActivity's shared fields and views. Scroll
 * progress drives both the background animator and the selector dot, and each settled page updates
 * lastPage, currentPage and the buttons shown.
 */
package com.ixleto.student.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixleto.student.widgets.guide.GuidePage;

/**
 * Scrubs the background colours and moves the selected dot with the pages; the last page shows Done
 * in place of Skip and Next.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    private final GuideActivity guide;
    /**
     * NaN marks that the selector's resting x has not been read yet. It is read once, on the first
     * scroll callback, and from then on it is taken as the page-0 position.
     */
    private float startX = Float.NaN;

    GuidePageChangeListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pages = GuidePage.values().length;
        // position + offset runs from 0 to pages - 1, so the play time runs from 0 to the full
        // duration; with 3 pages, halfway from page 0 to 1 (0.5) gives a quarter of it.
        guide.backgroundAnimator.setCurrentPlayTime((long) ((position + positionOffset) * GuideActivity.ANIMATION_DURATION_MS / (pages - 1)));
        if (Float.isNaN(startX)) {
            startX = guide.selectorView.getX();
        }
        // Dots sit two selector widths apart; a 10 px selector at position 1 with offset 0.5 moves
        // to startX + 30.
        int step = guide.selectorView.getWidth() * 2;
        guide.selectorView.setX(startX + (position + positionOffset) * step);
    }

    @Override
    public void onPageSelected(int position) {
        // lastPage takes the page being left before currentPage is overwritten, so both hold valid
        // values after each selection.
        guide.lastPage = guide.currentPage;
        guide.currentPage = position;
        boolean last = position == GuidePage.values().length - 1;
        guide.skipTextView.setVisibility(last ? View.GONE : View.VISIBLE);
        guide.nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        guide.doneTextView.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
