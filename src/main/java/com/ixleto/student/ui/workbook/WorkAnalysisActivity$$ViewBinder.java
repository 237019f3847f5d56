/*
 * Wires the activity's list view. bind finds the view with id lv_work_analysis in source and casts
 * it into target.mListView, and unbind sets that field back to null.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class WorkAnalysisActivity$$ViewBinder<T extends WorkAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given the field name, so the error it raises can say which field had
        // no matching view.
        view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
