/*
 * Fills the three view fields of a HelpFeedbackActivity from the source by id, each cast to its
 * field type, and unbind sets the same three fields back to null.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class HelpFeedbackActivity$$ViewBinder<T extends HelpFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws on a missing id, so bind fails instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.et_contest, "field 'et_contest'");
    target.et_contest = finder.castView(view, R.id.et_contest, "field 'et_contest'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
  }

  @Override public void unbind(T target) {
    target.btnOk = null;
    target.et_contest = null;
    target.et_address = null;
  }
}
