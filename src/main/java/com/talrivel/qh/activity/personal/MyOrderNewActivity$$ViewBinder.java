/*
 * Generated ButterKnife binder for the order screen. bind looks up the sliding tab strip and the
 * view pager by id, casts them and assigns them on the activity; unbind nulls both fields.
 */
package com.talrivel.qh.activity.personal;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.qh.R;

public class MyOrderNewActivity$$ViewBinder<T extends MyOrderNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = (SlidingTabLayout) finder.castView(view, R.id.tab_order, "field 'tabOrder'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
    target.vpOrder = (ViewPager) finder.castView(view, R.id.vp_order, "field 'vpOrder'");
  }

  @Override public void unbind(T target) {
    target.tabOrder = null;
    target.vpOrder = null;
  }
}
