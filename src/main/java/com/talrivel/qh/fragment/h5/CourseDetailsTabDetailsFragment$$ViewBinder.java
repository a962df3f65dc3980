/*
 * Binds the two views CourseDetailsTabDetailsFragment reads. Each is looked up by id in the source
 * and cast to its field's type, and unbind nulls both fields.
 */
package com.talrivel.qh.fragment.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CourseDetailsTabDetailsFragment$$ViewBinder<T extends CourseDetailsTabDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so binding fails
    // early on a layout without these ids.
    view = finder.findRequiredView(source, R.id.webView_layout, "field 'webView_layout'");
    target.webView_layout = finder.castView(view, R.id.webView_layout, "field 'webView_layout'");
    view = finder.findRequiredView(source, R.id.course_webView, "field 'course_webView'");
    target.course_webView = finder.castView(view, R.id.course_webView, "field 'course_webView'");
  }

  @Override public void unbind(T target) {
    target.webView_layout = null;
    target.course_webView = null;
  }
}
