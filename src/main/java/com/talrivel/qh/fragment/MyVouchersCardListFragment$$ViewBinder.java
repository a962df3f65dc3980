/*
 * Binds the ten @Bind fields of MyVouchersCardListFragment to views found by id in source, and
 * clears them again on unbind. Each lookup uses findRequiredView, which fails with the quoted
 * field name when the id is not in the layout, then castView converts the view to the field's
 * declared type. bind has to run before the fragment reads any of these fields, and after unbind
 * they are all null.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyVouchersCardListFragment$$ViewBinder<T extends MyVouchersCardListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called by ButterKnife.bind(this, view) in the fragment's initView; source is the inflated root
   * view that is searched by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the failure message if this id is absent.
    view = finder.findRequiredView(source, R.id.text_unusedtext, "field 'textUnusedtext'");
    target.textUnusedtext = finder.castView(view, R.id.text_unusedtext, "field 'textUnusedtext'");
    view = finder.findRequiredView(source, R.id.tab_unused_line, "field 'tabUnusedLine'");
    target.tabUnusedLine = finder.castView(view, R.id.tab_unused_line, "field 'tabUnusedLine'");
    view = finder.findRequiredView(source, R.id.tab_unusedlayout, "field 'tabUnusedlayout'");
    target.tabUnusedlayout = finder.castView(view, R.id.tab_unusedlayout, "field 'tabUnusedlayout'");
    view = finder.findRequiredView(source, R.id.text_usedtext, "field 'textUsedtext'");
    target.textUsedtext = finder.castView(view, R.id.text_usedtext, "field 'textUsedtext'");
    view = finder.findRequiredView(source, R.id.tab_used_line, "field 'tabUsedLine'");
    target.tabUsedLine = finder.castView(view, R.id.tab_used_line, "field 'tabUsedLine'");
    view = finder.findRequiredView(source, R.id.tab_usedlayout, "field 'tabUsedlayout'");
    target.tabUsedlayout = finder.castView(view, R.id.tab_usedlayout, "field 'tabUsedlayout'");
    view = finder.findRequiredView(source, R.id.text_expiredtext, "field 'textExpiredtext'");
    target.textExpiredtext = finder.castView(view, R.id.text_expiredtext, "field 'textExpiredtext'");
    view = finder.findRequiredView(source, R.id.tab_expired_line, "field 'tabExpiredLine'");
    target.tabExpiredLine = finder.castView(view, R.id.tab_expired_line, "field 'tabExpiredLine'");
    view = finder.findRequiredView(source, R.id.tab_expiredlayout, "field 'tabExpiredlayout'");
    target.tabExpiredlayout = finder.castView(view, R.id.tab_expiredlayout, "field 'tabExpiredlayout'");
    // The FrameLayout bound here is the container that receives the three child list fragments.
    view = finder.findRequiredView(source, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
    target.vouchersCardFLayout = finder.castView(view, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
  }

  /**
   * Runs from ButterKnife.unbind(this) in onDestroyView, so no field keeps a view from a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.textUnusedtext = null;
    target.tabUnusedLine = null;
    target.tabUnusedlayout = null;
    target.textUsedtext = null;
    target.tabUsedLine = null;
    target.tabUsedlayout = null;
    target.textExpiredtext = null;
    target.tabExpiredLine = null;
    target.tabExpiredlayout = null;
    target.vouchersCardFLayout = null;
  }
}
