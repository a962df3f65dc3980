/*
 * Binds the recharge screen's widgets. bind finds each required view in the source by resource id,
 * casts it to the field's type and stores it on the target activity. unbind sets the same five
 * fields back to null so the activity no longer holds them.
 */
package com.talrivel.qh.activity.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.ixnotix.commonui.AutoRadioGroup;
import com.talrivel.qh.R;

public class AccountRechargeActivity$$ViewBinder<T extends AccountRechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks any of the five ids, or has a view of another
   * type under one, binding fails here with the quoted field name in the message, so the activity
   * never sees a null widget.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_recharge, "field 'edtRecharge'");
    target.edtRecharge = (EditText) finder.castView(view, R.id.edt_recharge, "field 'edtRecharge'");
    view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'rbWeChat'");
    target.rbWeChat = (RadioButton) finder.castView(view, R.id.rb_wechat_pay, "field 'rbWeChat'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rbAli'");
    target.rbAli = (RadioButton) finder.castView(view, R.id.rb_ali_pay, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (AutoRadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = (Button) finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
  }

  @Override public void unbind(T target) {
    target.edtRecharge = null;
    target.rbWeChat = null;
    target.rbAli = null;
    target.rg = null;
    target.btnRecharge = null;
  }
}
