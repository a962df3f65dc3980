/*
 * Fills the seven view fields of CCVideoDownLoadFragment for ButterKnife. bind finds each id in
 * the source, casts the view to the field's type and stores it on the target; unbind sets the same
 * seven fields back to null.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CCVideoDownLoadFragment$$ViewBinder<T extends CCVideoDownLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so every id here
    // must exist in the ac_offline_cache_finish layout that the fragment inflates.
    view = finder.findRequiredView(source, R.id.text_cc_finish, "field 'textCcFinish'");
    // castView throws when the found view does not match the field's declared type.
    target.textCcFinish = finder.castView(view, R.id.text_cc_finish, "field 'textCcFinish'");
    view = finder.findRequiredView(source, R.id.line_cc_finish, "field 'lineCcFinish'");
    target.lineCcFinish = finder.castView(view, R.id.line_cc_finish, "field 'lineCcFinish'");
    view = finder.findRequiredView(source, R.id.tab_cc_finish, "field 'tabCcFinish'");
    target.tabCcFinish = finder.castView(view, R.id.tab_cc_finish, "field 'tabCcFinish'");
    view = finder.findRequiredView(source, R.id.text_cc_loading, "field 'textCcLoading'");
    target.textCcLoading = finder.castView(view, R.id.text_cc_loading, "field 'textCcLoading'");
    view = finder.findRequiredView(source, R.id.line_cc_loading, "field 'lineCcLoading'");
    target.lineCcLoading = finder.castView(view, R.id.line_cc_loading, "field 'lineCcLoading'");
    view = finder.findRequiredView(source, R.id.tab_cc_loading, "field 'tabCcLoading'");
    target.tabCcLoading = finder.castView(view, R.id.tab_cc_loading, "field 'tabCcLoading'");
    view = finder.findRequiredView(source, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
    target.vouchersCardFLayout = finder.castView(view, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
  }

  @Override public void unbind(T target) {
    // ButterKnife.unbind in the fragment's onDestroyView ends here, so these fields stay null
    // until the next bind.
    target.textCcFinish = null;
    target.lineCcFinish = null;
    target.tabCcFinish = null;
    target.textCcLoading = null;
    target.lineCcLoading = null;
    target.tabCcLoading = null;
    target.vouchersCardFLayout = null;
  }
}
