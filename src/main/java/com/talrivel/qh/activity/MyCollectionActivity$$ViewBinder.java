/*
 * Assigns the favourites list's RecyclerView field from rc_collection on bind and clears it on
 * unbind.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails with this field text if the layout has no rc_collection view.
        view = finder.findRequiredView(source, R.id.rc_collection, "field 'rcCollection'");
        target.rcCollection = finder.castView(view,R.id.rc_collection,"field 'rcCollection'");
    }

    @Override
    public void unbind(T target) {
        target.rcCollection = null;
    }
}
