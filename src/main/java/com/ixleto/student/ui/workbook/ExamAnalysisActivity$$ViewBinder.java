/*
 * Binds ExamAnalysisActivity's list: bind finds the required lv_work_analysis view and stores it
 * in mListView, failing if the layout lacks it, and unbind sets that field back to null.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ExamAnalysisActivity$$ViewBinder<T extends com.ixleto.student.ui.workbook.ExamAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
