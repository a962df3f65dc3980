/*
 * Looks up seven views of a TeacherDetailsActivity by resource id, namely the tab strip, the
 * pager, the avatar and four text views, and assigns them to its fields during ButterKnife
 * binding. findRequiredView makes binding fail, naming the field, if the layout lacks any of these
 * ids. castView converts each View to its field's declared type. unbind later nulls the same
 * fields, so the activity drops its view references.
 */
package com.talrivel.qh.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.AutoTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailsActivity$$ViewBinder<T extends com.talrivel.qh.activity.TeacherDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error thrown when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.im_teacher_icon, "field 'im_teacher_icon'");
    target.im_teacher_icon = finder.castView(view, R.id.im_teacher_icon, "field 'im_teacher_icon'");
    view = finder.findRequiredView(source, R.id.tv_teachername, "field 'tv_teachername'");
    target.tv_teachername = finder.castView(view, R.id.tv_teachername, "field 'tv_teachername'");
    view = finder.findRequiredView(source, R.id.tv_teacherInfo, "field 'tv_teacherInfo'");
    target.tv_teacherInfo = finder.castView(view, R.id.tv_teacherInfo, "field 'tv_teacherInfo'");
    view = finder.findRequiredView(source, R.id.tv_courseSpare, "field 'tv_courseSpare'");
    target.tv_courseSpare = finder.castView(view, R.id.tv_courseSpare, "field 'tv_courseSpare'");
    view = finder.findRequiredView(source, R.id.tv_studentnum, "field 'tv_studentnum'");
    target.tv_studentnum = finder.castView(view, R.id.tv_studentnum, "field 'tv_studentnum'");
  }

  /**
   * Clears the same seven fields bind set, leaving every bound view null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.vp = null;
    target.im_teacher_icon = null;
    target.tv_teachername = null;
    target.tv_teacherInfo = null;
    target.tv_courseSpare = null;
    target.tv_studentnum = null;
  }
}
