package com.zenmevan.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A list adapter over a list of items whose rows find their views through findView (kept on the row).
 */
public abstract class BaseListAdapter<T> extends AdapterBase<T> {

    protected BaseListAdapter(List<T> list, Context context) {
        super(list, context);
    }

    public <V extends View> V findView(View convertView, int id) {
        return obtainViewFromViewHolder(convertView, id);
    }
}
