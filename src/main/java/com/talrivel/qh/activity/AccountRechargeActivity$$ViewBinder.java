/*
 * Binds the recharge screen's widgets to the activity's fields and releases them again. bind looks
 * up five views by resource id in the given source, casts each to its field type through the
 * finder, and stores it on the target; unbind nulls the same five fields so the target no longer
 * holds the views.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.ixnotix.commonui.AutoRadioGroup;

public class AccountRechargeActivity$$ViewBinder<T extends com.talrivel.qh.activity.AccountRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast passes the field name so a missing or wrongly typed view is reported
    // against the field that needed it.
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

  @Override
  public void unbind(T target) {
    target.edtRecharge = null;
    target.rbWeChat = null;
    target.rbAli = null;
    target.rg = null;
    target.btnRecharge = null;
  }
}
