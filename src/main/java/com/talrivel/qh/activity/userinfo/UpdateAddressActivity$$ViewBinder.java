/*
 * Connects the address-editing screen's fields to views in its layout and later releases them.
 * bind looks up each required view by id in source, casts it to the field's type and assigns it to
 * target. The quoted field name is used in the error raised when a view is absent. unbind sets the
 * same seven fields back to null so the screen no longer holds its views.
 */
package com.talrivel.qh.activity.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class UpdateAddressActivity$$ViewBinder<T extends UpdateAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field for the screen to trip over later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.rlt_open_address, "field 'rlt_open_address'");
    target.rlt_open_address = finder.castView(view, R.id.rlt_open_address, "field 'rlt_open_address'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view = finder.findRequiredView(source, R.id.cbox_default, "field 'cbox_default'");
    target.cbox_default = finder.castView(view, R.id.cbox_default, "field 'cbox_default'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // title_text comes from the com.obdevik.ark resources, not the app's own R.
    view = finder.findRequiredView(source, com.obdevik.ark.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, com.obdevik.ark.R.id.title_text, "field 'titleText'");
  }

  /**
   * Must mirror bind: any field added there also has to be nulled here.
   */
  @Override public void unbind(T target) {
    target.btnSave = null;
    target.rlt_open_address = null;
    target.root_view = null;
    target.btnDel = null;
    target.cbox_default = null;
    target.titleBack = null;
    target.titleText = null;
  }
}
