/*
 * Declares the typed handle for layout view_book_video_float, with final fields for three
 * ImageViews, a LinearLayout and a TextView. Inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.view_book_video_float, and bind overloads call the
 * base bind with the same id. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obdevik.ark.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout view_book_video_float. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookVideoFloatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFloatCenterIcon;

  @NonNull
  public final android.widget.ImageView ivFloatLeftIcon;

  @NonNull
  public final android.widget.ImageView ivFloatRightIcon;

  @NonNull
  public final android.widget.LinearLayout llFloatRoot;

  @NonNull
  public final android.widget.TextView tvFloatMessage;

  /**
   * Parameters follow field-name order. ivFloatCenterIcon, ivFloatLeftIcon and ivFloatRightIcon
   * are all ImageView, so a swapped argument would compile yet bind the wrong icon.
   */
  protected ViewBookVideoFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFloatCenterIcon,
      android.widget.ImageView ivFloatLeftIcon,
      android.widget.ImageView ivFloatRightIcon,
      android.widget.LinearLayout llFloatRoot,
      android.widget.TextView tvFloatMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloatCenterIcon = ivFloatCenterIcon;
    this.ivFloatLeftIcon = ivFloatLeftIcon;
    this.ivFloatRightIcon = ivFloatRightIcon;
    this.llFloatRoot = llFloatRoot;
    this.tvFloatMessage = tvFloatMessage;
  }

  @NonNull
  public static ViewBookVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload taking a component, using the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ViewBookVideoFloatBinding>inflateInternal(inflater, R.layout.view_book_video_float, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookVideoFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view stays detached until the caller adds it.
    return ViewDataBinding.<ViewBookVideoFloatBinding>inflateInternal(inflater, R.layout.view_book_video_float, null, false, component);
  }

  public static ViewBookVideoFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookVideoFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result, so view must be the root of a view_book_video_float layout.
    return (ViewBookVideoFloatBinding)bind(component, view, R.layout.view_book_video_float);
  }
}
