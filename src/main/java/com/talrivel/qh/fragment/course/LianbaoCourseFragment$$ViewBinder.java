/*
 * Looks up the required rcv_list view in the source, casts it and assigns it to the target's
 * rcvList field; unbind clears that field again.
 */
package com.talrivel.qh.fragment.course;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class LianbaoCourseFragment$$ViewBinder<T extends com.talrivel.qh.fragment.course.LianbaoCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming 'rcvList' if the layout has no such id.
    view = finder.findRequiredView(source, R.id.rcv_list, "field 'rcvList'");
    target.rcvList = finder.castView(view, R.id.rcv_list, "field 'rcvList'");
  }

  @Override
  public void unbind(T target) {
    target.rcvList = null;
  }
}
