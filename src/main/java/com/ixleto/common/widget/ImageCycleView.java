/*
 * Holds a ViewPager that shows one page per address and steps forward every four seconds while
 * attached, wrapping from the last page back to the first. The adapter builds page views only when
 * needed, and the caller's listener loads each picture and handles taps. The timer is a
 * self-reposting Runnable started in onAttachedToWindow and cancelled in onDetachedFromWindow, and
 * setImageResources replaces the list and rebuilds every page.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A banner carousel: one page per picture, turning to the next one every few seconds while shown;
 * the listener draws each picture and hears the taps.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_MS = 4000;

    private final ViewPager pager;
    private final ArrayList<String> urls = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * Reposts itself after each run, so one post keeps the cycle going; with one picture or none
     * it only waits.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Wraps to page 0 after the last page: with 3 pictures, page 2 goes to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, CYCLE_MS);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Adapter());
    }

    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener imageCycleViewListener) {
        // The listener is stored before the list, so pages built after the change already use it.
        listener = imageCycleViewListener;
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0);
    }

    /** The picture on show now (null when there is none). */
    public ImageView getCurrentImage() {
        // Each page's tag is its position, so the current item's number finds its view; a page not
        // yet built gives null.
        return (ImageView) pager.findViewWithTag(pager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pending post is removed first, so a second attach does not start a second chain of
        // posts.
        removeCallbacks(next);
        postDelayed(next, CYCLE_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no posts run after the view leaves the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so new addresses always show.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setTag(position);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(position, v);
                }
            });
            listener.displayImage(urls.get(position), image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {

        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
