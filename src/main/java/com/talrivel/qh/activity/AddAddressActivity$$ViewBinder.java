/*
 * Binds and releases the three views that AddAddressActivity marks with @Bind. bind looks each
 * view up by id as a required view and casts it into the matching field, keeping the field name
 * for error text. unbind sets the same three fields back to null.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.rlt_open_address, "field 'rlt_open_address'");
    target.rlt_open_address = finder.castView(view, R.id.rlt_open_address, "field 'rlt_open_address'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.btnSave = null;
    target.rlt_open_address = null;
    target.root_view = null;
  }
}
