/*
 * Wraps an inflated view_book_content_label layout, giving typed access to two LinearLayouts, a
 * RecyclerView and a TextView, with no bound variable. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.view_book_content_label, and the bind overloads
 * end in the base bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass passes the four views in through the
 * constructor.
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
 * Holds the views with ids from layout view_book_content_label. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookContentLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBookContentLabelBg;

  /**
   * Not the binding's root. The subclass keeps a separate LinearLayout as the root view.
   */
  @NonNull
  public final android.widget.LinearLayout llBookContentLabelRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBookContentLabel;

  @NonNull
  public final android.widget.TextView tvBookContentLabel;

  /**
   * The views are stored as given. The two LinearLayout parameters share a type, so their order
   * decides which one becomes the background field and which the root field.
   */
  protected ViewBookContentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBookContentLabelBg,
      android.widget.LinearLayout llBookContentLabelRoot,
      androidx.recyclerview.widget.RecyclerView rvBookContentLabel,
      android.widget.TextView tvBookContentLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBookContentLabelBg = llBookContentLabelBg;
    this.llBookContentLabelRoot = llBookContentLabelRoot;
    this.rvBookContentLabel = rvBookContentLabel;
    this.tvBookContentLabel = tvBookContentLabel;
  }

  @NonNull
  public static ViewBookContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the parent only supplies layout params and the root stays
    // unattached.
    return ViewDataBinding.<ViewBookContentLabelBinding>inflateInternal(inflater, R.layout.view_book_content_label, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookContentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookContentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params.
    return ViewDataBinding.<ViewBookContentLabelBinding>inflateInternal(inflater, R.layout.view_book_content_label, null, false, component);
  }

  public static ViewBookContentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookContentLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree, picking the binding class by R.layout.view_book_content_label.
    return (ViewBookContentLabelBinding)bind(component, view, R.layout.view_book_content_label);
  }
}
