/*
 * Connects MeFragment to its inflated layout. bind looks up eight views by resource id, casts each
 * one to the type of the matching field and stores it on the target. It then puts click listeners
 * on six more views, and each listener calls one of the fragment's navigation methods. unbind
 * reverses only the field half by nulling the eight fields. MeFragment calls bind from
 * onCreateView, after the layout exists and before it reads any of those fields.
 */
package com.ixleto.student.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;
import com.ixleto.student.widgets.image.SYNCCircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every view listed here must exist in the layout. castView fails the same way if
    // the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'id'");
    target.id = finder.castView(view, R.id.tv_id, "field 'id'");
    view = finder.findRequiredView(source, R.id.tv_analysis_count, "field 'analysisCount'");
    target.analysisCount = finder.castView(view, R.id.tv_analysis_count, "field 'analysisCount'");
    view = finder.findRequiredView(source, R.id.tv_agree_count, "field 'agreeCount'");
    target.agreeCount = finder.castView(view, R.id.tv_agree_count, "field 'agreeCount'");
    view = finder.findRequiredView(source, R.id.tv_message_count, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.tv_message_count, "field 'messageCount'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.tv_school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'className'");
    target.className = finder.castView(view, R.id.tv_class_name, "field 'className'");
    view = finder.findRequiredView(source, R.id.linearLayout_my_answer, "method 'analysisClick'");
    // DebouncingOnClickListener drops clicks that follow one another before the main thread has
    // run again, so a quick double tap opens one screen, not two. The anonymous listener keeps the
    // final target reachable for as long as the view holds the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.analysisClick();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout_comment, "method 'clickComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickComment();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout_collection, "method 'clickCollection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCollection();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout_analysis, "method 'clickAnalysis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickAnalysis();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout_questions, "method 'clickQuestions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickQuestions();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSetting();
        }
      });
  }

  /**
   * Only the eight fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.headPortrait = null;
    target.name = null;
    target.id = null;
    target.analysisCount = null;
    target.agreeCount = null;
    target.messageCount = null;
    target.schoolName = null;
    target.className = null;
  }
}
