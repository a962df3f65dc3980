/*
 * Looks up six views of a SysSettingsActivity by resource id and stores them in its fields when
 * ButterKnife binds the activity, and clears the same fields on unbind. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids makes bind fail, with the quoted field
 * name in the error, instead of leaving a null field. castView then converts the found View to the
 * type of the field it is assigned to.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class SysSettingsActivity$$ViewBinder<T extends com.talrivel.qh.activity.SysSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.version_info, "field 'versionInfo'");
    target.versionInfo = finder.castView(view, R.id.version_info, "field 'versionInfo'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view = finder.findRequiredView(source, R.id.tv_currentCache, "field 'tv_currentCache'");
    target.tv_currentCache = finder.castView(view, R.id.tv_currentCache, "field 'tv_currentCache'");
    view = finder.findRequiredView(source, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    target.tv_currentVersion = finder.castView(view, R.id.tv_currentVersion, "field 'tv_currentVersion'");
    view = finder.findRequiredView(source, R.id.rl_advertisement, "field 'rl_advertisement'");
    target.rl_advertisement = finder.castView(view, R.id.rl_advertisement, "field 'rl_advertisement'");
    view = finder.findRequiredView(source, R.id.system_wifi_img, "field 'system_wifi_img'");
    target.system_wifi_img = finder.castView(view, R.id.system_wifi_img, "field 'system_wifi_img'");
  }

  /**
   * Nulls exactly the six fields that bind filled, so the activity keeps no view references after
   * unbinding and needs a new bind before they are used again.
   */
  @Override public void unbind(T target) {
    target.versionInfo = null;
    target.clearCache = null;
    target.tv_currentCache = null;
    target.tv_currentVersion = null;
    target.rl_advertisement = null;
    target.system_wifi_img = null;
  }
}
