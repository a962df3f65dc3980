/*
 * Binds the exam type screen's list and finish button from the inflated layout into the activity's
 * package-visible fields, and nulls both on unbind so the activity keeps no view references
 * afterwards; bind must run after the content view is set.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class RegisterExaminationTypeActivity$$ViewBinder<T extends RegisterExaminationTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_register_examination_type, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc_register_examination_type, "field 'rc'");
    view = finder.findRequiredView(source, R.id.btn_finishregister, "field 'btn_finishregister'");
    target.btn_finishregister = finder.castView(view, R.id.btn_finishregister, "field 'btn_finishregister'");
  }

  @Override public void unbind(T target) {
    target.rc = null;
    target.btn_finishregister = null;
  }
}
