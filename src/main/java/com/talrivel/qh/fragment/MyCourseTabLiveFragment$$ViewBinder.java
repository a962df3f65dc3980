/*
 * Connects MyCourseTabLiveFragment's thirteen view fields to the views in its inflated layout for
 * Butter Knife. bind looks up each id in source, casts the view to the field's type and stores it
 * straight into the field, which is why those fields cannot be private. unbind clears the same
 * fields. The views come in four groups of label text, underline image and clickable layout, plus
 * the frame that hosts the child fragments.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

// Generated code from Butter Knife. Do not modify!
public class MyCourseTabLiveFragment$$ViewBinder<T extends com.talrivel.qh.fragment.MyCourseTabLiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when a view is
   * not of the field's type, so a layout lacking any of these ids fails at bind time rather than
   * later. The quoted field names only feed those error messages, and view is a reused temporary.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_begin, "field 'text_begin'");
    target.text_begin = (TextView) finder.castView(view, R.id.text_begin, "field 'text_begin'");
    view = (View) finder.findRequiredView(source, R.id.tab_begin_line, "field 'tab_begin_line'");
    target.tab_begin_line = (ImageView) finder.castView(view, R.id.tab_begin_line, "field 'tab_begin_line'");
    view = (View) finder.findRequiredView(source, R.id.tab_begin, "field 'tab_begin'");
    target.tab_begin = (LinearLayout) finder.castView(view, R.id.tab_begin, "field 'tab_begin'");
    view = (View) finder.findRequiredView(source, R.id.text_living, "field 'textLiving'");
    target.textLiving = (TextView) finder.castView(view, R.id.text_living, "field 'textLiving'");
    view = (View) finder.findRequiredView(source, R.id.tab_living_line, "field 'tabLivingLine'");
    target.tabLivingLine = (ImageView) finder.castView(view, R.id.tab_living_line, "field 'tabLivingLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_living, "field 'tabLiving'");
    target.tabLiving = (LinearLayout) finder.castView(view, R.id.tab_living, "field 'tabLiving'");
    view = (View) finder.findRequiredView(source, R.id.text_notstartedtext, "field 'textNotStartedText'");
    target.textNotStartedText = (TextView) finder.castView(view, R.id.text_notstartedtext, "field 'textNotStartedText'");
    view = (View) finder.findRequiredView(source, R.id.tab_notstarted_line, "field 'tabNotStartedLine'");
    target.tabNotStartedLine = (ImageView) finder.castView(view, R.id.tab_notstarted_line, "field 'tabNotStartedLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_notstartedlayout, "field 'tabNotStartedLayout'");
    target.tabNotStartedLayout = (LinearLayout) finder.castView(view, R.id.tab_notstartedlayout, "field 'tabNotStartedLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_overtext, "field 'textOverText'");
    target.textOverText = (TextView) finder.castView(view, R.id.text_overtext, "field 'textOverText'");
    view = (View) finder.findRequiredView(source, R.id.tab_over_line, "field 'tabOverLine'");
    target.tabOverLine = (ImageView) finder.castView(view, R.id.tab_over_line, "field 'tabOverLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_overlayout, "field 'tabOverLayout'");
    target.tabOverLayout = (LinearLayout) finder.castView(view, R.id.tab_overlayout, "field 'tabOverLayout'");
    view = (View) finder.findRequiredView(source, R.id.liveCourseFLayout, "field 'liveCourseFLayout'");
    target.liveCourseFLayout = (FrameLayout) finder.castView(view, R.id.liveCourseFLayout, "field 'liveCourseFLayout'");
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment holds no views afterwards;
   * the fields must not be used between unbind and the next bind.
   */
  @Override public void unbind(T target) {
    target.text_begin = null;
    target.tab_begin_line = null;
    target.tab_begin = null;
    target.textLiving = null;
    target.tabLivingLine = null;
    target.tabLiving = null;
    target.textNotStartedText = null;
    target.tabNotStartedLine = null;
    target.tabNotStartedLayout = null;
    target.textOverText = null;
    target.tabOverLine = null;
    target.tabOverLayout = null;
    target.liveCourseFLayout = null;
  }
}
