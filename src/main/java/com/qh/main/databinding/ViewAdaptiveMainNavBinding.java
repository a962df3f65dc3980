/*
 * Gives typed access to the views of view_adaptive_main_nav: the head image, the user name, the
 * user and menu containers, and the root. The layout declares no variables, so the class has only
 * view fields and static factories. inflate inflates R.layout.view_adaptive_main_nav through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree; both rely on
 * DataBinderMapperImpl to build ViewAdaptiveMainNavBindingImpl.
 */
package com.qh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qh.main.R;

/**
 * Holds the views of view_adaptive_main_nav. Adaptive navigation: user header (side mode) and the menu item container.
 */
public abstract class ViewAdaptiveMainNavBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout navRoot;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userContainer;

  /**
   * The Impl subclass passes the views in this parameter order after casting them from its
   * bindings array. navRoot is the root view itself, not a child of it.
   */
  protected ViewAdaptiveMainNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadImg,
      LinearLayout menuContainer,
      LinearLayout navRoot,
      TextView tvUserName,
      LinearLayout userContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadImg = ivHeadImg;
    this.menuContainer = menuContainer;
    this.navRoot = navRoot;
    this.tvUserName = tvUserName;
    this.userContainer = userContainer;
  }

  @NonNull
  public static ViewAdaptiveMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and hands off to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdaptiveMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root straight away; with false,
    // root only supplies layout params.
    return ViewDataBinding.<ViewAdaptiveMainNavBinding>inflateInternal(inflater, R.layout.view_adaptive_main_nav, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAdaptiveMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdaptiveMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied.
    return ViewDataBinding.<ViewAdaptiveMainNavBinding>inflateInternal(inflater, R.layout.view_adaptive_main_nav, null, false, component);
  }

  public static ViewAdaptiveMainNavBinding bind(@NonNull View view) {
    // The view must be the root of view_adaptive_main_nav with its "_0" tag; the mapper throws on
    // any other tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdaptiveMainNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl returns ViewAdaptiveMainNavBindingImpl for this
    // layout id.
    return (ViewAdaptiveMainNavBinding)bind(component, view, R.layout.view_adaptive_main_nav);
  }
}
