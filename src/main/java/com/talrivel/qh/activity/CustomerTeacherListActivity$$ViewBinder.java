/*
 * Binds the RecyclerView with id rc_customer into the activity's rc field, and sets that field
 * back to null on unbind so the activity no longer holds the view.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CustomerTeacherListActivity$$ViewBinder<T extends com.talrivel.qh.activity.CustomerTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_customer, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc_customer, "field 'rc'");
  }

  @Override
  public void unbind(T target) {
    target.rc = null;
  }
}
