/*
 * Binds nine views of the inflated layout to MineFragment's fields by resource id, and clears them
 * again. Each bind step finds a view by id and casts it to the field's declared type. unbind
 * resets the same fields to null, so bind must have run before the fragment touches any of them.
 */
package com.talrivel.qh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView fails, naming the quoted field, when the
    // id is absent from source. castView then converts the found view to the target field's type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_mine_open_code, "field 'openCodeIv'");
    target.openCodeIv = finder.castView(view, R.id.iv_mine_open_code, "field 'openCodeIv'");
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.cl_mine_user_info, "field 'userInfoCl'");
    target.userInfoCl = finder.castView(view, R.id.cl_mine_user_info, "field 'userInfoCl'");
    view = finder.findRequiredView(source, R.id.userMobile, "field 'userMobile'");
    target.userMobile = finder.castView(view, R.id.userMobile, "field 'userMobile'");
    view = finder.findRequiredView(source, R.id.mine_message, "field 'mineMessageIv'");
    target.mineMessageIv = finder.castView(view, R.id.mine_message, "field 'mineMessageIv'");
    view = finder.findRequiredView(source, R.id.msg_num, "field 'msgNum'");
    target.msgNum = finder.castView(view, R.id.msg_num, "field 'msgNum'");
    view = finder.findRequiredView(source, R.id.user_balance, "field 'userBalance'");
    target.userBalance = finder.castView(view, R.id.user_balance, "field 'userBalance'");
    view = finder.findRequiredView(source, R.id.lv_mine_function, "field 'mineFunctionRv'");
    target.mineFunctionRv = finder.castView(view, R.id.lv_mine_function, "field 'mineFunctionRv'");
    view = finder.findRequiredView(source, R.id.tv_app_status, "field 'appStatusTv'");
    target.appStatusTv = finder.castView(view, R.id.tv_app_status, "field 'appStatusTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind assigned, so after this they stay null until bind runs
    // again.
    target.openCodeIv = null;
    target.headIcon = null;
    target.userInfoCl = null;
    target.userMobile = null;
    target.mineMessageIv = null;
    target.msgNum = null;
    target.userBalance = null;
    target.mineFunctionRv = null;
    target.appStatusTv = null;
  }
}
