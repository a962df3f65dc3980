/*
 * Binds the ten tab and container view fields of a CouponCardFragment from a view hierarchy, and
 * clears them again. bind looks up each id through the Finder, casts the view to the field's type
 * and assigns it. unbind sets the same ten fields back to null.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class CouponCardFragment$$ViewBinder<T extends CouponCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted field text in its message if the id is
   * absent from source. castView then casts to the type the assignment expects. A layout missing
   * any of the ten ids stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is found.
    View view;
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
    // couponCardFLayout is the container the fragment adds its three coupon lists into, so it must
    // exist before any list transaction runs.
    view = finder.findRequiredView(source, R.id.couponCardFLayout, "field 'couponCardFLayout'");
    target.couponCardFLayout = finder.castView(view, R.id.couponCardFLayout, "field 'couponCardFLayout'");
  }

  /**
   * Clears the same ten fields that bind filled, so the target holds no view references
   * afterwards. Any use of these fields after this call hits a null.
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
    target.couponCardFLayout = null;
  }
}
