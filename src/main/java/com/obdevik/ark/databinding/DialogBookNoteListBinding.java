/*
 * Exposes four views of the dialog_book_note_list layout as public final fields: a
 * ConstraintLayout, a RecyclerView, a TextView and a plain View. Static factories inflate the
 * layout or bind an existing view. The non-deprecated overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated ones, which call into ViewDataBinding with
 * R.layout.dialog_book_note_list.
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
 * Holds the views with ids from layout dialog_book_note_list. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookNoteListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llBookNoteList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBookMainNoteList;

  @NonNull
  public final android.widget.TextView tvStudyBookEnglishAddNote;

  /**
   * Typed only as View, so any widget type at that id fits, but callers get no subclass methods on
   * it.
   */
  @NonNull
  public final android.view.View viewBookNoteListEmpty;

  /**
   * Receives views already cast by the subclass. The order is fixed by this signature, not by the
   * slot numbers the views were found at.
   */
  protected DialogBookNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout llBookNoteList,
      androidx.recyclerview.widget.RecyclerView rvBookMainNoteList,
      android.widget.TextView tvStudyBookEnglishAddNote,
      android.view.View viewBookNoteListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBookNoteList = llBookNoteList;
    this.rvBookMainNoteList = rvBookMainNoteList;
    this.tvStudyBookEnglishAddNote = tvStudyBookEnglishAddNote;
    this.viewBookNoteListEmpty = viewBookNoteListEmpty;
  }

  @NonNull
  public static DialogBookNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent and
    // may be null, which the component parameter allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBookNoteListBinding>inflateInternal(inflater, R.layout.dialog_book_note_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and no
    // parent-derived layout params.
    return ViewDataBinding.<DialogBookNoteListBinding>inflateInternal(inflater, R.layout.dialog_book_note_list, null, false, component);
  }

  public static DialogBookNoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookNoteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBookNoteListBinding)bind(component, view, R.layout.dialog_book_note_list);
  }
}
