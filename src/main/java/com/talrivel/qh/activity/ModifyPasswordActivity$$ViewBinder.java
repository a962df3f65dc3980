/*
 * Connects the four password-screen widgets to the fields of a ModifyPasswordActivity: bind looks
 * up each id in the source view and casts it into the matching field, and unbind clears those
 * fields again.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description if the id is absent from the inflated
    // layout, so renaming a layout id breaks binding at this call.
    view = finder.findRequiredView(source, R.id.edt_oldpwd, "field 'edt_oldpwd'");
    target.edt_oldpwd = finder.castView(view, R.id.edt_oldpwd, "field 'edt_oldpwd'");
    view = finder.findRequiredView(source, R.id.edt_input_newpwd, "field 'edt_input_newpwd'");
    target.edt_input_newpwd = finder.castView(view, R.id.edt_input_newpwd, "field 'edt_input_newpwd'");
    view = finder.findRequiredView(source, R.id.edt_input_confirmpwd, "field 'edt_input_confirmpwd'");
    target.edt_input_confirmpwd = finder.castView(view, R.id.edt_input_confirmpwd, "field 'edt_input_confirmpwd'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.edt_oldpwd = null;
    target.edt_input_newpwd = null;
    target.edt_input_confirmpwd = null;
    target.btn_save = null;
  }
}
