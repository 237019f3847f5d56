/*
 * Connects SettingActivity's layout to the activity. bind looks up three views by id and stores
 * them in the activity's fields, then attaches click listeners to seven row views, each calling
 * the matching click method on the activity. Every lookup goes through findRequiredView, so a
 * layout missing any of these ids makes bind fail, with the description string naming the field or
 * method involved. Each listener is a DebouncingOnClickListener, which drops a click that arrives
 * while an earlier one is still being handled. unbind clears only the three view fields.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class SettingActivity$$ViewBinder<T extends com.ixleto.student.ui.me.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the content view passed to ButterKnife.bind in SettingActivity.createContentView,
    // so every id is searched inside that inflated layout.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    // castView casts the found view to the field's declared type, so a view of another class under
    // this id fails here rather than later.
    target.iv_head_portrait = finder.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_picture, "field 'tb_picture'");
    target.tb_picture = finder.castView(view, R.id.tb_picture, "field 'tb_picture'");
    // The row views are only looked up to receive listeners; no reference to them is kept on the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_change_portrait, "method 'clickChangePortrait'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickChangePortrait();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change_bind_info, "method 'clickChangeBindInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickChangeBindInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change_phone, "method 'clickChangePhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickChangePhone();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change_password, "method 'clickChangePasword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickChangePasword();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'clickAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAbout();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'clickClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickClearCache();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'clickExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickExit();
        }
      });
  }

  /**
   * Only the three field references are dropped; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_head_portrait = null;
    target.tv_name = null;
    target.tb_picture = null;
  }
}
