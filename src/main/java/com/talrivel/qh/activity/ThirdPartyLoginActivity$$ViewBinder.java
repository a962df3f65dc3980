/*
 * Looks up the four views of ThirdPartyLoginActivity by resource id and stores them in the
 * activity's fields when bound, then clears those same fields when unbound.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.ClearEditText;

public class ThirdPartyLoginActivity$$ViewBinder<T extends ThirdPartyLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. The quoted
   * description names the field in the error that ButterKnife throws if the view is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_setphonenum, "field 'edt_setphonenum'");
    target.edt_setphonenum = finder.castView(view, R.id.edt_setphonenum, "field 'edt_setphonenum'");
    view = finder.findRequiredView(source, R.id.edt_setpwd, "field 'edt_setpwd'");
    target.edt_setpwd = finder.castView(view, R.id.edt_setpwd, "field 'edt_setpwd'");
    view = finder.findRequiredView(source, R.id.btn_binding, "field 'btn_binding'");
    target.btn_binding = finder.castView(view, R.id.btn_binding, "field 'btn_binding'");
    view = finder.findRequiredView(source, R.id.btn_go_register, "field 'btn_go_register'");
    target.btn_go_register = finder.castView(view, R.id.btn_go_register, "field 'btn_go_register'");
  }

  /**
   * Nulls every field set in bind, so the target no longer holds view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.edt_setphonenum = null;
    target.edt_setpwd = null;
    target.btn_binding = null;
    target.btn_go_register = null;
  }
}
