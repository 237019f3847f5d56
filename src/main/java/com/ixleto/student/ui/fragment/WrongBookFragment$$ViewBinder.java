/*
 * Looks up the list view and the two spinners in an inflated layout by resource id and stores them
 * in the fragment's fields. unbind sets the same three fields back to null, so the fragment holds
 * no views once they are released.
 */
package com.ixleto.student.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class WrongBookFragment$$ViewBinder<T extends com.ixleto.student.ui.fragment.WrongBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the layout, binding fails, and the quoted
    // field description names the field.
    view = finder.findRequiredView(source, R.id.lv_work_book_wrong, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_work_book_wrong, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.csp_subject, "field 'subSpinner'");
    target.subSpinner = finder.castView(view, R.id.csp_subject, "field 'subSpinner'");
    view = finder.findRequiredView(source, R.id.csp_my_wrong, "field 'wrongSpinner'");
    target.wrongSpinner = finder.castView(view, R.id.csp_my_wrong, "field 'wrongSpinner'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.subSpinner = null;
    target.wrongSpinner = null;
  }
}
