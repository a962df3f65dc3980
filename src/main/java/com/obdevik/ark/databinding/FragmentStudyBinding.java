/*
 * Wraps an inflated fragment_study layout in a typed object that exposes five final view
 * references and holds a StudyCourseViewModel. Each factory resolves to one of two base calls,
 * both keyed by R.layout.fragment_study: ViewDataBinding.inflateInternal when a new view tree is
 * needed, or the base bind when a tree already exists. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the views in through the
 * protected constructor and implements setViewModel, which fills mViewModel for getViewModel to
 * return.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.obdevik.ark.R;
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel;

/**
 * Holds the views with ids from layout fragment_study, plus the bound StudyCourseViewModel. The
 * view fields are final and set once, in the constructor.
 */
public abstract class FragmentStudyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStudyTopMore;

  @NonNull
  public final FrameLayout rootEmptyPage;

  @NonNull
  public final TabLayout tlStudy;

  @NonNull
  public final EmptyViewWebPage viewEmptyPage;

  @NonNull
  public final ViewPager2 vpStudy;

  /**
   * Written only through the subclass's setViewModel; it stays null until a model is assigned,
   * which is why getViewModel is marked nullable.
   */
  @Bindable
  protected StudyCourseViewModel mViewModel;

  /**
   * The base receives _localFieldCount, the number of observable fields the subclass tracks. The
   * view arguments are stored exactly as passed, already cast by the subclass from its mapped
   * slots.
   */
  protected FragmentStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStudyTopMore, FrameLayout rootEmptyPage, TabLayout tlStudy,
      EmptyViewWebPage viewEmptyPage, ViewPager2 vpStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStudyTopMore = imgStudyTopMore;
    this.rootEmptyPage = rootEmptyPage;
    this.tlStudy = tlStudy;
    this.viewEmptyPage = viewEmptyPage;
    this.vpStudy = vpStudy;
  }

  public abstract void setViewModel(@Nullable StudyCourseViewModel viewModel);

  @Nullable
  public StudyCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent installed, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the returned root is not
    // yet added to it.
    return ViewDataBinding.<FragmentStudyBinding>inflateInternal(inflater, R.layout.fragment_study, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root without parent layout params
    // until the caller adds it.
    return ViewDataBinding.<FragmentStudyBinding>inflateInternal(inflater, R.layout.fragment_study, null, false, component);
  }

  public static FragmentStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view tree instead of inflating, using the binding class registered for
    // R.layout.fragment_study.
    return (FragmentStudyBinding)bind(component, view, R.layout.fragment_study);
  }
}
