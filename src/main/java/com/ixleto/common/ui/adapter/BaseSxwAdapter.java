/*
 * Base for the app's ListView and GridView adapters, holding the context, the inflater and the
 * backing list that the count and the items are read from.
 */
package com.ixleto.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over a list: the subclasses write getView. addList adds and redraws.
 */
public abstract class BaseSxwAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;

    public BaseSxwAdapter(Context context, List<T> items) {
        mContext = context;
        // A null list becomes an empty one; otherwise the given list itself backs the adapter.
        mItems = items == null ? new ArrayList<T>() : items;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the backing list itself; changes made through it show only after a redraw, such as
     * the one addList does.
     */
    public List<T> getList() {
        return mItems;
    }

    public void addList(List<T> list) {
        if (list != null) {
            mItems.addAll(list);
        }
        // Redraws even when nothing was added, so clearing through getList and then calling
        // addList always refreshes the view.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items move.
        return position;
    }
}
