/*
 * Binds two views of FightGroupProgressActivity by id: wv_progress into pbLoadProgress and
 * wv_zhuanti into wbView. findRequiredView throws if either id is missing, and castView casts to
 * the field's type.
 */
package com.talrivel.qh.activity.h5;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class FightGroupProgressActivity$$ViewBinder<T extends FightGroupProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_progress, "field 'pbLoadProgress'");
    target.pbLoadProgress = finder.castView(view, R.id.wv_progress, "field 'pbLoadProgress'");
    view = finder.findRequiredView(source, R.id.wv_zhuanti, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wv_zhuanti, "field 'wbView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the activity's references to the views.
    target.pbLoadProgress = null;
    target.wbView = null;
  }
}
