/*
 * Exposes the four id-bearing views of the dialog_book_note layout, an EditText and three
 * TextViews, as public final fields. Static factories either inflate that layout or wrap a view
 * already inflated from it. Each factory ends in a ViewDataBinding call with
 * R.layout.dialog_book_note, which builds the concrete subclass. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones.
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
 * Holds the views with ids from layout dialog_book_note. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookNoteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etBookNote;

  @NonNull
  public final android.widget.TextView tvBookNoteCancel;

  @NonNull
  public final android.widget.TextView tvBookNoteSave;

  @NonNull
  public final android.widget.TextView tvBookNoteSelected;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass supplies each view already
   * cast, in the parameter order given here.
   */
  protected DialogBookNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etBookNote,
      android.widget.TextView tvBookNoteCancel,
      android.widget.TextView tvBookNoteSave,
      android.widget.TextView tvBookNoteSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBookNote = etBookNote;
    this.tvBookNoteCancel = tvBookNoteCancel;
    this.tvBookNoteSave = tvBookNoteSave;
    this.tvBookNoteSelected = tvBookNoteSelected;
  }

  @NonNull
  public static DialogBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, LayoutInflater still uses root to build the
    // layout params of the inflated view without adding it to root.
    return ViewDataBinding.<DialogBookNoteBinding>inflateInternal(inflater, R.layout.dialog_book_note, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view is detached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<DialogBookNoteBinding>inflateInternal(inflater, R.layout.dialog_book_note, null, false, component);
  }

  public static DialogBookNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to create for view, and the
    // result is cast to this type.
    return (DialogBookNoteBinding)bind(component, view, R.layout.dialog_book_note);
  }
}
