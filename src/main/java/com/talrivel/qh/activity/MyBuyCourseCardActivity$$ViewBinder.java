/*
 * Connects the coupon-selection activity's six fields to its layout. bind resolves each view by id
 * with findRequiredView, casts it to the field's type with castView and assigns it, and unbind
 * sets all six back to null. Every id must be present in the layout the activity sets before
 * binding, and each view must match its field type. Otherwise binding fails with the quoted field
 * name in the message.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.ixnotix.commonui.AutoRadioGroup;

public class MyBuyCourseCardActivity$$ViewBinder<T extends MyBuyCourseCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_tab_coupon, "field 'rbTabCoupon'");
        target.rbTabCoupon = finder.castView(view,R.id.rb_tab_coupon,"field 'rbTabCoupon'");

        view = finder.findRequiredView(source, R.id.rb_tab_vouchers, "field 'rbTabVouchers'");
        target.rbTabVouchers = finder.castView(view,R.id.rb_tab_vouchers,"field 'rbTabVouchers'");

        // The view with id rg_buycoursecard must be an AutoRadioGroup for this cast to succeed.
        view = finder.findRequiredView(source, R.id.rg_buycoursecard, "field 'rgBuyCourseCard'");
        target.rgBuyCourseCard = finder.castView(view,R.id.rg_buycoursecard,"field 'rgBuyCourseCard'");

        view = finder.findRequiredView(source, R.id.fl_buycoursecard, "field 'flBuyCourseCard'");
        target.flBuyCourseCard = finder.castView(view,R.id.fl_buycoursecard,"field 'flBuyCourseCard'");

        view = finder.findRequiredView(source, R.id.btnActivation, "field 'btnActivation'");
        target.btnActivation = finder.castView(view,R.id.btnActivation,"field 'btnActivation'");

        view = finder.findRequiredView(source, R.id.select_no_use, "field 'select_no_use'");
        target.select_no_use = finder.castView(view,R.id.select_no_use,"field 'select_no_use'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity holds no references to the layout's views.
        target.rbTabCoupon = null;
        target.rbTabVouchers = null;
        target.rgBuyCourseCard = null;
        target.flBuyCourseCard = null;
        target.btnActivation = null;
        target.select_no_use = null;
    }
}
