/*
 * Binds the protocol list screen's three views into the activity's fields by their layout ids, and
 * clears those fields again on unbind.
 */
package com.talrivel.qh.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyProtocolActivity$$ViewBinder<T extends MyProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or deleted view
    // fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rc_protocol, "field 'rcProtocol'");
    target.rcProtocol = finder.castView(view, R.id.rc_protocol, "field 'rcProtocol'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.rcProtocol = null;
    target.layoutEmpty = null;
  }
}
