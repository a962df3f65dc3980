/*
 * Exposes the 23 views of the view_vertical_live_recommend_pop layout as public final fields, so
 * callers fill and show them directly without findViewById. The layout contains three
 * ConstraintLayout sections whose fields are named course, coupon and form roots, under one
 * LinearLayout root. The static inflate and bind methods pass the layout id to the data binding
 * library. The library creates the concrete binding, whose constructor hands every view to this
 * class's constructor. No variables or expressions are declared, so all content must be set in
 * code through these fields.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixnotix.commonui.MediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

/**
 * Recommendation card of the live room in portrait: course/package, coupon or form (LiveRecommendView).
 */
public abstract class ViewVerticalLiveRecommendPopBinding extends ViewDataBinding {
  /**
   * A LinearLayout, not a button widget, found at slot 7 of the bindings array.
   */
  @NonNull
  public final LinearLayout btnVerticalLiveRecommendPopCourseGo;
  /**
   * ImageView at slot 18, directly after the coupon close view at 17.
   */
  @NonNull
  public final ImageView btnVerticalLiveRecommendPopGo;
  /**
   * Coupon section root at slot 8; its text views and close view occupy slots 9 to 17.
   */
  @NonNull
  public final ConstraintLayout clVerticalLiveRecommendCouponRoot;
  /**
   * Course section root at slot 1; its picture, name, price views, close and go views follow at
   * slots 2 to 7.
   */
  @NonNull
  public final ConstraintLayout clVerticalLiveRecommendCourseRoot;
  /**
   * Root view of the whole layout at slot 0, typed as LinearLayout; the concrete binding clears
   * its tag and stores itself on it.
   */
  @NonNull
  public final LinearLayout clVerticalLiveRecommendPopRoot;
  /**
   * Close view of the coupon section, slot 17.
   */
  @NonNull
  public final ImageView icVerticalLiveRecommendPopCouponClose;
  /**
   * Close view of the course section, slot 6.
   */
  @NonNull
  public final ImageView icVerticalLiveRecommendPopCourseClose;
  /**
   * RoundedImageView from the makeramen rounded image library, slot 2.
   */
  @NonNull
  public final RoundedImageView ivVerticalLiveRecommendCoursePic;
  /**
   * Close view of the form section, slot 22, the last slot.
   */
  @NonNull
  public final ImageView liveFormRecommendClose;
  @NonNull
  public final TextView liveFormRecommendFill;
  @NonNull
  public final TextView liveFormRecommendName;
  /**
   * Form section root at slot 19; its name, fill and close views follow at slots 20, 21 and 22.
   */
  @NonNull
  public final ConstraintLayout liveFormRecommendRoot;
  /**
   * Slot 5, directly after tvActivityPriceTag at slot 4.
   */
  @NonNull
  public final TextView tvActivityPrice;
  @NonNull
  public final TextView tvActivityPriceTag;
  /**
   * MediumBoldTextView comes from the shared commonui module; four coupon fields and the course
   * name use it.
   */
  @NonNull
  public final MediumBoldTextView tvVerticalLiveRecommendCouponDiscount;
  @NonNull
  public final MediumBoldTextView tvVerticalLiveRecommendCouponDiscountTag;
  @NonNull
  public final TextView tvVerticalLiveRecommendCouponFull;
  @NonNull
  public final MediumBoldTextView tvVerticalLiveRecommendCouponName;
  @NonNull
  public final MediumBoldTextView tvVerticalLiveRecommendCouponPriceTag;
  @NonNull
  public final TextView tvVerticalLiveRecommendCouponTag;
  /**
   * Slot 11, between the coupon full text at 10 and the coupon price tag at 12.
   */
  @NonNull
  public final TextView tvVerticalLiveRecommendCouponTime;
  @NonNull
  public final MediumBoldTextView tvVerticalLiveRecommendCourseName;
  /**
   * Slot 16, between the coupon tag at 15 and the coupon close at 17.
   */
  @NonNull
  public final TextView tvVerticalLiveRecommendPopNew;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass passes each view
   * by slot number; for example, bindings[7] comes first.
   */
  protected ViewVerticalLiveRecommendPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnVerticalLiveRecommendPopCourseGo, ImageView btnVerticalLiveRecommendPopGo, ConstraintLayout clVerticalLiveRecommendCouponRoot, ConstraintLayout clVerticalLiveRecommendCourseRoot, LinearLayout clVerticalLiveRecommendPopRoot, ImageView icVerticalLiveRecommendPopCouponClose, ImageView icVerticalLiveRecommendPopCourseClose, RoundedImageView ivVerticalLiveRecommendCoursePic, ImageView liveFormRecommendClose, TextView liveFormRecommendFill, TextView liveFormRecommendName, ConstraintLayout liveFormRecommendRoot, TextView tvActivityPrice, TextView tvActivityPriceTag, MediumBoldTextView tvVerticalLiveRecommendCouponDiscount, MediumBoldTextView tvVerticalLiveRecommendCouponDiscountTag, TextView tvVerticalLiveRecommendCouponFull, MediumBoldTextView tvVerticalLiveRecommendCouponName, MediumBoldTextView tvVerticalLiveRecommendCouponPriceTag, TextView tvVerticalLiveRecommendCouponTag, TextView tvVerticalLiveRecommendCouponTime, MediumBoldTextView tvVerticalLiveRecommendCourseName, TextView tvVerticalLiveRecommendPopNew) {
    // The concrete subclass passes 0 as the local field count, because the layout observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerticalLiveRecommendPopCourseGo = btnVerticalLiveRecommendPopCourseGo;
    this.btnVerticalLiveRecommendPopGo = btnVerticalLiveRecommendPopGo;
    this.clVerticalLiveRecommendCouponRoot = clVerticalLiveRecommendCouponRoot;
    this.clVerticalLiveRecommendCourseRoot = clVerticalLiveRecommendCourseRoot;
    this.clVerticalLiveRecommendPopRoot = clVerticalLiveRecommendPopRoot;
    this.icVerticalLiveRecommendPopCouponClose = icVerticalLiveRecommendPopCouponClose;
    this.icVerticalLiveRecommendPopCourseClose = icVerticalLiveRecommendPopCourseClose;
    this.ivVerticalLiveRecommendCoursePic = ivVerticalLiveRecommendCoursePic;
    this.liveFormRecommendClose = liveFormRecommendClose;
    this.liveFormRecommendFill = liveFormRecommendFill;
    this.liveFormRecommendName = liveFormRecommendName;
    this.liveFormRecommendRoot = liveFormRecommendRoot;
    this.tvActivityPrice = tvActivityPrice;
    this.tvActivityPriceTag = tvActivityPriceTag;
    this.tvVerticalLiveRecommendCouponDiscount = tvVerticalLiveRecommendCouponDiscount;
    this.tvVerticalLiveRecommendCouponDiscountTag = tvVerticalLiveRecommendCouponDiscountTag;
    this.tvVerticalLiveRecommendCouponFull = tvVerticalLiveRecommendCouponFull;
    this.tvVerticalLiveRecommendCouponName = tvVerticalLiveRecommendCouponName;
    this.tvVerticalLiveRecommendCouponPriceTag = tvVerticalLiveRecommendCouponPriceTag;
    this.tvVerticalLiveRecommendCouponTag = tvVerticalLiveRecommendCouponTag;
    this.tvVerticalLiveRecommendCouponTime = tvVerticalLiveRecommendCouponTime;
    this.tvVerticalLiveRecommendCourseName = tvVerticalLiveRecommendCourseName;
    this.tvVerticalLiveRecommendPopNew = tvVerticalLiveRecommendPopNew;
  }

  @NonNull
  public static ViewVerticalLiveRecommendPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVerticalLiveRecommendPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ViewVerticalLiveRecommendPopBinding>inflateInternal(inflater, R.layout.view_vertical_live_recommend_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVerticalLiveRecommendPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVerticalLiveRecommendPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's layout_* attributes take effect only once the view
    // is added to a parent.
    return ViewDataBinding.<ViewVerticalLiveRecommendPopBinding>inflateInternal(inflater, R.layout.view_vertical_live_recommend_pop, null, false, component);
  }

  public static ViewVerticalLiveRecommendPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVerticalLiveRecommendPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_vertical_live_recommend_pop layout; the
    // generic result is cast to this type.
    return (ViewVerticalLiveRecommendPopBinding)bind(component, view, R.layout.view_vertical_live_recommend_pop);
  }
}
