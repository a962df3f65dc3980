/*
 * Wires the seven view fields of MyCourseFragment to views in its inflated layout and later clears
 * them. bind looks up each view by its resource id through the ButterKnife finder, casts it to the
 * field's widget type and stores it on the target. unbind sets the same seven fields back to null.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyCourseFragment$$ViewBinder<T extends MyCourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the source has no view with the id. The quoted field name is the
   * text used in that error, so a missing or renamed layout id fails right here rather than later
   * with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_videoClass, "field 'tab_videoClass'");
    target.tab_videoClass = (LinearLayout) finder.castView(view, R.id.tab_videoClass, "field 'tab_videoClass'");
    view = finder.findRequiredView(source, R.id.tab_liveClass, "field 'tab_liveClass'");
    target.tab_liveClass = (LinearLayout) finder.castView(view, R.id.tab_liveClass, "field 'tab_liveClass'");
    view = finder.findRequiredView(source, R.id.tab_lineClass, "field 'tab_lineClass'");
    target.tab_lineClass = (LinearLayout) finder.castView(view, R.id.tab_lineClass, "field 'tab_lineClass'");
    view = finder.findRequiredView(source, R.id.fl_myclass, "field 'flMyClass'");
    target.flMyClass = (FrameLayout) finder.castView(view, R.id.fl_myclass, "field 'flMyClass'");
    view = finder.findRequiredView(source, R.id.text_videoClass, "field 'text_videoClass'");
    target.text_videoClass = (TextView) finder.castView(view, R.id.text_videoClass, "field 'text_videoClass'");
    view = finder.findRequiredView(source, R.id.text_liveClass, "field 'text_liveClass'");
    target.text_liveClass = (TextView) finder.castView(view, R.id.text_liveClass, "field 'text_liveClass'");
    view = finder.findRequiredView(source, R.id.text_lineClass, "field 'text_lineClass'");
    target.text_lineClass = (TextView) finder.castView(view, R.id.text_lineClass, "field 'text_lineClass'");
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds references to views of a
   * layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.tab_videoClass = null;
    target.tab_liveClass = null;
    target.tab_lineClass = null;
    target.flMyClass = null;
    target.text_videoClass = null;
    target.text_liveClass = null;
    target.text_lineClass = null;
  }
}
