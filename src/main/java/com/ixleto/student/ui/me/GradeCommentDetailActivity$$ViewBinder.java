/*
 * Connects the grade comment detail layout to GradeCommentDetailActivity's fields. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on target. It
 * also attaches a click listener to the thank layout that calls clickThank. unbind sets the same
 * twelve fields back to null, so the views are reachable through the fields only between the two
 * calls.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

/**
 * Typed on the activity so bind can write its package-private fields and call its package-private
 * clickThank.
 */
public class GradeCommentDetailActivity$$ViewBinder<T extends com.ixleto.student.ui.me.GradeCommentDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.im_portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.im_portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.tv_comment_teacher, "field 'commentTeacher'");
    target.commentTeacher = finder.castView(view, R.id.tv_comment_teacher, "field 'commentTeacher'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.tv_comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_exam, "field 'commentExam'");
    target.commentExam = finder.castView(view, R.id.tv_comment_exam, "field 'commentExam'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_replycount, "field 'mReplycount'");
    target.mReplycount = finder.castView(view, R.id.tv_replycount, "field 'mReplycount'");
    view = finder.findRequiredView(source, R.id.tv_goodcount, "field 'goodcount'");
    target.goodcount = finder.castView(view, R.id.tv_goodcount, "field 'goodcount'");
    view = finder.findRequiredView(source, R.id.lv_grade_comment_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_grade_comment_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'myReply'");
    target.myReply = finder.castView(view, R.id.et_answer, "field 'myReply'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'send'");
    target.send = finder.castView(view, R.id.tv_send, "field 'send'");
    // One view serves both a field and a click handler, so its lookup text names both.
    view = finder.findRequiredView(source, R.id.linearLayout_thank, "field 'linearLayout_thank' and method 'clickThank'");
    target.linearLayout_thank = finder.castView(view, R.id.linearLayout_thank, "field 'linearLayout_thank'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs clickThank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickThank();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_course, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.tv_comment_course, "field 'mComment'");
  }

  /**
   * Clears only the fields; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.portrait = null;
    target.commentTeacher = null;
    target.commentTime = null;
    target.commentExam = null;
    target.content = null;
    target.mReplycount = null;
    target.goodcount = null;
    target.mListView = null;
    target.myReply = null;
    target.send = null;
    target.linearLayout_thank = null;
    target.mComment = null;
  }
}
