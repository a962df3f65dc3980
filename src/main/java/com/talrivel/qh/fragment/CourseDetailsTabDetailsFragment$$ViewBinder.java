/*
 * Binds the details fragment's layout container and WebView fields to views under the source. Each
 * view is cast to its field's type. unbind sets both fields back to null.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CourseDetailsTabDetailsFragment$$ViewBinder<T extends CourseDetailsTabDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView_layout, "field 'webView_layout'");
        target.webView_layout = (LinearLayout) finder.castView(view, R.id.webView_layout, "field 'webView_layout'");
        view = finder.findRequiredView(source, R.id.course_webView, "field 'course_webView'");
        // findRequiredView fails when course_webView is missing, so the layout must declare it as
        // a WebView.
        target.course_webView = (WebView) finder.castView(view, R.id.course_webView, "field 'course_webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView_layout = null;
        target.course_webView = null;
    }
}
