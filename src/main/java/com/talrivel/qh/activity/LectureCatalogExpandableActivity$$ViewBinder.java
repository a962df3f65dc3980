/*
 * Binds the RecyclerView with id rc_catalog into the target's rcCatalog field; findRequiredView
 * fails if the layout lacks it.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class LectureCatalogExpandableActivity$$ViewBinder<T extends LectureCatalogExpandableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_catalog, "field 'rcCatalog'");
    target.rcCatalog = finder.castView(view, R.id.rc_catalog, "field 'rcCatalog'");
  }

  @Override public void unbind(T target) {
    // Clears the reference so the unbound activity no longer holds the view.
    target.rcCatalog = null;
  }
}
