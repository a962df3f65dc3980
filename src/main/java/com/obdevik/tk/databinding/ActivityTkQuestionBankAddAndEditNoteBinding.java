/*
 * Holds typed references to the five views of the add-and-edit note screen and a bindable note
 * model slot. It offers static factories for the activity_tk_question_bank_add_and_edit_note
 * layout. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated component-taking ones. Those overloads call inflateInternal, or cast the binding
 * found on an existing view. setViewModel is left to the concrete subclass.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.R;
import com.obdevik.tk.note.TkNoteModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityTkQuestionBankAddAndEditNoteBinding extends ViewDataBinding {
  @NonNull
  public final CardView cdEditNoteBottom;

  @NonNull
  public final EditText etAddAndEditNote;

  @NonNull
  public final TitleBar titleBarAddAndEditNote;

  @NonNull
  public final TextView tvAddAndEditNoteNum;

  @NonNull
  public final TextView tvAddAndEditNoteSubmit;

  /**
   * Returned by getViewModel; it remains null until a subclass stores a model in it.
   */
  @Bindable
  protected TkNoteModel mViewModel;

  /**
   * The arguments are assigned to fields by position. The two TextView parameters, the counter and
   * the submit button, would be silently swapped if a caller passed them in the wrong order.
   */
  protected ActivityTkQuestionBankAddAndEditNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cdEditNoteBottom, EditText etAddAndEditNote,
      TitleBar titleBarAddAndEditNote, TextView tvAddAndEditNoteNum,
      TextView tvAddAndEditNoteSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdEditNoteBottom = cdEditNoteBottom;
    this.etAddAndEditNote = etAddAndEditNote;
    this.titleBarAddAndEditNote = titleBarAddAndEditNote;
    this.tvAddAndEditNoteNum = tvAddAndEditNoteNum;
    this.tvAddAndEditNoteSubmit = tvAddAndEditNoteSubmit;
  }

  /**
   * setVariable in the concrete class calls this for the viewModel id, so both entry points end up
   * here.
   */
  public abstract void setViewModel(@Nullable TkNoteModel viewModel);

  @Nullable
  public TkNoteModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkQuestionBankAddAndEditNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankAddAndEditNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the note editor layout and returns its binding already typed to
    // this class.
    return ViewDataBinding.<ActivityTkQuestionBankAddAndEditNoteBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_add_and_edit_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkQuestionBankAddAndEditNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankAddAndEditNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the inflated root detached; the caller must add
    // it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityTkQuestionBankAddAndEditNoteBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_add_and_edit_note, null, false, component);
  }

  public static ActivityTkQuestionBankAddAndEditNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkQuestionBankAddAndEditNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the view carries a binding of a different class.
    return (ActivityTkQuestionBankAddAndEditNoteBinding)bind(component, view, R.layout.activity_tk_question_bank_add_and_edit_note);
  }
}
