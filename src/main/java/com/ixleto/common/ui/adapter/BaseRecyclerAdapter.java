/*
 * Holds the context, the inflater and the backing list shared by the app's RecyclerView adapters,
 * with getItemCount following that list.
 */
package com.ixleto.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: the subclasses create and bind the rows. addList and
 * clearList change the list only; the caller redraws (RhRecyclerView.notifyData).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        mContext = context;
        // A null list becomes an empty one; any other list is kept as is, so the caller's list and
        // the adapter's are the same object.
        mItems = items == null ? new ArrayList<T>() : items;
        mInflater = LayoutInflater.from(context);
    }

    public void addList(List<T> list) {
        // A null list adds nothing, and nothing is redrawn either way.
        if (list != null) {
            mItems.addAll(list);
        }
    }

    public void clearList() {
        mItems.clear();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
