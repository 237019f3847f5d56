/*
 * Installs its own click handler in the constructor and diverts any handler the caller sets into a
 * field. A tap therefore runs the caller's handler first and then opens a ListPopupWindow over the
 * current adapter. Picking a row writes the item's string form into the text, closes the popup and
 * forwards the event to the selection listener.
 */
package com.ixleto.common.widget.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * A title that opens a drop-down list on tap; picking an item shows it as the title and tells the
 * listener.
 */
public class NiceSpinnerBlack extends TextView {

    private ListAdapter adapter;
    private AdapterView.OnItemSelectedListener listener;
    private OnClickListener clickListener;

    public NiceSpinnerBlack(Context context) {
        this(context, null);
    }

    public NiceSpinnerBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly, because the override below only stores the listener. This is the
        // one real click listener on the view.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                showDropDown();
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The handler is stored rather than installed, so callers can add behaviour without
        // stopping the drop-down from opening.
        clickListener = l;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the item at this index as the title (the listener is not told). */
    public void setSelectedIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            setText(String.valueOf(adapter.getItem(index)));
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showDropDown() {
        // No popup opens when the adapter is missing or empty, but the caller's click handler has
        // still run.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // A new popup is built on every tap. setModal(true) makes a touch outside close it instead
        // of reaching the views beneath.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(adapter);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(String.valueOf(adapter.getItem(position)));
                popup.dismiss();
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
