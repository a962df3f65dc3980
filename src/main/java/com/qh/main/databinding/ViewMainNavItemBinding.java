/*
 * Gives typed access to the views of view_main_nav_item: the icon, the bubble image and the title
 * text. The layout has no variables, so the class holds only view fields and the static factories.
 * inflate inflates R.layout.view_main_nav_item through ViewDataBinding.inflateInternal, and bind
 * wraps an existing item view; both rely on DataBinderMapperImpl to build
 * ViewMainNavItemBindingImpl.
 */
package com.qh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qh.main.R;

/**
 * Holds the views of view_main_nav_item. One navigation item: icon, optional bubble and title.
 */
public abstract class ViewMainNavItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuBubble;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * The Impl subclass supplies these views cast from its bindings array. The root LinearLayout has
   * no public field here.
   */
  protected ViewMainNavItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuBubble,
      ImageView ivMenuIcon,
      TextView tvMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuBubble = ivMenuBubble;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuTitle = tvMenuTitle;
  }

  @NonNull
  public static ViewMainNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and hands off to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set to false, root supplies layout params but the item is not added to it;
    // the caller adds it to a container itself.
    return ViewDataBinding.<ViewMainNavItemBinding>inflateInternal(inflater, R.layout.view_main_nav_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied to the item root.
    return ViewDataBinding.<ViewMainNavItemBinding>inflateInternal(inflater, R.layout.view_main_nav_item, null, false, component);
  }

  public static ViewMainNavItemBinding bind(@NonNull View view) {
    // The view must be the root of view_main_nav_item and carry its "_0" tag, or the mapper
    // throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainNavItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl returns ViewMainNavItemBindingImpl for this
    // layout id.
    return (ViewMainNavItemBinding)bind(component, view, R.layout.view_main_nav_item);
  }
}
