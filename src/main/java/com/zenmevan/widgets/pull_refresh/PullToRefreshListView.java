/*
 * Supplies a plain ListView and the two edge checks the base uses; an empty list counts as being
 * both at its top and at its end.
 */
package com.zenmevan.widgets.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can be pulled down to refresh and pulled up to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // At the top means the first row shown is row 0 and its top has not scrolled above the
        // list's top padding.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        // At the end means the last visible position is the last item, for example 9 when the
        // adapter holds 10 rows.
        return list.getChildCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1;
    }
}
