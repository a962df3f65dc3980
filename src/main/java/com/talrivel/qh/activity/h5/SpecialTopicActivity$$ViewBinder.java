/*
 * Copies three required views from the inflated layout into the activity's fields, casting each to
 * the field's type, and sets the fields back to null on unbind.
 */
package com.talrivel.qh.activity.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.CommonTitleH5PageView;
import com.talrivel.qh.view.IqhWebView;

public class SpecialTopicActivity$$ViewBinder<T extends SpecialTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so the layout must hold all three
   * ids before the activity touches these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_progress, "field 'pbLoadProgress'");
    target.pbLoadProgress = (ProgressBar) finder.castView(view, R.id.wv_progress, "field 'pbLoadProgress'");
    view = finder.findRequiredView(source, R.id.wv_zhuanti, "field 'wbView'");
    target.wbView = (IqhWebView) finder.castView(view, R.id.wv_zhuanti, "field 'wbView'");
    view = finder.findRequiredView(source, R.id.layoutTile, "field 'layoutTile'");
    target.layoutTile = (CommonTitleH5PageView) finder.castView(view, R.id.layoutTile, "field 'layoutTile'");
  }

  /**
   * Drops the references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.pbLoadProgress = null;
    target.wbView = null;
    target.layoutTile = null;
  }
}
