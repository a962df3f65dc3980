/*
 * Binds the four views H5HomeFragment uses from its inflated layout. Each is required by id and
 * cast to its field type, except the status-bar spacer, which is kept as a plain View. unbind
 * nulls all four, which is why the fragment checks them for null in late callbacks.
 */
package com.talrivel.qh.fragment.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixnotix.commonui.EmptyViewWebPage;
import com.talrivel.qh.R;
import com.talrivel.qh.view.IqhWebView;

public class H5HomeFragment$$ViewBinder<T extends H5HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, not the id, and only appears in the error thrown when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.wv_progress, "field 'pbLoadProgress'");
    target.pbLoadProgress = finder.castView(view, R.id.wv_progress, "field 'pbLoadProgress'");
    view = finder.findRequiredView(source, R.id.wv_zhuanti, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wv_zhuanti, "field 'wbView'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.pbLoadProgress = null;
    target.wbView = null;
    target.fakeStatusBar = null;
    target.viewEmpty = null;
  }
}
