/*
 * Connects the views of a SignNetProtocolActivity layout to that activity's fields, and releases
 * them again. bind looks up each required view by id in source through the finder, casts it to the
 * field's declared type and assigns it. The quoted field text is only used in the error the finder
 * reports when a view is missing or has the wrong type. unbind sets the same nine fields back to
 * null, so both methods must list the same fields whenever one is added or removed.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class SignNetProtocolActivity$$ViewBinder<T extends com.talrivel.qh.activity.SignNetProtocolActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The target fields are package-private, which lets this class in the same package assign them
   * directly; each lookup runs before its cast, so a missing id fails before any cast is tried.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.protocol_name, "field 'edtProtocolName'");
    target.edtProtocolName = (EditText) finder.castView(view, R.id.protocol_name, "field 'edtProtocolName'");
    view = finder.findRequiredView(source, R.id.protocol_cardId, "field 'edtProtocolCardId'");
    target.edtProtocolCardId = (EditText) finder.castView(view, R.id.protocol_cardId, "field 'edtProtocolCardId'");
    view = finder.findRequiredView(source, R.id.protocol_phone, "field 'edtProtocolPhone'");
    target.edtProtocolPhone = (EditText) finder.castView(view, R.id.protocol_phone, "field 'edtProtocolPhone'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.protocol_qq, "field 'edtProtocolQQ'");
    target.edtProtocolQQ = (EditText) finder.castView(view, R.id.protocol_qq, "field 'edtProtocolQQ'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip'");
    target.ivTip = (ImageView) finder.castView(view, R.id.iv_tip, "field 'ivTip'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'");
    target.tv_agreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view = finder.findRequiredView(source, R.id.iv_protocal_check, "field 'iv_protocal_check'");
    target.iv_protocal_check = (ImageView) finder.castView(view, R.id.iv_protocal_check, "field 'iv_protocal_check'");
  }

  /**
   * Drops every view reference set by bind so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.edtProtocolName = null;
    target.edtProtocolCardId = null;
    target.edtProtocolPhone = null;
    target.ivBack = null;
    target.edtProtocolQQ = null;
    target.save = null;
    target.ivTip = null;
    target.tv_agreement = null;
    target.iv_protocal_check = null;
  }
}
