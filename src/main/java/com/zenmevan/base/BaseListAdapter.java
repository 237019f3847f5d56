package com.zenmevan.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list's rows over the given list (the same instance, so filling the list and notifying shows them).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final List<T> list;
    protected final Context context;

    protected BaseListAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }
}
