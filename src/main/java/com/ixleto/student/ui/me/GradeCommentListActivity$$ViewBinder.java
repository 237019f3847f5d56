/*
 * Binds GradeCommentListActivity's views for ButterKnife. bind finds the required view
 * lv_grade_comment in source and casts it into the target's mListView, and unbind sets that field
 * back to null.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class GradeCommentListActivity$$ViewBinder<T extends GradeCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_grade_comment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_grade_comment, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
