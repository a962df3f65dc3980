/*
 * Connects a CourseDetailsTabTeacherFragment to its rc_teacher RecyclerView: bind finds the view
 * by id in source and casts it into the field, and unbind clears the field back to null.
 */
package com.talrivel.qh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CourseDetailsTabTeacherFragment$$ViewBinder<T extends com.talrivel.qh.fragment.CourseDetailsTabTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_teacher, "field 'rc_teacher'");
    target.rc_teacher = (RecyclerView) finder.castView(view, R.id.rc_teacher, "field 'rc_teacher'");
  }

  @Override public void unbind(T target) {
    target.rc_teacher = null;
  }
}
