package com.ixleto.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; the subclasses make and bind the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items == null ? new ArrayList<T>() : items;
        mInflater = LayoutInflater.from(context);
    }

    public void addList(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
