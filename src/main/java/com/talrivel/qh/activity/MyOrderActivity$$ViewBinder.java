/*
 * Binds the four view fields of MyOrderActivity from an inflated layout and releases them later.
 * bind finds each required id, casts the view to the field's type and assigns it to the target.
 * unbind nulls the same fields.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.ixnotix.commonui.AutoRadioGroup;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the target field in any report for a missing or wrongly typed
   * view. Note that rg_myorder is stored in rgOrder.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_tab_unpay, "field 'rbTabUnpay'");
    target.rbTabUnpay = finder.castView(view, R.id.rb_tab_unpay, "field 'rbTabUnpay'");
    view = finder.findRequiredView(source, R.id.rb_tab_pay, "field 'rbTabPay'");
    target.rbTabPay = finder.castView(view, R.id.rb_tab_pay, "field 'rbTabPay'");
    view = finder.findRequiredView(source, R.id.rg_myorder, "field 'rgOrder'");
    target.rgOrder = finder.castView(view, R.id.rg_myorder, "field 'rgOrder'");
    view = finder.findRequiredView(source, R.id.fl_order, "field 'flOrder'");
    target.flOrder = finder.castView(view, R.id.fl_order, "field 'flOrder'");
  }

  @Override public void unbind(T target) {
    target.rbTabUnpay = null;
    target.rbTabPay = null;
    target.rgOrder = null;
    target.flOrder = null;
  }
}
