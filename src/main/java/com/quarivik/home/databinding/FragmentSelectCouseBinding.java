/*
 * Declares the ten view fields of the main select-course layout and its static inflate and bind
 * entry points, with the mapping from the inflated views left to a subclass. Six FrameLayout
 * fields sit alongside the refresh layout, the scroll view, a bottom image and a
 * PromotionBannerView. Each inflate overload passes R.layout.fragment_select_couse to
 * ViewDataBinding.inflateInternal. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;
import com.quarivik.home.view.PromotionBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_select_couse. Select-course page: refresh layout over a scroll view of child fragment slots, bottom advert and promotion banner.
 */
public abstract class FragmentSelectCouseBinding extends ViewDataBinding {
  /**
   * This is the first constructor parameter, but the subclass reads it from slot 7 rather than
   * slot 1.
   */
  @NonNull
  public final FrameLayout flSelectCenterAdvert;

  @NonNull
  public final FrameLayout flSelectCourseClass;

  /**
   * flSelectCourseLive, flSelectCourseTopic and flSelectHotCourse fill slots 4, 5 and 6 in the
   * subclass, in that order.
   */
  @NonNull
  public final FrameLayout flSelectCourseLive;

  @NonNull
  public final FrameLayout flSelectCourseTopic;

  @NonNull
  public final FrameLayout flSelectHotCourse;

  /**
   * The top advertisement container takes slot 3 in the subclass, just after the scroll view.
   */
  @NonNull
  public final FrameLayout flSelectTopAdvertisement;

  @NonNull
  public final ImageView imgSelectCourseBottom;

  /**
   * This is slot 1 in the subclass, so it is the first id mapped after the root ConstraintLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshSelectCourse;

  /**
   * Maps to slot 2, between the refresh layout and the top advertisement container.
   */
  @NonNull
  public final NestedScrollView svNewSelectCourseList;

  /**
   * A custom view from com.quarivik.home.view that takes the last slot, 10.
   */
  @NonNull
  public final PromotionBannerView viewPromotion;

  /**
   * Holds whatever the subclass's setViewModel last stored, or null.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  protected FragmentSelectCouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSelectCenterAdvert,
      FrameLayout flSelectCourseClass,
      FrameLayout flSelectCourseLive,
      FrameLayout flSelectCourseTopic,
      FrameLayout flSelectHotCourse,
      FrameLayout flSelectTopAdvertisement,
      ImageView imgSelectCourseBottom,
      SmartRefreshLayout refreshSelectCourse,
      NestedScrollView svNewSelectCourseList,
      PromotionBannerView viewPromotion) {
    // The subclass passes 0 as the local field count, so the base class observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flSelectCenterAdvert = flSelectCenterAdvert;
    this.flSelectCourseClass = flSelectCourseClass;
    this.flSelectCourseLive = flSelectCourseLive;
    this.flSelectCourseTopic = flSelectCourseTopic;
    this.flSelectHotCourse = flSelectHotCourse;
    this.flSelectTopAdvertisement = flSelectTopAdvertisement;
    this.imgSelectCourseBottom = imgSelectCourseBottom;
    this.refreshSelectCourse = refreshSelectCourse;
    this.svNewSelectCourseList = svNewSelectCourseList;
    this.viewPromotion = viewPromotion;
  }

  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated ConstraintLayout
    // root.
    return ViewDataBinding.<FragmentSelectCouseBinding>inflateInternal(inflater, R.layout.fragment_select_couse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's XML layout params are not applied.
    return ViewDataBinding.<FragmentSelectCouseBinding>inflateInternal(inflater, R.layout.fragment_select_couse, null, false, component);
  }

  public static FragmentSelectCouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCouseBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view inflated from fragment_select_couse, because the cast assumes the
    // binding found for it is this type.
    return (FragmentSelectCouseBinding)bind(component, view, R.layout.fragment_select_couse);
  }
}
