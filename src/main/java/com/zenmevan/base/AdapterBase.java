/*
 * Keeps the given list as it is and reports its size, items and positions to the ListView; a null
 * list counts as empty, so getItem is not reached for it.
 */
package com.zenmevan.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; the subclasses write getView and find an item's views through
 * obtainViewFromViewHolder, which keeps the looked-up views on the item view.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    // Private, so that no field here hides a field of the screen an adapter is nested in.
    private final List<T> items;

    public AdapterBase(List<T> list, Context context) {
        items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V obtainViewFromViewHolder(View convertView, int id) {
        // The item view's tag must be unused or this SparseArray, since it is cast without a
        // check.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View view = holder.get(id);
        // A miss looks the view up once and stores it; an id absent from the item view stores null
        // and is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            holder.put(id, view);
        }
        return (V) view;
    }
}
