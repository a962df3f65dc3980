/*
 * Holds the RecyclerView with id rcv_book_video_list from the dialog_book_video_list layout and
 * offers static inflate and bind helpers. Each helper without a component argument forwards
 * DataBindingUtil's default component to a deprecated overload. That overload passes
 * R.layout.dialog_book_video_list to ViewDataBinding to build the concrete binding.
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
 * Holds the views with ids from layout dialog_book_video_list. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookVideoListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvBookVideoList;

  /**
   * Receives the RecyclerView already cast by the subclass and sets the field once here.
   */
  protected DialogBookVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvBookVideoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvBookVideoList = rcvBookVideoList;
  }

  @NonNull
  public static DialogBookVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater still uses root for the inflated
    // view's layout params.
    return ViewDataBinding.<DialogBookVideoListBinding>inflateInternal(inflater, R.layout.dialog_book_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBookVideoListBinding>inflateInternal(inflater, R.layout.dialog_book_video_list, null, false, component);
  }

  public static DialogBookVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under this layout id and casts it to this type.
    return (DialogBookVideoListBinding)bind(component, view, R.layout.dialog_book_video_list);
  }
}
