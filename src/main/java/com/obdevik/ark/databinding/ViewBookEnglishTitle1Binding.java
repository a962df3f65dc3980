/*
 * Exposes one TextView from view_book_english_title1 and gives static ways to get an instance: the
 * inflate overloads create a new view tree, while bind wraps a tree that already exists. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() and ends in
 * one of the component-taking forms, which hand the layout id to the ViewDataBinding helpers.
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
 * Holds the views with ids from layout view_book_english_title1. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookEnglishTitle1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookEnglishTitle1;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementation in this package passes 0
   * because it tracks no observables.
   */
  protected ViewBookEnglishTitle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookEnglishTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookEnglishTitle1 = tvBookEnglishTitle1;
  }

  @NonNull
  public static ViewBookEnglishTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which is null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookEnglishTitle1Binding>inflateInternal(inflater, R.layout.view_book_english_title1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookEnglishTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ViewBookEnglishTitle1Binding>inflateInternal(inflater, R.layout.view_book_english_title1, null, false, component);
  }

  public static ViewBookEnglishTitle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookEnglishTitle1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not anything read from view, chooses which binding class is built; the result
    // is then cast back to this type.
    return (ViewBookEnglishTitle1Binding)bind(component, view, R.layout.view_book_english_title1);
  }
}
