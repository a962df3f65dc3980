/*
 * Gives typed access to the views of activity_main and holds the MainViewModel variable. The
 * static inflate overloads inflate R.layout.activity_main through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that has already been inflated. Both paths reach
 * DataBinderMapperImpl, which builds ActivityMainBindingImpl once the root tag matches. The Impl
 * class fills the view fields in its constructor and implements setViewModel.
 */
package com.qh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qh.main.R;
import com.qh.main.activity.main.MainViewModel;
import com.qh.main.view.AdaptiveMainNavView;
import com.qh.main.view.StudySessionFloatView;

/**
 * Holds the views of activity_main. Main tab host: page container, adaptive navigation, live-today badge, study-session float and the debug environment button.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSwitchBaseUrl;

  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final FrameLayout flSwitchBaseUrl;

  @NonNull
  public final AdaptiveMainNavView mainNavigation;

  @NonNull
  public final StudySessionFloatView studySessionFloat;

  @NonNull
  public final TextView todayHaveClass;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until that method
   * has been called.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view arguments are the ones the subclass takes from its mapped bindings array.
   * _localFieldCount is the number of observable fields it tracks, and ActivityMainBindingImpl
   * passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSwitchBaseUrl,
      FrameLayout flHome,
      FrameLayout flSwitchBaseUrl,
      AdaptiveMainNavView mainNavigation,
      StudySessionFloatView studySessionFloat,
      TextView todayHaveClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchBaseUrl = btnSwitchBaseUrl;
    this.flHome = flHome;
    this.flSwitchBaseUrl = flSwitchBaseUrl;
    this.mainNavigation = mainNavigation;
    this.studySessionFloat = studySessionFloat;
    this.todayHaveClass = todayHaveClass;
  }

  /**
   * The implementation stores the model in mViewModel; null is accepted.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot set to false, the inflated view still takes its layout
    // params from root but is not added to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached to one.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The view must be the root of activity_main and carry its binding tag, or the mapper throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the base bind, which asks the registered mappers; the cast holds because
    // DataBinderMapperImpl returns ActivityMainBindingImpl for this layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
