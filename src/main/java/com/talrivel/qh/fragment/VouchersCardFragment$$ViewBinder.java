/*
 * Connects a VouchersCardFragment to the views of its inflated layout and lets them go again. bind
 * looks up ten views by id in source through the ButterKnife finder, casts each one to its field's
 * type and stores it on the target. unbind sets the same ten fields back to null. Both methods
 * must stay in step with the @Bind fields declared in VouchersCardFragment.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

/**
 * The type bound lets one binder fill any subclass of VouchersCardFragment, since only fields
 * declared there are touched.
 */
public class VouchersCardFragment$$ViewBinder<T extends VouchersCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, findRequiredView fails with an error that names the field
   * from its description string. If the view has a different class, castView does the same. A
   * layout change therefore fails at bind time instead of leaving a null field to break later.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_unusedtext, "field 'textUnusedtext'");
    target.textUnusedtext = (TextView) finder.castView(view, R.id.text_unusedtext, "field 'textUnusedtext'");
    view = (View) finder.findRequiredView(source, R.id.tab_unused_line, "field 'tabUnusedLine'");
    target.tabUnusedLine = (ImageView) finder.castView(view, R.id.tab_unused_line, "field 'tabUnusedLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_unusedlayout, "field 'tabUnusedlayout'");
    target.tabUnusedlayout = (LinearLayout) finder.castView(view, R.id.tab_unusedlayout, "field 'tabUnusedlayout'");
    view = (View) finder.findRequiredView(source, R.id.text_usedtext, "field 'textUsedtext'");
    target.textUsedtext = (TextView) finder.castView(view, R.id.text_usedtext, "field 'textUsedtext'");
    view = (View) finder.findRequiredView(source, R.id.tab_used_line, "field 'tabUsedLine'");
    target.tabUsedLine = (ImageView) finder.castView(view, R.id.tab_used_line, "field 'tabUsedLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_usedlayout, "field 'tabUsedlayout'");
    target.tabUsedlayout = (LinearLayout) finder.castView(view, R.id.tab_usedlayout, "field 'tabUsedlayout'");
    view = (View) finder.findRequiredView(source, R.id.text_expiredtext, "field 'textExpiredtext'");
    target.textExpiredtext = (TextView) finder.castView(view, R.id.text_expiredtext, "field 'textExpiredtext'");
    view = (View) finder.findRequiredView(source, R.id.tab_expired_line, "field 'tabExpiredLine'");
    target.tabExpiredLine = (ImageView) finder.castView(view, R.id.tab_expired_line, "field 'tabExpiredLine'");
    view = (View) finder.findRequiredView(source, R.id.tab_expiredlayout, "field 'tabExpiredlayout'");
    target.tabExpiredlayout = (LinearLayout) finder.castView(view, R.id.tab_expiredlayout, "field 'tabExpiredlayout'");
    // vouchersCardFLayout is the container the fragment adds its child list fragments to, so it
    // must be present in every layout bound here.
    view = (View) finder.findRequiredView(source, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
    target.vouchersCardFLayout = (FrameLayout) finder.castView(view, R.id.vouchersCardFLayout, "field 'vouchersCardFLayout'");
  }

  /**
   * Clearing every bound field means the target no longer holds the view tree.
   * VouchersCardFragment reaches this through ButterKnife.unbind in onDestroyView.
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
