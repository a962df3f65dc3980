/*
 * Connects MainActivity's seven view fields to its layout. bind looks up each view by its resource
 * id and casts it to the field's type. unbind sets each of those fields back to null, so the
 * activity no longer holds the views.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.ixnotix.commonui.AutoRadioGroup;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The quoted field
    // name goes into that failure, so the missing field can be told apart. castView reports the
    // same name when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.fl_home, "field 'flHome'");
    target.flHome = finder.<FrameLayout>castView(view, R.id.fl_home, "field 'flHome'");
    view = finder.findRequiredView(source, R.id.rg_home, "field 'rgHome'");
    target.rgHome = finder.<AutoRadioGroup>castView(view, R.id.rg_home, "field 'rgHome'");
    view = finder.findRequiredView(source, R.id.rb_main_live, "field 'rbMainLive'");
    target.rbMainLive = finder.<RadioButton>castView(view, R.id.rb_main_live, "field 'rbMainLive'");
    view = finder.findRequiredView(source, R.id.rb_home_mine, "field 'rbHomeMine'");
    target.rbHomeMine = finder.<RadioButton>castView(view, R.id.rb_home_mine, "field 'rbHomeMine'");
    view = finder.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome'");
    target.rbMainHome = finder.<RadioButton>castView(view, R.id.rb_main_home, "field 'rbMainHome'");
    view = finder.findRequiredView(source, R.id.rb_main_course, "field 'rbMainCourse'");
    target.rbMainCourse = finder.<RadioButton>castView(view, R.id.rb_main_course, "field 'rbMainCourse'");
    view = finder.findRequiredView(source, R.id.rb_main_myCourse, "field 'rbMainMyCourse'");
    target.rbMainMyCourse = finder.<RadioButton>castView(view, R.id.rb_main_myCourse, "field 'rbMainMyCourse'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind sets. When a field is added or removed, the two lists
    // must change together.
    target.flHome = null;
    target.rgHome = null;
    target.rbMainLive = null;
    target.rbHomeMine = null;
    target.rbMainHome = null;
    target.rbMainCourse = null;
    target.rbMainMyCourse = null;
  }
}
