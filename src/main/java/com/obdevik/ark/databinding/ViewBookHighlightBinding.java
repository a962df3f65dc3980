/*
 * Holds a RecyclerView and a TextView from layout view_book_highlight, and creates instances
 * either by inflating that layout or by binding an existing tree of it. Overloads without a
 * component resolve DataBindingUtil.getDefaultComponent() and delegate, and the component-taking
 * ones call into ViewDataBinding with R.layout.view_book_highlight. Nothing here gives the
 * RecyclerView an adapter or a layout manager.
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
 * Holds the views with ids from layout view_book_highlight. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookHighlightBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBookHighlight;

  @NonNull
  public final android.widget.TextView tvBookQuestionType;

  /**
   * Arguments arrive in field order, RecyclerView first, which matches slots 1 and 2 of the
   * implementation's id map.
   */
  protected ViewBookHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvBookHighlight,
      android.widget.TextView tvBookQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookHighlight = rvBookHighlight;
    this.tvBookQuestionType = tvBookQuestionType;
  }

  @NonNull
  public static ViewBookHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which is null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookHighlightBinding>inflateInternal(inflater, R.layout.view_book_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the root to a parent before it is shown.
    return ViewDataBinding.<ViewBookHighlightBinding>inflateInternal(inflater, R.layout.view_book_highlight, null, false, component);
  }

  public static ViewBookHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookHighlightBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, then narrows the result to this type.
    return (ViewBookHighlightBinding)bind(component, view, R.layout.view_book_highlight);
  }
}
