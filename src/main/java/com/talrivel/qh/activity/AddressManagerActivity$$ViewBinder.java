/*
 * Copies the views of an AddressManagerActivity layout into that activity's fields and clears them
 * again. The six descriptions name the activity's six bound fields one-to-one.
 */
package com.talrivel.qh.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class AddressManagerActivity$$ViewBinder<T extends com.talrivel.qh.activity.AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to its field's type. The quoted text
   * names the field, so a missing view or a wrong widget type fails at bind time and says which
   * field could not be filled.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
    target.titleClickBack = (RelativeLayout) finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress'");
    target.addAddress = (TextView) finder.castView(view, R.id.add_address, "field 'addAddress'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.rc_address_manager, "field 'rc'");
    target.rc = (RecyclerView) finder.castView(view, R.id.rc_address_manager, "field 'rc'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Drops the references to the same six views, so the target no longer holds them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleClickBack = null;
    target.titleText = null;
    target.addAddress = null;
    target.titleLayout = null;
    target.rc = null;
    target.refresh = null;
  }
}
