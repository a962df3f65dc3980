/*
 * Binds the four view fields of MyCourseActivity from an inflated layout and later releases them.
 * bind looks up each required view by its id, casts it to the field's declared type and stores it
 * on the target. unbind sets the same four fields back to null.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.ixnotix.commonui.AutoRadioGroup;

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets the quoted field description, so a missing id is reported with
   * the field it was meant for. castView then turns the view into the field's own type
   * (RadioButton, AutoRadioGroup or FrameLayout).
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_tab_ondemandclass, "field 'rbTabOnDemandClass'");
    target.rbTabOnDemandClass = finder.castView(view, R.id.rb_tab_ondemandclass, "field 'rbTabOnDemandClass'");
    view = finder.findRequiredView(source, R.id.rb_tab_liveclass, "field 'rbTabLiveClass'");
    target.rbTabLiveClass = finder.castView(view, R.id.rb_tab_liveclass, "field 'rbTabLiveClass'");
    view = finder.findRequiredView(source, R.id.rg_mycourse, "field 'rgMyCourse'");
    target.rgMyCourse = finder.castView(view, R.id.rg_mycourse, "field 'rgMyCourse'");
    view = finder.findRequiredView(source, R.id.fl_myclass, "field 'flMyClass'");
    target.flMyClass = finder.castView(view, R.id.fl_myclass, "field 'flMyClass'");
  }

  /**
   * Only the four fields set in bind are nulled, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.rbTabOnDemandClass = null;
    target.rbTabLiveClass = null;
    target.rgMyCourse = null;
    target.flMyClass = null;
  }
}
