/*
 * ButterKnife view binder that fills TestResultActivty's mWebView and tv_error from R.id.wv_manage
 * and R.id.tv_error, and sets both back to null on unbind.
 */
package com.ixleto.student.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class TestResultActivty$$ViewBinder<T extends TestResultActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so both views must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.wv_manage, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_manage, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.tv_error = null;
  }
}
