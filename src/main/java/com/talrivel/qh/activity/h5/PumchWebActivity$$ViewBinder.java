/*
 * Copies the seven views the activity's layout must contain into the matching PumchWebActivity
 * fields, and clears those fields again on unbind. Each id is looked up with findRequiredView and
 * then cast with castView. Both calls are given the same quoted field name, so a missing or
 * mismatched view is reported by the name of the field it was meant for.
 */
package com.talrivel.qh.activity.h5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.IqhWebView;

public class PumchWebActivity$$ViewBinder<T extends PumchWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Only the target fields keep a reference to
        // each view after bind returns.
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty_tip,"field 'tvEmptyText'");
        target.tvEmptyText = finder.castView(view, R.id.tv_empty_tip,"field 'tvEmptyText'");
        view = finder.findRequiredView(source, R.id.tv_empty_tip_text,"field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty_tip_text,"field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.mask_view,"field 'mask_view'");
        target.mask_view = finder.castView(view, R.id.mask_view,"field 'mask_view'");
        view = finder.findRequiredView(source, R.id.wb_content,"field 'wbView'");
        target.wbView = finder.castView(view, R.id.wb_content,"field 'wbView'");
        view = finder.findRequiredView(source, R.id.rl_root,"field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rl_root,"field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.flVideoContainer,"field 'flVideoContainer'");
        target.flVideoContainer = finder.castView(view, R.id.flVideoContainer,"field 'flVideoContainer'");
        view = finder.findRequiredView(source, R.id.empty_view,"field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view,"field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Sets every bound field to null so the activity no longer holds its views. Any use of
        // these fields after unbind throws NullPointerException.
        target.tvEmptyText = null;
        target.tvEmpty = null;
        target.mask_view = null;
        target.wbView = null;
        target.rlRoot = null;
        target.flVideoContainer = null;
        target.emptyView = null;
    }

}
