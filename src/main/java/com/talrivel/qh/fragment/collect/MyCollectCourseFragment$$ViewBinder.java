/*
 * Binds the three views of the course favorites layout into MyCollectCourseFragment's
 * package-private fields and clears them again. The fragment binds right after it inflates its
 * layout and unbinds in onDestroyView.
 */
package com.talrivel.qh.fragment.collect;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;

public class MyCollectCourseFragment$$ViewBinder<T extends MyCollectCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id in source and cast to the field's type; the quoted field name
    // goes into the error if the view is missing or has another type.
    view = finder.findRequiredView(source, R.id.refreshLayout_course, "field 'refreshLayoutCourse'");
    target.refreshLayoutCourse = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout_course, "field 'refreshLayoutCourse'");
    view = finder.findRequiredView(source, R.id.rcv_list_course, "field 'rcvListCourse'");
    target.rcvListCourse = (SwipeMenuRecyclerView) finder.castView(view, R.id.rcv_list_course, "field 'rcvListCourse'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = (LinearLayout) finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's network callbacks check these fields for null to tell that the view is gone.
    target.refreshLayoutCourse = null;
    target.rcvListCourse = null;
    target.layout_empty = null;
  }
}
