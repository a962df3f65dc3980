/*
 * Binds nine views from the login layout onto LoginActivity's fields, and clears them again. bind
 * looks up each view by its resource id in the given source, casts it to the field's type and
 * assigns it. unbind sets the same fields back to null. So bind must run before the fields are
 * used, and unbind only once they are no longer needed.
 */
package com.talrivel.qh.activity;

import android.view.View;

import com.talrivel.qh.R;

public class LoginActivity$$ViewBinder<T extends com.talrivel.qh.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines fetches one view and assigns it. findRequiredView fails with the quoted
   * field description when the source lacks that id, so a layout missing any of the nine ids stops
   * binding at that field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.edt_setpwd, "field 'edtSetpwd'");
    target.edtSetpwd = finder.castView(view, R.id.edt_setpwd, "field 'edtSetpwd'");
    view = finder.findRequiredView(source, R.id.login_eye_icon, "field 'eyeIcon'");
    target.eyeIcon = finder.castView(view, R.id.login_eye_icon, "field 'eyeIcon'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.btn_go_register, "field 'btnGoRegister'");
    target.btnGoRegister = finder.castView(view, R.id.btn_go_register, "field 'btnGoRegister'");
    view = finder.findRequiredView(source, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    target.edtSetphonenum = finder.castView(view, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    view = finder.findRequiredView(source, R.id.login_qq, "field 'login_qq'");
    target.login_qq = finder.castView(view, R.id.login_qq, "field 'login_qq'");
    view = finder.findRequiredView(source, R.id.login_wechat, "field 'login_wechat'");
    target.login_wechat = finder.castView(view, R.id.login_wechat, "field 'login_wechat'");
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'login_weibo'");
    target.login_weibo = finder.castView(view, R.id.login_weibo, "field 'login_weibo'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.edtSetpwd = null;
    target.eyeIcon = null;
    target.forgetPassword = null;
    target.btnGoRegister = null;
    target.edtSetphonenum = null;
    target.login_qq = null;
    target.login_wechat = null;
    target.login_weibo = null;
  }
}
