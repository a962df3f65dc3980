/*
 * Fills the catalog RecyclerView and the notice layout fields of a
 * CourseCatalogExpandableActivity, and clears both on unbind.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CourseCatalogExpandableActivity$$ViewBinder<T extends com.talrivel.qh.activity.CourseCatalogExpandableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; if either id is absent from the layout or has another widget type,
   * bind fails with the quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_catalog, "field 'rcCatalog'");
    target.rcCatalog = (RecyclerView) finder.castView(view, R.id.rc_catalog, "field 'rcCatalog'");
    view = finder.findRequiredView(source, R.id.rl_notice, "field 'rl_notice'");
    target.rl_notice = (RelativeLayout) finder.castView(view, R.id.rl_notice, "field 'rl_notice'");
  }

  @Override public void unbind(T target) {
    target.rcCatalog = null;
    target.rl_notice = null;
  }
}
