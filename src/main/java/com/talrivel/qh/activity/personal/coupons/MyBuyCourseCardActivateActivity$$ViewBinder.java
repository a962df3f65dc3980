/*
 * Binds the coupon activation button and the card-number input into the activity's fields by
 * layout id, and nulls both on unbind.
 */
package com.talrivel.qh.activity.personal.coupons;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyBuyCourseCardActivateActivity$$ViewBinder<T extends MyBuyCourseCardActivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw during bind, before any click handler is set.
    view = finder.findRequiredView(source, R.id.btn_activation, "field 'btnActivation'");
    target.btnActivation = finder.castView(view, R.id.btn_activation, "field 'btnActivation'");
    view = finder.findRequiredView(source, R.id.edit_cardNumber, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.edit_cardNumber, "field 'etCardNum'");
  }

  @Override
  public void unbind(T target) {
    target.btnActivation = null;
    target.etCardNum = null;
  }
}
