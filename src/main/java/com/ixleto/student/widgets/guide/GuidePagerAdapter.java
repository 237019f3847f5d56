/*
 * Builds one centred white text page per GuidePage constant, in declaration order, with no layout
 * file. Each page is created in instantiateItem, added to the container and returned as its own
 * key. destroyItem removes it again.
 */
package com.ixleto.student.widgets.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page per {@link GuidePage}.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final Context context;

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the enum, so adding a constant adds a page.
        return GuidePage.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        // Position 0 shows the first constant's title, position 1 the second, and so on.
        page.setText(GuidePage.values()[position].getTitle());
        page.setTextColor(Color.WHITE);
        // Sized in scaled pixels, so the text follows the user's font-size setting.
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        page.setGravity(Gravity.CENTER);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
