/*
 * A GridView held to one row by giving it as many columns as the adapter has items. The count is
 * set when an adapter is attached and again on every data change, through one observer that moves
 * from the old adapter to the new one.
 */
package com.ixleto.student.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A one-row list: every item of the adapter in a column of its own, side by side.
 */
public class HorizontalListView extends GridView {

    /**
     * The adapter the observer is currently registered with.
     */
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Never fewer than one column. An empty adapter gives 1 column, and 5 items give 5
            // columns in a single row.
            setNumColumns(Math.max(1, mAdapter.getCount()));
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detached first, so later changes in the old adapter no longer reset the columns.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            // Set before handing the adapter to GridView, so the first layout already uses one
            // row.
            setNumColumns(Math.max(1, adapter.getCount()));
        }
        // A null adapter is passed on as well, and the column count then stays as it was.
        super.setAdapter(adapter);
    }
}
