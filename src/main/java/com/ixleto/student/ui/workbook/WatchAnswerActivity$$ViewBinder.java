/*
 * ButterKnife binder for WatchAnswerActivity: bind looks up the required lv_work_analysis view in
 * source, casts it and stores it in target.mListView, and unbind sets that field back to null.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class WatchAnswerActivity$$ViewBinder<T extends WatchAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
        // castView converts the found view to the field's type, PullToRefreshListView, which is
        // inferred from the assignment.
        target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
