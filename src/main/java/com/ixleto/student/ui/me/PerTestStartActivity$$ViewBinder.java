/*
 * Connects a PerTestStartActivity's view fields to the views in its layout and sends clicks on the
 * next button to toNext; bind must run before the activity uses those fields, and unbind clears
 * them again.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class PerTestStartActivity$$ViewBinder<T extends PerTestStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails through the finder if the id is absent, naming the quoted field in the
    // message, so a layout missing any of these seven views cannot bind.
    view = finder.findRequiredView(source, R.id.sta_pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.sta_pb, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.mt_gr1, "field 'mlistV2'");
    target.mlistV2 = finder.castView(view, R.id.mt_gr1, "field 'mlistV2'");
    view = finder.findRequiredView(source, R.id.mt_gr2, "field 'mlistV1'");
    target.mlistV1 = finder.castView(view, R.id.mt_gr2, "field 'mlistV1'");
    view = finder.findRequiredView(source, R.id.mt_bt, "field 'mBt' and method 'toNext'");
    target.mBt = finder.castView(view, R.id.mt_bt, "field 'mBt'");
    // DebouncingOnClickListener drops a click that arrives straight after another, so a fast
    // double tap calls toNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    view = finder.findRequiredView(source, R.id.mt_num, "field 'mSubject'");
    target.mSubject = finder.castView(view, R.id.mt_num, "field 'mSubject'");
    view = finder.findRequiredView(source, R.id.mt_prg_min, "field 'mTvMin'");
    target.mTvMin = finder.castView(view, R.id.mt_prg_min, "field 'mTvMin'");
    view = finder.findRequiredView(source, R.id.mt_prg_max, "field 'mTvMax'");
    target.mTvMax = finder.castView(view, R.id.mt_prg_max, "field 'mTvMax'");
  }

  @Override
  public void unbind(T target) {
    target.mPb = null;
    target.mlistV2 = null;
    target.mlistV1 = null;
    target.mBt = null;
    target.mSubject = null;
    target.mTvMin = null;
    target.mTvMax = null;
  }
}
