/*
 * Connects the views of a RegisterActivity's layout to its widget fields and later releases them.
 * bind runs once per inflated layout. For each of the ten fields it asks the finder for the view
 * with the matching resource id in source, casts that view to the field's widget type and stores
 * it on target. unbind clears the same ten fields so the activity no longer holds those views. The
 * quoted field descriptions are passed only to the finder, for its error messages.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * instead of leaving the field null. castView likewise reports a view whose class does not fit
   * the field type, such as a plain TextView where an EditText is expected.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement'");
    target.registerAgreement = (TextView) finder.castView(view, R.id.register_agreement, "field 'registerAgreement'");
    view = finder.findRequiredView(source, R.id.get_obtain_code, "field 'getObtainCode'");
    target.getObtainCode = (TextView) finder.castView(view, R.id.get_obtain_code, "field 'getObtainCode'");
    view = finder.findRequiredView(source, R.id.edt_verificationCode, "field 'edtVerifiCode'");
    target.edtVerifiCode = (EditText) finder.castView(view, R.id.edt_verificationCode, "field 'edtVerifiCode'");
    view = finder.findRequiredView(source, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    target.edtSetphonenum = (EditText) finder.castView(view, R.id.edt_setphonenum, "field 'edtSetphonenum'");
    view = finder.findRequiredView(source, R.id.edt_setpwd, "field 'edtSetpwd'");
    target.edtSetpwd = (EditText) finder.castView(view, R.id.edt_setpwd, "field 'edtSetpwd'");
    view = finder.findRequiredView(source, R.id.moblieCodeLayout, "field 'moblieCodeLayout'");
    target.moblieCodeLayout = (LinearLayout) finder.castView(view, R.id.moblieCodeLayout, "field 'moblieCodeLayout'");
    view = finder.findRequiredView(source, R.id.edit_setphone_varcode, "field 'editSetphoneVarcode'");
    target.editSetphoneVarcode = (EditText) finder.castView(view, R.id.edit_setphone_varcode, "field 'editSetphoneVarcode'");
    view = finder.findRequiredView(source, R.id.registerAgreement_selected_icon, "field 'agreementSelectedIcon'");
    target.agreementSelectedIcon = (CheckBox) finder.castView(view, R.id.registerAgreement_selected_icon, "field 'agreementSelectedIcon'");
    view = finder.findRequiredView(source, R.id.imageCode, "field 'imageCode'");
    target.imageCode = (ImageView) finder.castView(view, R.id.imageCode, "field 'imageCode'");
  }

  /**
   * Sets every field assigned in bind back to null. After this runs, any code in the activity that
   * touches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.btnRegister = null;
    target.registerAgreement = null;
    target.getObtainCode = null;
    target.edtVerifiCode = null;
    target.edtSetphonenum = null;
    target.edtSetpwd = null;
    target.moblieCodeLayout = null;
    target.editSetphoneVarcode = null;
    target.agreementSelectedIcon = null;
    target.imageCode = null;
  }
}
