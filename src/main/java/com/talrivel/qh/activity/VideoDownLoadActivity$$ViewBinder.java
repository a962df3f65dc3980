/*
 * Binds the four @Bind fields of VideoDownLoadActivity to their views by id, and nulls them again
 * in unbind.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class VideoDownLoadActivity$$ViewBinder<T extends com.talrivel.qh.activity.VideoDownLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rb_tab_finish, "field 'rbTabFinish'");
    target.rbTabFinish = finder.castView(view, R.id.rb_tab_finish, "field 'rbTabFinish'");
    view = finder.findRequiredView(source, R.id.rb_tab_downloading, "field 'rbTabDownloading'");
    target.rbTabDownloading = finder.castView(view, R.id.rb_tab_downloading, "field 'rbTabDownloading'");
    view = finder.findRequiredView(source, R.id.rg_offline_cache, "field 'rgOfflineCache'");
    target.rgOfflineCache = finder.castView(view, R.id.rg_offline_cache, "field 'rgOfflineCache'");
    view = finder.findRequiredView(source, R.id.fl_offline_cache, "field 'flOfflineCache'");
    target.flOfflineCache = finder.castView(view, R.id.fl_offline_cache, "field 'flOfflineCache'");
  }

  /**
   * Clearing the fields drops the target's view references.
   */
  @Override public void unbind(T target) {
    target.rbTabFinish = null;
    target.rbTabDownloading = null;
    target.rgOfflineCache = null;
    target.flOfflineCache = null;
  }
}
