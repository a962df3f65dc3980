/*
 * Binds the three views of DetailsDownLoadCourseActivity by id into its fields: the download
 * RecyclerView and two TextViews used as buttons. Unbind sets the same three fields back to null.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class DetailsDownLoadCourseActivity$$ViewBinder<T extends com.talrivel.qh.activity.DetailsDownLoadCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails binding with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.rc_downLoad, "field 'rcDownLoad'");
    target.rcDownLoad = finder.castView(view, R.id.rc_downLoad, "field 'rcDownLoad'");
    view = finder.findRequiredView(source, R.id.btn_downLoad, "field 'btn_downLoad'");
    target.btn_downLoad = finder.castView(view, R.id.btn_downLoad, "field 'btn_downLoad'");
    view = finder.findRequiredView(source, R.id.btn_toDownList, "field 'btn_toDownList'");
    target.btn_toDownList = finder.castView(view, R.id.btn_toDownList, "field 'btn_toDownList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views that belong to a released layout.
    target.rcDownLoad = null;
    target.btn_downLoad = null;
    target.btn_toDownList = null;
  }
}
