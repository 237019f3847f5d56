/*
 * Connects the practice screen's layout to the activity's fields and click methods. bind looks up
 * each id, casts it to the field's declared type and stores it. For the two arrows and the close
 * button, it also routes clicks to clickLeft, clickRight and clickClosePop. unbind later clears
 * the ten view fields, so the activity no longer holds those views.
 */
package com.ixleto.student.ui.workbook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;
import com.ixleto.student.widgets.HorizontalListView;

// Generated code from Butter Knife. Do not modify!
public class PracticeWorkBookActivity$$ViewBinder<T extends PracticeWorkBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so an id missing from the inflated layout stops binding with
    // an error that quotes this field text; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tv_question_title'");
    target.tv_question_title = finder.castView(view, R.id.tv_question_title, "field 'tv_question_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_container, "field 'mViewpagerContainer'");
    target.mViewpagerContainer = finder.castView(view, R.id.viewpager_container, "field 'mViewpagerContainer'");
    view = finder.findRequiredView(source, R.id.tv_current_img, "field 'mCurrentImgTV'");
    target.mCurrentImgTV = finder.castView(view, R.id.tv_current_img, "field 'mCurrentImgTV'");
    view = finder.findRequiredView(source, R.id.tv_total_img, "field 'mTotalImgTV'");
    target.mTotalImgTV = finder.castView(view, R.id.tv_total_img, "field 'mTotalImgTV'");
    view = finder.findRequiredView(source, R.id.hlv_topic, "field 'mHorizontalListView'");
    target.mHorizontalListView = finder.castView(view, R.id.hlv_topic, "field 'mHorizontalListView'");
    view = finder.findRequiredView(source, R.id.lv_pop_list, "field 'mPopLayoutLV'");
    target.mPopLayoutLV = finder.castView(view, R.id.lv_pop_list, "field 'mPopLayoutLV'");
    view = finder.findRequiredView(source, R.id.ll_pupop, "field 'mPupopLL'");
    target.mPupopLL = finder.castView(view, R.id.ll_pupop, "field 'mPupopLL'");
    // This view both fills a field and gets a click handler, so the description passed for error
    // messages names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'clickLeft'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run once
    // more after a handled one, so a quick double tap turns one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'clickRight'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickRight();
      }
    });
    // The close button is looked up only for its click and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close_pupopwindow, "method 'clickClosePop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickClosePop();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views and
   * keep their reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.tv_question_title = null;
    target.mViewPager = null;
    target.mViewpagerContainer = null;
    target.mCurrentImgTV = null;
    target.mTotalImgTV = null;
    target.mHorizontalListView = null;
    target.mPopLayoutLV = null;
    target.mPupopLL = null;
    target.iv_left = null;
    target.iv_right = null;
  }
}
