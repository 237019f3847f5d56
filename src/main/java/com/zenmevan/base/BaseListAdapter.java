/*
 * Adds a generic view lookup to AdapterBase, so row code can write TextView t = findView(row, id)
 * without a cast.
 */
package com.zenmevan.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The list adapter base (AdapterBase) under the name some screens extend, with their way of finding a
 * row's views.
 */
public abstract class BaseListAdapter<T> extends AdapterBase<T> {

    protected BaseListAdapter(List<T> list, Context context) {
        super(list, context);
    }

    /**
     * The cast is unchecked: a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }
}
