/*
 * Looks up the four views the activity's layout must contain, stores them in the activity's
 * fields, and wires two of them to the shared ClickView handler; unbind clears the fields again.
 * bind must run after the layout is set, because every lookup is required and fails when its id is
 * absent.
 */
package com.talrivel.qh.activity.h5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrivel.qh.R;
import com.talrivel.qh.view.IqhWebView;

public class ShareCourseWebActivity$$ViewBinder<T extends ShareCourseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_browser, "field 'tvBrowser' and method 'ClickView'");
        target.tvBrowser = finder.castView(view, R.id.share_browser, "field 'tvBrowser'");
        // DebouncingOnClickListener drops rapid repeated taps. The view passed on lets ClickView
        // tell this button from title_share by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_share, "field 'ivShare' and method 'ClickView'");
        target.ivShare = finder.castView(view, R.id.title_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ClickView(p0);
            }
        });
        target.webView = finder.castView(finder.findRequiredView(source, R.id.iqh_webview, "field 'webView'"), R.id.iqh_webview, "field 'webView'");
        target.wv_progress = finder.castView(finder.findRequiredView(source, R.id.wv_progress, "field 'wv_progress'"), R.id.wv_progress, "field 'wv_progress'");
    }

    /**
     * After unbind, every bound field reads null.
     */
    @Override public void unbind(T target) {
        target.tvBrowser = null;
        target.ivShare = null;
        target.webView = null;
        target.wv_progress = null;
    }
}
