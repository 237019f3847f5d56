/*
 * Binds and clears WorkbookFragment's list field: bind finds the required lv_work_book view, casts
 * it and stores it in mWorkBookLV, and unbind sets that field back to null.
 */
package com.ixleto.student.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class WorkbookFragment$$ViewBinder<T extends WorkbookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_work_book, "field 'mWorkBookLV'");
        target.mWorkBookLV = finder.castView(view, R.id.lv_work_book, "field 'mWorkBookLV'");
    }

    @Override
    public void unbind(T target) {
        target.mWorkBookLV = null;
    }
}
