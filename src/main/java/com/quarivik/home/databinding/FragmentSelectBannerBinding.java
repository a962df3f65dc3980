/*
 * Binding class for fragment_select_banner that looks up no views and holds only the
 * SelectCourseViewModel variable. The static inflate overloads inflate
 * R.layout.fragment_select_banner through ViewDataBinding.inflateInternal, and bind wraps an
 * existing view through the mappers. The concrete subclass implements setViewModel, which is the
 * only way mViewModel gets set.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;

/**
 * Holds the views of fragment_select_banner. Banner slot of the select-course page (no view is looked up).
 */
public abstract class FragmentSelectBannerBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel has been called on the concrete binding.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  /**
   * Has no view parameters, since the layout has no views that bindings need to reach.
   */
  protected FragmentSelectBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and hands off to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set to false, root supplies layout params only and the view is not added
    // to it.
    return ViewDataBinding.<FragmentSelectBannerBinding>inflateInternal(inflater, R.layout.fragment_select_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so no layout params come from one.
    return ViewDataBinding.<FragmentSelectBannerBinding>inflateInternal(inflater, R.layout.fragment_select_banner, null, false, component);
  }

  public static FragmentSelectBannerBinding bind(@NonNull View view) {
    // The view must be the root of fragment_select_banner with its binding tag for the mappers to
    // accept it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the mapper handling this layout id returns a subclass of this type.
    return (FragmentSelectBannerBinding)bind(component, view, R.layout.fragment_select_banner);
  }
}
