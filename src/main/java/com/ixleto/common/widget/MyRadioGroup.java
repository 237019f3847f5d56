/*
 * setItemList rebuilds the row as one borderless RadioButton per name, each with a generated id so
 * RadioGroup.check can select it. A click runs select, which checks the tab, slides and resizes
 * the optional underline, and reports to the optional listener. The underline and the listener may
 * be set before or after the items, because both are read only when a tab is clicked.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A row of tabs made from a list of names. Clicking a tab checks it, moves the underline view
 * (setView_line) under it and tells the listener its position and how far to scroll the row so the
 * tab shows (its left edge less one tab width, not below 0).
 */
public class MyRadioGroup extends RadioGroup {

    private View viewLine;
    private OnCheckListener listener;

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setView_line(View viewLine) {
        this.viewLine = viewLine;
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void setItemList(List<String> items) {
        removeAllViews();
        // Minimum tab width of 64 density-independent pixels, for example 128 px at density 2.0.
        int minWidth = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup.check selects by id, so every button needs a unique one.
            button.setId(View.generateViewId());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setMinWidth(minWidth);
            button.setText(items.get(i));
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, v);
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void select(int position, View tab) {
        check(tab.getId());
        if (viewLine != null) {
            // The translation shifts the underline from its laid-out position by the tab's left
            // offset within this group.
            viewLine.setTranslationX(tab.getLeft());
            // The width is copied only after the tab has been laid out, because before that
            // getWidth returns 0.
            if (tab.getWidth() > 0 && viewLine.getLayoutParams() != null) {
                viewLine.getLayoutParams().width = tab.getWidth();
                viewLine.requestLayout();
            }
        }
        if (listener != null) {
            // Example: a tab at left 300 px that is 120 px wide gives 180. The first tab, at left
            // 0, gives max(0, -width) = 0.
            listener.onCheck(position, Math.max(0, tab.getLeft() - tab.getWidth()));
        }
    }

    public interface OnCheckListener {
        void onCheck(int position, int scrollSpace);
    }
}
