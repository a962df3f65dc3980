/*
 * Binds two required views from the source into the target: rcCourse from the rcCourse id and
 * refreshLayout from home_refresh_view. unbind nulls both, and the fragment's null checks on
 * refreshLayout rely on this after its view is gone.
 */
package com.talrivel.qh.fragment.course;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class TeacherCourseFragment$$ViewBinder<T extends com.talrivel.qh.fragment.course.TeacherCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcCourse, "field 'rcCourse'");
    target.rcCourse = finder.castView(view, R.id.rcCourse, "field 'rcCourse'");
    view = finder.findRequiredView(source, R.id.home_refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.home_refresh_view, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rcCourse = null;
    target.refreshLayout = null;
  }
}
