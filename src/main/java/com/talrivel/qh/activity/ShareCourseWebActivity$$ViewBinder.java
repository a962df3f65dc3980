/*
 * Binds ShareCourseWebActivity's single WebView field from the R.id.web_view view on bind and
 * clears it on unbind. The quoted field name appears in ButterKnife's error if the view is missing
 * or is not a WebView.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ShareCourseWebActivity$$ViewBinder<T extends ShareCourseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'course_webView'");
        target.course_webView = (WebView) finder.castView(view, R.id.web_view, "field 'course_webView'");
    }

    @Override public void unbind(T target) {
        target.course_webView = null;
    }
}
