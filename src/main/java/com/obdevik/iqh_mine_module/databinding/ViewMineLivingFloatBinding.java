/*
 * Offers typed inflate and bind entry points for the view_mine_living_float layout. No child view
 * carries an id and no variable is declared, so the holder keeps only the root. The short
 * overloads look up DataBindingUtil's default component and delegate to the deprecated ones. Those
 * end in inflateInternal or ViewDataBinding.bind with this layout's resource id.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.iqh_mine_module.R;

/**
 * Abstract holder for view_mine_living_float: each field is the view of that id in the layout.
 */
public abstract class ViewMineLivingFloatBinding extends ViewDataBinding {
  protected ViewMineLivingFloatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMineLivingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineLivingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMineLivingFloatBinding>inflateInternal(inflater, R.layout.view_mine_living_float, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMineLivingFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineLivingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewMineLivingFloatBinding>inflateInternal(inflater, R.layout.view_mine_living_float, null, false, component);
  }

  public static ViewMineLivingFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMineLivingFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding that ViewDataBinding resolves for this layout id to this type.
    return (ViewMineLivingFloatBinding)bind(component, view, R.layout.view_mine_living_float);
  }
}
