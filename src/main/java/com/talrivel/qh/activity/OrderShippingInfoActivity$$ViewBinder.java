/*
 * Connects OrderShippingInfoActivity's list, refresh layout and empty-list label fields to the
 * views with ids rc_order_shipping, refresh and tv_list_null. A missing view raises an error
 * labelled with the field name.
 */
package com.talrivel.qh.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class OrderShippingInfoActivity$$ViewBinder<T extends com.talrivel.qh.activity.OrderShippingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_order_shipping, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc_order_shipping, "field 'rc'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the three fields so the activity stops holding its views after unbind.
    target.rc = null;
    target.refresh = null;
    target.tv_list_null = null;
  }
}
