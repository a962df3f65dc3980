/*
 * A generated ButterKnife binder that connects MyCouponsActivity's view fields to views in its
 * inflated layout. bind looks up each view by resource id in the source through the Finder, casts
 * it to the field's declared type, and assigns it directly onto the target. unbind sets the same
 * fields back to null. The activity calls ButterKnife.bind(this) after setContentView, so the
 * layout must already contain every id used here. Because the fields are written directly, they
 * cannot be private in the activity, and this class must sit in the same package.
 */
package com.talrivel.qh.activity.personal.coupons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnotix.commonui.AutoRadioGroup;
import com.talrivel.qh.R;

/**
 * The type parameter T lets a subclass of MyCouponsActivity reuse this binder, since every
 * assignment needs only the fields declared on MyCouponsActivity.
 */
public class MyCouponsActivity$$ViewBinder<T extends com.talrivel.qh.activity.personal.coupons.MyCouponsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Binds all seventeen fields in one pass. Every lookup is required, so a missing id or a view
     * of the wrong type stops binding with an error that includes the quoted field description,
     * and any fields after that one are left unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView returns a plain View and castView narrows it to RadioButton. The id and
        // the description are passed to both calls so that either step can report which field
        // failed.
        target.rbTabCoupon = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.rb_tab_coupon, "field 'rbTabCoupon'"), R.id.rb_tab_coupon, "field 'rbTabCoupon'");
        target.rbTabVouchers = (RadioButton) finder.castView((View) finder.findRequiredView(
                source, R.id.rb_tab_vouchers, "field 'rbTabVouchers'"), R.id.rb_tab_vouchers, "field 'rbTabVouchers'");
        // The activity treats this AutoRadioGroup as a RadioGroup, both for its checked-change
        // listener and for getChildAt, so the view found here must support both uses.
        target.rgBuyCourseCard = (AutoRadioGroup) finder.castView((View) finder.findRequiredView(
                source, R.id.rg_buycoursecard, "field 'rgBuyCourseCard'"),
                R.id.rg_buycoursecard, "field 'rgBuyCourseCard'");
        target.select_no_use = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.select_no_use, "field 'select_no_use'"), R.id.select_no_use, "field 'select_no_use'");
        target.textUnusedtext = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.text_unusedtext, "field 'textUnusedtext'"), R.id.text_unusedtext, "field 'textUnusedtext'");
        target.tabUnusedLine = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.tab_unused_line, "field 'tabUnusedLine'"),
                R.id.tab_unused_line, "field 'tabUnusedLine'");
        target.tabUnusedlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_unusedlayout,
                "field 'tabUnusedlayout'"), R.id.tab_unusedlayout, "field 'tabUnusedlayout'");
        target.textUsedtext = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.text_usedtext, "field 'textUsedtext'"), R.id.text_usedtext, "field 'textUsedtext'");
        target.tabUsedLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tab_used_line,
                "field 'tabUsedLine'"), R.id.tab_used_line, "field 'tabUsedLine'");
        target.tabUsedlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_usedlayout,
                "field 'tabUsedlayout'"), R.id.tab_usedlayout, "field 'tabUsedlayout'");
        target.textExpiredtext = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.text_expiredtext, "field 'textExpiredtext'"), R.id.text_expiredtext, "field 'textExpiredtext'");
        target.tabExpiredLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tab_expired_line,
                "field 'tabExpiredLine'"), R.id.tab_expired_line, "field 'tabExpiredLine'");
        target.tabExpiredlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_expiredlayout,
                "field 'tabExpiredlayout'"), R.id.tab_expiredlayout, "field 'tabExpiredlayout'");
        target.couponCardFLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.couponCardFLayout,
                "field 'couponCardFLayout'"), R.id.couponCardFLayout, "field 'couponCardFLayout'");
        target.titleBack = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
        target.titleRight = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.title_right, "field 'titleRight'"), R.id.title_right, "field 'titleRight'");
        target.img = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity stops holding view references.
     * Any of these fields used after this point is null.
     */
    @Override
    public void unbind(T target) {
        target.rbTabCoupon = null;
        target.rbTabVouchers = null;
        target.rgBuyCourseCard = null;
        target.select_no_use = null;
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
        target.titleBack = null;
        target.titleRight = null;
        target.img = null;
    }
}
