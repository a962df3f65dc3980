/*
 * Connects the five views that MyShopCarActivity declares with @Bind to the matching views in its
 * layout, and releases them again. bind looks up each id in source and casts it to the field's
 * type. The quoted field name only labels the error raised when a required view is absent.
 */
package com.talrivel.qh.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyShopCarActivity$$ViewBinder<T extends com.talrivel.qh.activity.MyShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_shop_car, "field 'rcShopCar'");
    target.rcShopCar = finder.castView(view, R.id.rc_shop_car, "field 'rcShopCar'");
    view = finder.findRequiredView(source, R.id.createOrder, "field 'createOrder'");
    target.createOrder = finder.castView(view, R.id.createOrder, "field 'createOrder'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.rcShopCar = null;
    target.createOrder = null;
    target.tv_num = null;
    target.tv_amount = null;
    target.refresh = null;
  }
}
