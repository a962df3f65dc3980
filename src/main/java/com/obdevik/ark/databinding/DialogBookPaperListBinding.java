/*
 * Holds the single RecyclerView with an id in the dialog_book_paper_list layout and provides
 * static inflate and bind entry points for that layout. Calls without a component parameter
 * forward DataBindingUtil's default component to the deprecated overloads. Those overloads do the
 * work through ViewDataBinding using R.layout.dialog_book_paper_list.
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
 * Holds the views with ids from layout dialog_book_paper_list. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookPaperListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvBookPaperList;

  /**
   * Stores the RecyclerView passed by the subclass, and the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected DialogBookPaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvBookPaperList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvBookPaperList = rcvBookPaperList;
  }

  @NonNull
  public static DialogBookPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case LayoutInflater ignores attachToRoot and the view comes back
    // unparented.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBookPaperListBinding>inflateInternal(inflater, R.layout.dialog_book_paper_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogBookPaperListBinding>inflateInternal(inflater, R.layout.dialog_book_paper_list, null, false, component);
  }

  public static DialogBookPaperListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookPaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under this layout id and casts it.
    return (DialogBookPaperListBinding)bind(component, view, R.layout.dialog_book_paper_list);
  }
}
