/*
 * Connects NoticeInfoActivity's course_webView field to the web_view view in its layout on bind,
 * with an error labelled by the field name if that view is absent, and nulls the field on unbind.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class NoticeInfoActivity$$ViewBinder<T extends com.talrivel.qh.activity.NoticeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'course_webView'");
    target.course_webView = finder.castView(view, R.id.web_view, "field 'course_webView'");
  }

  @Override
  public void unbind(T target) {
    target.course_webView = null;
  }
}
