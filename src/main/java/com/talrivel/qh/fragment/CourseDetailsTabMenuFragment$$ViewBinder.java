/*
 * Connects a CourseDetailsTabMenuFragment to its rc_chapter RecyclerView: bind finds the view by
 * id in source and casts it into the field, and unbind clears the field back to null.
 */
package com.talrivel.qh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CourseDetailsTabMenuFragment$$ViewBinder<T extends com.talrivel.qh.fragment.CourseDetailsTabMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_chapter, "field 'rc_chapter'");
    target.rc_chapter = (RecyclerView) finder.castView(view, R.id.rc_chapter, "field 'rc_chapter'");
  }

  @Override public void unbind(T target) {
    target.rc_chapter = null;
  }
}
