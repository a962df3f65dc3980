/*
 * Binds PunchFragment's rcvList field to the view with id rcv_list, failing when that view is
 * absent, and clears the field on unbind.
 */
package com.talrivel.qh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class PunchFragment$$ViewBinder<T extends PunchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rcv_list, "field 'rcvList'");
        target.rcvList = finder.castView(view, R.id.rcv_list, "field 'rcvList'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in the fragment's onDestroyView.
        target.rcvList = null;
    }
}
