/*
 * Copies the three views that a MyPunchFragment binds by id from the given source into that
 * fragment's fields, with findRequiredView failing if any of those ids is absent. unbind clears
 * the same fields again.
 */
package com.talrivel.qh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.qh.R;

public class MyPunchFragment$$ViewBinder<T extends MyPunchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_list, "field 'rcvList'");
    target.rcvList = finder.castView(view, R.id.rcv_list, "field 'rcvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * MyPunchFragment checks these nulled fields after its view is gone, so that late network
   * replies and events skip the UI.
   */
  @Override
  public void unbind(T target) {
    target.rcvList = null;
    target.refreshLayout = null;
    target.empty_layout = null;
  }
}
