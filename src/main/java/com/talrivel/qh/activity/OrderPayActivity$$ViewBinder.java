/*
 * Binds the five views of the order-payment layout to OrderPayActivity's fields and clears them
 * again. bind looks up each id in the source through the finder and casts the view to the field's
 * type, and unbind nulls those same fields.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted text
        // names the field in that error. castView then casts the view to the declared type of the
        // target field.
        view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay'");
        target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
        view = finder.findRequiredView(source, R.id.tv_orderCode, "field 'tvOrderCode'");
        target.tvOrderCode = finder.castView(view, R.id.tv_orderCode, "field 'tvOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_balancePrice, "field 'tvBalancePrice'");
        target.tvBalancePrice = finder.castView(view, R.id.tv_balancePrice, "field 'tvBalancePrice'");
        view = finder.findRequiredView(source, R.id.tv_needPay, "field 'tvNeedPay'");
        target.tvNeedPay = finder.castView(view, R.id.tv_needPay, "field 'tvNeedPay'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity no longer holds references to its
        // views after unbinding.
        target.confirmPay = null;
        target.tvOrderCode = null;
        target.tvTotalPrice = null;
        target.tvBalancePrice = null;
        target.tvNeedPay = null;
    }
}
