/*
 * Fills the card number, password and activation button fields of a CourseCardRunActivity from its
 * layout, and clears them on unbind.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.ClearEditText;

public class CourseCardRunActivity$$ViewBinder<T extends com.talrivel.qh.activity.CourseCardRunActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of another type fails at bind time, and the
   * quoted text names the field concerned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_activation, "field 'btnActivation'");
    target.btnActivation = (Button) finder.castView(view, R.id.btn_activation, "field 'btnActivation'");
    view = finder.findRequiredView(source, R.id.edt_cardnum, "field 'edtCardnum'");
    target.edtCardnum = (ClearEditText) finder.castView(view, R.id.edt_cardnum, "field 'edtCardnum'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = (ClearEditText) finder.castView(view, R.id.edt_password, "field 'edtPassword'");
  }

  @Override public void unbind(T target) {
    target.btnActivation = null;
    target.edtCardnum = null;
    target.edtPassword = null;
  }
}
