/*
 * Binds MyCourseInvalidActivity's views: it fills the title text and container fields, and it
 * sends clicks on the back control to the activity's ClickView through a debouncing listener.
 * findRequiredView fails with an exception naming the field or method if a view is absent. unbind
 * clears the two fields, but the click listener on the back view stays in place.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevik.ark.R;

/**
 * Ids come from com.obdevik.ark.R, except the container, which comes from com.talrivel.qh.R.
 */
public class MyCourseInvalidActivity$$ViewBinder<T extends MyCourseInvalidActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title_text, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.talrivel.qh.R.id.fg_container_invalidcourse, "field 'llFgContainer'");
        target.llFgContainer = finder.castView(view, com.talrivel.qh.R.id.fg_container_invalidcourse, "field 'llFgContainer'");
        view = finder.findRequiredView(source, R.id.title_click_back, "method 'ClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ClickView(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.llFgContainer = null;
    }
}
