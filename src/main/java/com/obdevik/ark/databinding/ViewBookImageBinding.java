/*
 * Gives typed access to ImageView ivBookImage in layout view_book_image, plus inflate and bind
 * factories. The convenience overloads supply DataBindingUtil.getDefaultComponent() and forward.
 * The component-taking inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.view_book_image, and bind forwards the view and layout id to ViewDataBinding.bind.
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
 * Holds the views with ids from layout view_book_image. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBookImage;

  /**
   * _localFieldCount sizes the base class's table of observed fields; a binding that observes
   * nothing receives 0.
   */
  protected ViewBookImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBookImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookImage = ivBookImage;
  }

  @NonNull
  public static ViewBookImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewBookImageBinding>inflateInternal(inflater, R.layout.view_book_image, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<ViewBookImageBinding>inflateInternal(inflater, R.layout.view_book_image, null, false, component);
  }

  public static ViewBookImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for view, and the result is cast to this type.
    return (ViewBookImageBinding)bind(component, view, R.layout.view_book_image);
  }
}
