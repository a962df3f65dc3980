/*
 * Connects UpdateUserNameActivity's submit button and nickname field to their layout ids. bind
 * looks up each required view in the source, casts it and stores it in the target's field.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.ClearEditText;

public class UpdateUserNameActivity$$ViewBinder<T extends UpdateUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'editNickname'");
    target.editNickname = finder.castView(view, R.id.edit_nickname, "field 'editNickname'");
  }

  /**
   * Clears both fields, so the views are only valid between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.editNickname = null;
  }
}
