/*
 * Connects the views of TrueQueryActivity's layout to its fields, and its three filter buttons to
 * its click handlers. bind looks up each id in source and casts the view into the matching target
 * field. For the all, city and county buttons it also attaches a listener that calls getAll,
 * getCity or getCounty. unbind clears the same six fields so the activity stops holding the views.
 */
package com.ixleto.student.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;

public class TrueQueryActivity$$ViewBinder<T extends TrueQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each of these ids
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.lv_true_query, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_true_query, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIV'");
    target.mBackIV = finder.castView(view, R.id.iv_back, "field 'mBackIV'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.button_all, "field 'mButAll' and method 'getAll'");
    target.mButAll = finder.castView(view, R.id.button_all, "field 'mButAll'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAll();
      }
    });
    view = finder.findRequiredView(source, R.id.button_city, "field 'mButCity' and method 'getCity'");
    target.mButCity = finder.castView(view, R.id.button_city, "field 'mButCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCity();
      }
    });
    view = finder.findRequiredView(source, R.id.button_county, "field 'mButCounty' and method 'getCounty'");
    target.mButCounty = finder.castView(view, R.id.button_county, "field 'mButCounty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCounty();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mBackIV = null;
    target.tv_no_data = null;
    target.mButAll = null;
    target.mButCity = null;
    target.mButCounty = null;
  }
}
