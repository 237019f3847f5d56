package com.ixleto.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over a list of items; the subclasses write getView.
 */
public abstract class BaseSxwAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> mItems;

    public BaseSxwAdapter(Context context, List<T> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public List<T> getList() {
        return mItems;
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
        return position;
    }
}
