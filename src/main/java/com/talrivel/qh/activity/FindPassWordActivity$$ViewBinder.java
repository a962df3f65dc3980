/*
 * Wires the seven views of a FindPassWordActivity to its fields. bind looks up each view id in the
 * source and stores the view, cast to the field's type, in the matching field. unbind sets those
 * same seven fields back to null. Each lookup goes through findRequiredView, so a layout missing
 * any of these ids makes bind fail instead of leaving a field null. bind must run after the layout
 * is set, and the fields should not be used after unbind.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    target.edtSetphonenum = finder.castView(view, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    view = finder.findRequiredView(source, R.id.edt_input_vercode, "field 'edtInputVercode'");
    target.edtInputVercode = finder.castView(view, R.id.edt_input_vercode, "field 'edtInputVercode'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms'");
    target.btnSendSms = finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
    view = finder.findRequiredView(source, R.id.edt_input_pwd, "field 'edtInputPwd'");
    target.edtInputPwd = finder.castView(view, R.id.edt_input_pwd, "field 'edtInputPwd'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.imageCode, "field 'imageCode'");
    target.imageCode = finder.castView(view, R.id.imageCode, "field 'imageCode'");
    view = finder.findRequiredView(source, R.id.edt_image_varcode, "field 'edtImageVarcode'");
    target.edtImageVarcode = finder.castView(view, R.id.edt_image_varcode, "field 'edtImageVarcode'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity stops holding references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.edtSetphonenum = null;
    target.edtInputVercode = null;
    target.btnSendSms = null;
    target.edtInputPwd = null;
    target.btnConfirm = null;
    target.imageCode = null;
    target.edtImageVarcode = null;
  }
}
