/*
 * Binds and releases the three views that AddBuyCourseCardActivity marks with @Bind: the row that
 * opens the coupon list, the activation button and the code input. bind looks each view up by id
 * as required and casts it into its field, and unbind nulls them again.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class AddBuyCourseCardActivity$$ViewBinder<T extends AddBuyCourseCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_my_buycourse, "field 'to_my_buycourse'");
    target.to_my_buycourse = finder.castView(view, R.id.to_my_buycourse, "field 'to_my_buycourse'");
    view = finder.findRequiredView(source, R.id.btn_activation, "field 'btnActivation'");
    target.btnActivation = finder.castView(view, R.id.btn_activation, "field 'btnActivation'");
    view = finder.findRequiredView(source, R.id.edit_cardNumber, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.edit_cardNumber, "field 'etCardNum'");
  }

  /**
   * These are the same three fields that bind filled, so the activity keeps no view references
   * after this call.
   */
  @Override public void unbind(T target) {
    target.to_my_buycourse = null;
    target.btnActivation = null;
    target.etCardNum = null;
  }
}
