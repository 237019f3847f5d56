/*
 * Connects the MinuteActivity layout to its five view fields. bind looks up each required view by
 * id, casts it, stores it, and attaches a debounced click listener to the button that calls
 * toPersonality. unbind sets the five fields back to null.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class MinuteActivity$$ViewBinder<T extends com.ixleto.student.ui.me.MinuteActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.mt_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.mt_num, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.mt_num, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.mt_image, "field 'mUrlIv'");
    target.mUrlIv = finder.castView(view, R.id.mt_image, "field 'mUrlIv'");
    view = finder.findRequiredView(source, R.id.mt_introduce, "field 'mIntroduceTv'");
    target.mIntroduceTv = finder.castView(view, R.id.mt_introduce, "field 'mIntroduceTv'");
    // The button's lookup text names both its field and its click handler, because one view serves
    // both.
    view = finder.findRequiredView(source, R.id.mt_bt, "field 'mButton' and method 'toPersonality'");
    target.mButton = finder.castView(view, R.id.mt_bt, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toPersonality();
      }
    });
  }

  /**
   * Only the fields are cleared; the button's click listener is left in place.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mNumTv = null;
    target.mUrlIv = null;
    target.mIntroduceTv = null;
    target.mButton = null;
  }
}
