/*
 * Connects MineSystemMessageActivity's RecyclerView field to the view with id rc_system_message,
 * which must exist. unbind sets that field back to null.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MineSystemMessageActivity$$ViewBinder<T extends MineSystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_system_message, "field 'rcSystemMessage'");
    target.rcSystemMessage = finder.<RecyclerView>castView(view, R.id.rc_system_message, "field 'rcSystemMessage'");
  }

  @Override public void unbind(T target) {
    // Releases the activity's reference to the list view.
    target.rcSystemMessage = null;
  }
}
