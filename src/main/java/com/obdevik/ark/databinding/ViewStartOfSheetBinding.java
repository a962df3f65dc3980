/*
 * Holds handles to the two text views of the start-of-sheet layout and offers static inflate and
 * bind factories for it. Every path passes R.layout.view_start_of_sheet to the library, which
 * builds the concrete binding. Overloads without a component argument use DataBindingUtil's
 * default.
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
 * Holds the views with ids from layout view_start_of_sheet. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewStartOfSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSheetContent;

  @NonNull
  public final android.widget.TextView tvSheetTitle;

  protected ViewStartOfSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSheetContent,
      android.widget.TextView tvSheetTitle) {
    // The superclass constructor runs first, then both handles are set; the local field count is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSheetContent = tvSheetContent;
    this.tvSheetTitle = tvSheetTitle;
  }

  @NonNull
  public static ViewStartOfSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only takes layout parameters from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartOfSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStartOfSheetBinding>inflateInternal(inflater, R.layout.view_start_of_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStartOfSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartOfSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent, to be added to a container by the caller.
    return ViewDataBinding.<ViewStartOfSheetBinding>inflateInternal(inflater, R.layout.view_start_of_sheet, null, false, component);
  }

  public static ViewStartOfSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStartOfSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewStartOfSheetBinding)bind(component, view, R.layout.view_start_of_sheet);
  }
}
