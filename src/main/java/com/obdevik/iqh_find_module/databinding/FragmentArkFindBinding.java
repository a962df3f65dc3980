/*
 * Declares typed references to the fifteen views of the fragment_ark_find layout and a bindable
 * FindHomeViewModel slot, and offers the static entry points that create a binding. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with R.layout.fragment_ark_find.
 * The concrete subclass supplies the views through the protected constructor and implements
 * setViewModel. The view fields are final, so they are fixed once construction ends.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.R;

/**
 * Binding for R.layout.fragment_ark_find: Find tab: title, banner, section tabs, five section frames, back-to-top, empty page.
 */
public abstract class FragmentArkFindBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.youth.banner.Banner bannerFindHome;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFindRoot;

  @NonNull
  public final android.widget.FrameLayout flMainFindIndex0;

  @NonNull
  public final android.widget.FrameLayout flMainFindIndex1;

  @NonNull
  public final android.widget.FrameLayout flMainFindIndex2;

  @NonNull
  public final android.widget.FrameLayout flMainFindIndex3;

  @NonNull
  public final android.widget.FrameLayout flMainFindIndex4;

  @NonNull
  public final android.widget.LinearLayout flMainFindIndexRoot;

  @NonNull
  public final android.widget.ImageView imgFindReturnTop;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollViewCourse;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshFind;

  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabArkFindMain;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final com.ixnotix.commonui.EmptyViewWebPage viewEmptyPage;

  @Bindable
  protected com.obdevik.find.home.FindHomeViewModel mViewModel;

  /**
   * Takes each view already cast by the subclass from its mapped array; _localFieldCount is the
   * number of observable fields the binding may watch and goes straight to ViewDataBinding.
   */
  protected FragmentArkFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      com.youth.banner.Banner bannerFindHome,
      androidx.constraintlayout.widget.ConstraintLayout clFindRoot,
      android.widget.FrameLayout flMainFindIndex0,
      android.widget.FrameLayout flMainFindIndex1,
      android.widget.FrameLayout flMainFindIndex2,
      android.widget.FrameLayout flMainFindIndex3,
      android.widget.FrameLayout flMainFindIndex4,
      android.widget.LinearLayout flMainFindIndexRoot,
      android.widget.ImageView imgFindReturnTop,
      androidx.core.widget.NestedScrollView scrollViewCourse,
      com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshFind,
      com.flyco.tablayout.SlidingTabLayout tabArkFindMain,
      android.widget.LinearLayout titleLayout,
      com.ixnotix.commonui.EmptyViewWebPage viewEmptyPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerFindHome = bannerFindHome;
    this.clFindRoot = clFindRoot;
    this.flMainFindIndex0 = flMainFindIndex0;
    this.flMainFindIndex1 = flMainFindIndex1;
    this.flMainFindIndex2 = flMainFindIndex2;
    this.flMainFindIndex3 = flMainFindIndex3;
    this.flMainFindIndex4 = flMainFindIndex4;
    this.flMainFindIndexRoot = flMainFindIndexRoot;
    this.imgFindReturnTop = imgFindReturnTop;
    this.scrollViewCourse = scrollViewCourse;
    this.swipeRefreshFind = swipeRefreshFind;
    this.tabArkFindMain = tabArkFindMain;
    this.titleLayout = titleLayout;
    this.viewEmptyPage = viewEmptyPage;
  }

  /**
   * Implemented by the subclass, where storing the model does not trigger a rebind.
   */
  public abstract void setViewModel(@Nullable com.obdevik.find.home.FindHomeViewModel viewModel);

  @Nullable
  public com.obdevik.find.home.FindHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot true the inflated tree is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_ark_find and returns the binding made for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentArkFindBinding>inflateInternal(inflater, R.layout.fragment_ark_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout parameters and is attached nowhere,
    // so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkFindBinding>inflateInternal(inflater, R.layout.fragment_ark_find, null, false, component);
  }

  public static FragmentArkFindBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ark_find, since the library's bind
    // picks the binding class by that layout id.
    return (FragmentArkFindBinding)bind(component, view, R.layout.fragment_ark_find);
  }
}
