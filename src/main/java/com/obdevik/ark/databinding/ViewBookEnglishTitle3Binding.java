/*
 * Gives typed access to the single TextView in layout view_book_english_title3 and static
 * factories for it. The three-argument and one-argument inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to their component-taking twins, which call
 * ViewDataBinding.inflateInternal with this layout id. bind(View) forwards to bind(View, Object),
 * which binds an existing tree.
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
 * Holds the views with ids from layout view_book_english_title3. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookEnglishTitle3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookEnglishTitle3;

  protected ViewBookEnglishTitle3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookEnglishTitle3) {
    // The base class keeps the root and component; the count passed here sizes its table of
    // observed fields, and the implementation in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookEnglishTitle3 = tvBookEnglishTitle3;
  }

  @NonNull
  public static ViewBookEnglishTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewBookEnglishTitle3Binding>inflateInternal(inflater, R.layout.view_book_english_title3, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookEnglishTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached root with no layout parameters resolved against a
    // container.
    return ViewDataBinding.<ViewBookEnglishTitle3Binding>inflateInternal(inflater, R.layout.view_book_english_title3, null, false, component);
  }

  public static ViewBookEnglishTitle3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookEnglishTitle3Binding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to pick the binding class, then narrows the result to this abstract type.
    return (ViewBookEnglishTitle3Binding)bind(component, view, R.layout.view_book_english_title3);
  }
}
