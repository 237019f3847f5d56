/*
 * Looks up the web view and the error text in QueryGradeFragment's layout and stores them in its
 * fields, failing with the quoted field name if either is missing; unbind nulls both.
 */
package com.ixleto.student.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class QueryGradeFragment$$ViewBinder<T extends QueryGradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_query_grade, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_query_grade, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.tv_error = null;
  }
}
