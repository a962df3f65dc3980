/*
 * ButterKnife view binder for the registration agreement screen: bind finds the required
 * wb_register_agree view, casts it into the target's wbRegisterAgree field, and unbind nulls that
 * field again.
 */
package com.talrivel.qh.activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class RegisterAgreementActivity$$ViewBinder<T extends RegisterAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.wbRegisterAgree = finder.castView((View) finder.findRequiredView(source, R.id.wb_register_agree, "field 'wbRegisterAgree'"), R.id.wb_register_agree, "field 'wbRegisterAgree'");
  }

  @Override
  public void unbind(T target) {
    target.wbRegisterAgree = null;
  }
}
