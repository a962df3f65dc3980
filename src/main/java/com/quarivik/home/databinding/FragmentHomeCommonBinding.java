/*
 * Gives typed access to the common home fragment layout: a Banner, four RecyclerViews, a
 * LinearLayout, a ConstraintLayout with an ImageView and TextView, a NestedScrollView and an
 * EmptyViewWebPage, eleven views in all. It also offers a nullable HomeCommonViewModel slot. The
 * static inflate methods create the layout fragment_home_common and return its binding, and the
 * bind methods wrap a view already inflated from it. Each overload without a component argument
 * forwards to its component overload with DataBindingUtil's default component, so both paths end
 * in the same library call. A concrete subclass supplies the views in constructor order and
 * implements setViewModel, which getViewModel reads back.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.home.R;
import com.quarivik.home.main.recommend.HomeCommonViewModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.youth.banner.Banner;

public abstract class FragmentHomeCommonBinding extends ViewDataBinding {
  /**
   * These eleven fields are filled once in the constructor and, being final, cannot be swapped for
   * other views later.
   */
  @NonNull
  public final Banner bannerCommonFragment;

  @NonNull
  public final ConstraintLayout clDesRoot;

  @NonNull
  public final TextView homeCommonTvMvvm;

  @NonNull
  public final NestedScrollView homeCourseScrollableLayoutMvvm;

  @NonNull
  public final ImageView iconHomeCommonTvNoticeMvvm;

  @NonNull
  public final LinearLayout llSelectCapsuleArea;

  @NonNull
  public final RecyclerView rcvCommonCapsuleArea;

  @NonNull
  public final RecyclerView rcvCommonCapsuleAreaOne;

  @NonNull
  public final RecyclerView rcvCommonFragmentCourseList;

  @NonNull
  public final RecyclerView rcvCommonFragmentSubClass;

  @NonNull
  public final EmptyViewWebPage viewEmptyPageCommonFragment;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns this field
   * unchanged.
   */
  @Bindable
  protected HomeCommonViewModel mViewModel;

  protected FragmentHomeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerCommonFragment, ConstraintLayout clDesRoot, TextView homeCommonTvMvvm,
      NestedScrollView homeCourseScrollableLayoutMvvm, ImageView iconHomeCommonTvNoticeMvvm,
      LinearLayout llSelectCapsuleArea, RecyclerView rcvCommonCapsuleArea,
      RecyclerView rcvCommonCapsuleAreaOne, RecyclerView rcvCommonFragmentCourseList,
      RecyclerView rcvCommonFragmentSubClass, EmptyViewWebPage viewEmptyPageCommonFragment) {
    // The base class receives the number of observable fields to track before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCommonFragment = bannerCommonFragment;
    this.clDesRoot = clDesRoot;
    this.homeCommonTvMvvm = homeCommonTvMvvm;
    this.homeCourseScrollableLayoutMvvm = homeCourseScrollableLayoutMvvm;
    this.iconHomeCommonTvNoticeMvvm = iconHomeCommonTvNoticeMvvm;
    this.llSelectCapsuleArea = llSelectCapsuleArea;
    this.rcvCommonCapsuleArea = rcvCommonCapsuleArea;
    this.rcvCommonCapsuleAreaOne = rcvCommonCapsuleAreaOne;
    this.rcvCommonFragmentCourseList = rcvCommonFragmentCourseList;
    this.rcvCommonFragmentSubClass = rcvCommonFragmentSubClass;
    this.viewEmptyPageCommonFragment = viewEmptyPageCommonFragment;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeCommonViewModel viewModel);

  @Nullable
  public HomeCommonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root only lends layout parameters when attachToRoot is false; with true the inflated
    // tree is added to it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonBinding>inflateInternal(inflater, R.layout.fragment_home_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_ attributes are not resolved and the caller
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonBinding>inflateInternal(inflater, R.layout.fragment_home_common, null, false, component);
  }

  public static FragmentHomeCommonBinding bind(@NonNull View view) {
    // The view must be the root of fragment_home_common, because the lookup is by that layout's
    // resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-typed result returned for that layout id.
    return (FragmentHomeCommonBinding)bind(component, view, R.layout.fragment_home_common);
  }
}
