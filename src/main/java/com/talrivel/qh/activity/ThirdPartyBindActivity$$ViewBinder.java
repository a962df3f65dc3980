/*
 * Connects ThirdPartyBindActivity's six view fields to the views in its layout. bind looks up each
 * id through the ButterKnife finder and casts the view to the field's type, and unbind clears the
 * same six fields. bind can only run after the activity's layout is set, because every lookup is
 * required.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ThirdPartyBindActivity$$ViewBinder<T extends com.talrivel.qh.activity.ThirdPartyBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here; the quoted field
    // description names the field in that failure.
    view = finder.findRequiredView(source, R.id.rl_qq_bind, "field 'rl_qq_bind'");
    target.rl_qq_bind = finder.castView(view, R.id.rl_qq_bind, "field 'rl_qq_bind'");
    view = finder.findRequiredView(source, R.id.rl_wechat_bind, "field 'rl_wechat_bind'");
    target.rl_wechat_bind = finder.castView(view, R.id.rl_wechat_bind, "field 'rl_wechat_bind'");
    view = finder.findRequiredView(source, R.id.rl_sina, "field 'rl_sina'");
    target.rl_sina = finder.castView(view, R.id.rl_sina, "field 'rl_sina'");
    view = finder.findRequiredView(source, R.id.txt_bind_qq, "field 'txt_bind_qq'");
    target.txt_bind_qq = finder.castView(view, R.id.txt_bind_qq, "field 'txt_bind_qq'");
    view = finder.findRequiredView(source, R.id.txt_bind_wx, "field 'txt_bind_wx'");
    target.txt_bind_wx = finder.castView(view, R.id.txt_bind_wx, "field 'txt_bind_wx'");
    view = finder.findRequiredView(source, R.id.txt_bind_sina, "field 'txt_bind_sina'");
    target.txt_bind_sina = finder.castView(view, R.id.txt_bind_sina, "field 'txt_bind_sina'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity no longer holds references to these views
    // after unbinding.
    target.rl_qq_bind = null;
    target.rl_wechat_bind = null;
    target.rl_sina = null;
    target.txt_bind_qq = null;
    target.txt_bind_wx = null;
    target.txt_bind_sina = null;
  }
}
