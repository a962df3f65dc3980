/*
 * Declares the typed handle for the view_float_window layout, with two ConstraintLayouts, two
 * ImageViews, a RelativeLayout and a plain View as public final fields. inflate creates the tree
 * from that layout and bind wraps an existing one. Either way, the concrete subclass resolves the
 * views and passes them to the protected constructor. The layout's top view is not among these
 * fields, so callers reach it through getRoot().
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

public abstract class ViewFloatWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDisplayContainerTop;

  @NonNull
  public final ConstraintLayout clFloatWindow;

  @NonNull
  public final ImageView ivDisplayContainerClose;

  @NonNull
  public final ImageView ivDisplayContainerReturn;

  @NonNull
  public final RelativeLayout rlDisplayContainer;

  @NonNull
  public final View viewDisplayContainerBottom;

  /**
   * clFloatWindow is slot 1, directly under the top view, and clDisplayContainerTop is slot 3.
   * Arguments must arrive already cast to these types.
   */
  protected ViewFloatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDisplayContainerTop, ConstraintLayout clFloatWindow,
      ImageView ivDisplayContainerClose, ImageView ivDisplayContainerReturn,
      RelativeLayout rlDisplayContainer, View viewDisplayContainerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDisplayContainerTop = clDisplayContainerTop;
    this.clFloatWindow = clFloatWindow;
    this.ivDisplayContainerClose = ivDisplayContainerClose;
    this.ivDisplayContainerReturn = ivDisplayContainerReturn;
    this.rlDisplayContainer = rlDisplayContainer;
    this.viewDisplayContainerBottom = viewDisplayContainerBottom;
  }

  /**
   * With attachToRoot true the tree is added to root, which also supplies the top view's layout
   * params.
   */
  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always wraps view_float_window.
    return ViewDataBinding.<ViewFloatWindowBinding>inflateInternal(inflater, R.layout.view_float_window, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the tree stays unattached and the layout params declared on the top
   * view are not resolved.
   */
  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFloatWindowBinding>inflateInternal(inflater, R.layout.view_float_window, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from view_float_window, using the default component.
   */
  public static ViewFloatWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFloatWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.view_float_window.
    return (ViewFloatWindowBinding)bind(component, view, R.layout.view_float_window);
  }
}
