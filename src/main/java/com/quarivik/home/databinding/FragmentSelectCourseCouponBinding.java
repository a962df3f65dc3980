/*
 * Declares the seven view fields of the coupon layout and the static inflate and bind entry
 * points, with the concrete mapping left to a subclass. Each field is final and assigned once in
 * the constructor from the views that the subclass supplies. The inflate overloads pass
 * R.layout.fragment_select_course_coupon to ViewDataBinding.inflateInternal. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;

/**
 * Holds the views of fragment_select_course_coupon. Coupon advert of the select-course page: picture, countdown and claim button.
 */
public abstract class FragmentSelectCourseCouponBinding extends ViewDataBinding {
  /**
   * This is a child of the layout's root, not the root itself; the subclass keeps the outer
   * LinearLayout separately.
   */
  @NonNull
  public final ConstraintLayout clSelectCourseCouponRoot;

  @NonNull
  public final ImageView imgSelectCourseCoupon;

  /**
   * In the subclass this view comes from the last slot, 7, even though it is the third parameter
   * here.
   */
  @NonNull
  public final ImageView imgSelectCourseSubmit;

  /**
   * The day, hour, minute and second text views are only held here; nothing in this class writes
   * text to them.
   */
  @NonNull
  public final TextView tvSelectCourseCouponDay;

  @NonNull
  public final TextView tvSelectCourseCouponHour;

  @NonNull
  public final TextView tvSelectCourseCouponMin;

  @NonNull
  public final TextView tvSelectCourseCouponSs;

  /**
   * Remains null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  protected FragmentSelectCourseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSelectCourseCouponRoot,
      ImageView imgSelectCourseCoupon,
      ImageView imgSelectCourseSubmit,
      TextView tvSelectCourseCouponDay,
      TextView tvSelectCourseCouponHour,
      TextView tvSelectCourseCouponMin,
      TextView tvSelectCourseCouponSs) {
    // The subclass passes 0 as the local field count, so the base class watches no observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectCourseCouponRoot = clSelectCourseCouponRoot;
    this.imgSelectCourseCoupon = imgSelectCourseCoupon;
    this.imgSelectCourseSubmit = imgSelectCourseSubmit;
    this.tvSelectCourseCouponDay = tvSelectCourseCouponDay;
    this.tvSelectCourseCouponHour = tvSelectCourseCouponHour;
    this.tvSelectCourseCouponMin = tvSelectCourseCouponMin;
    this.tvSelectCourseCouponSs = tvSelectCourseCouponSs;
  }

  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectCourseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component, which is the same as calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params, and the returned binding's root
    // still has to be added by the caller.
    return ViewDataBinding.<FragmentSelectCourseCouponBinding>inflateInternal(inflater, R.layout.fragment_select_course_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCourseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view's XML layout params are dropped.
    return ViewDataBinding.<FragmentSelectCourseCouponBinding>inflateInternal(inflater, R.layout.fragment_select_course_coupon, null, false, component);
  }

  public static FragmentSelectCourseCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCourseCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_select_course_coupon for the cast to match the binding
    // that is found.
    return (FragmentSelectCourseCouponBinding)bind(component, view, R.layout.fragment_select_course_coupon);
  }
}
