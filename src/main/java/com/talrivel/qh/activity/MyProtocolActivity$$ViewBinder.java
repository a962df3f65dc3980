/*
 * Binds the RecyclerView field of MyProtocolActivity to rc_protocol in the inflated layout, and
 * unbind sets it back to null.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyProtocolActivity$$ViewBinder<T extends MyProtocolActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_protocol, "field 'rcProtocol'");
    target.rcProtocol = finder.castView(view, R.id.rc_protocol, "field 'rcProtocol'");
  }

  @Override public void unbind(T target) {
    target.rcProtocol = null;
  }
}
