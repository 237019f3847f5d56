/*
 * A ScrollView holding one vertical LinearLayout of fixed-height TextView rows: mOffset blank
 * rows, one row per item, then mOffset blank rows again. Because of the blank rows, scrolling to
 * index × row height puts that item in the middle row of a view 2 × offset + 1 rows tall. Every
 * selection, whether from code, a tap or a release, goes through select, which clamps the index,
 * recolours the rows, scrolls, and tells the listener only of the user's actions.
 */
package com.telrolor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: a column of items with blank rows above and below (the offset), the selected one in
 * the middle row. Tapping an item or letting the column come to rest on one selects it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Turned into pixels once in the constructor; at density 2 a row is 80 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout mColumn;
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    /**
     * Must be set before setItems, since only setItems builds the blank rows from it.
     */
    private int mOffset = 1;
    private int mSelectedIndex;
    private OnWheelViewListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = Math.round(ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        // Copied, so a later change to the caller's list does not change the items.
        mItems = new ArrayList<>(items);
        mColumn.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mColumn.addView(row("", -1));
        }
        for (int i = 0; i < mItems.size(); i++) {
            mColumn.addView(row(mItems.get(i), i));
        }
        for (int i = 0; i < mOffset; i++) {
            mColumn.addView(row("", -1));
        }
        // Offset 1 and 80 px rows give a minimum of 240 px, three rows.
        setMinimumHeight(mItemHeight * (mOffset * 2 + 1));
        // Rebuilding returns to the first item without calling the listener.
        select(0, false);
    }

    public void setSeletion(int index) {
        // Moves without calling the listener; an index out of range is clamped to the first or
        // last item.
        select(index, false);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On release the nearest row wins: with 80 px rows a scroll of 250 gives 3.125 and so
            // item 3, and 200 gives 2.5, which Math.round takes up to 3.
            select(Math.round(getScrollY() / (float) mItemHeight), true);
        }
        return handled;
    }

    private TextView row(String text, final int index) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        // Blank rows get index -1 and no click listener.
        if (index >= 0) {
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
        }
        return row;
    }

    private void select(int index, boolean notify) {
        // With no items there is nothing to colour or scroll to.
        if (mItems.isEmpty()) {
            return;
        }
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        // Item i sits at child mOffset + i, because the blank rows come first.
        for (int i = 0; i < mItems.size(); i++) {
            ((TextView) mColumn.getChildAt(mOffset + i)).setTextColor(i == mSelectedIndex ? Color.BLACK : Color.LTGRAY);
        }
        final int y = mSelectedIndex * mItemHeight;
        // The scroll is posted to run later on the UI thread, after the rows just added have been
        // measured, so it is not cut short by a column that has no height yet.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
        // Calls from code pass notify false, so the listener hears only of taps and releases.
        if (notify && mListener != null) {
            mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }
}
