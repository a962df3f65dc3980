/*
 * Binding for the widget_tips_toast layout, holding one TextView, tipToastTxt. Its inflate
 * overloads end in ViewDataBinding.inflateInternal and its bind overloads end in
 * ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() filling in when no component is
 * given. DataBinderMapperImpl builds WidgetTipsToastBindingImpl for this layout.
 */
package com.obdevik.iqh_common_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_common_module.R;

public abstract class WidgetTipsToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipToastTxt;

  /**
   * Protected, so only a subclass passes in the found TextView and the local field count.
   */
  protected WidgetTipsToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipToastTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipToastTxt = tipToastTxt;
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the caller to attach getRoot().
    return ViewDataBinding.<WidgetTipsToastBinding>inflateInternal(inflater, R.layout.widget_tips_toast, null, false, component);
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetTipsToastBinding>inflateInternal(inflater, R.layout.widget_tips_toast, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetTipsToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetTipsToastBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws through DataBinderMapperImpl unless the view's tag is "layout/widget_tips_toast_0"; a
    // null tag throws as well.
    return (WidgetTipsToastBinding)bind(component, view, R.layout.widget_tips_toast);
  }
}
