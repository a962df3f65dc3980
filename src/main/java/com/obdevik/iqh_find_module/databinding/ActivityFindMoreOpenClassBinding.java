/*
 * Abstract binding for the more-open-classes activity layout, holding its view model for the
 * concrete subclass that supplies setViewModel. Every inflate overload ends in inflateInternal
 * with R.layout.activity_find_more_open_class. The overloads without a component pass the app's
 * default DataBindingComponent. bind wraps a view that already exists instead of inflating one.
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
 * Binding for R.layout.activity_find_more_open_class: More free classes (the page itself is drawn in Compose).
 */
public abstract class ActivityFindMoreOpenClassBinding extends ViewDataBinding {
  @Bindable
  protected com.obdevik.find.freeclass.DataPackageViewModel mViewModel;

  protected ActivityFindMoreOpenClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.freeclass.DataPackageViewModel viewModel);

  @Nullable
  public com.obdevik.find.freeclass.DataPackageViewModel getViewModel() {
    // Returns the last stored model, null until setViewModel stores one.
    return mViewModel;
  }

  @NonNull
  public static ActivityFindMoreOpenClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindMoreOpenClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityFindMoreOpenClassBinding>inflateInternal(inflater, R.layout.activity_find_more_open_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindMoreOpenClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindMoreOpenClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the views detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityFindMoreOpenClassBinding>inflateInternal(inflater, R.layout.activity_find_more_open_class, null, false, component);
  }

  public static ActivityFindMoreOpenClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindMoreOpenClassBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout; the result is cast to this type.
    return (ActivityFindMoreOpenClassBinding)bind(component, view, R.layout.activity_find_more_open_class);
  }
}
