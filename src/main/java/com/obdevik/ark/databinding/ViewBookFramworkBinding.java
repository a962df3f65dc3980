/*
 * Exposes TextView tvFrameWork from layout view_book_framwork and the usual factory methods.
 * Callers pick inflate to create fresh views, with or without a parent, or bind to attach to views
 * already inflated. Each path without an explicit component first looks up
 * DataBindingUtil.getDefaultComponent(), and only the component-taking overloads use the layout
 * id.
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
 * Holds the views with ids from layout view_book_framwork. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookFramworkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFrameWork;

  /**
   * _localFieldCount is forwarded unchanged; it is 0 from the implementation in this package.
   */
  protected ViewBookFramworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFrameWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFrameWork = tvFrameWork;
  }

  @NonNull
  public static ViewBookFramworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookFramworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookFramworkBinding>inflateInternal(inflater, R.layout.view_book_framwork, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookFramworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookFramworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns an unattached root, the same result as inflate(inflater) with
    // the default component.
    return ViewDataBinding.<ViewBookFramworkBinding>inflateInternal(inflater, R.layout.view_book_framwork, null, false, component);
  }

  public static ViewBookFramworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookFramworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, rather than anything read from view, chooses the binding class, so view is
    // expected to be a view_book_framwork root.
    return (ViewBookFramworkBinding)bind(component, view, R.layout.view_book_framwork);
  }
}
