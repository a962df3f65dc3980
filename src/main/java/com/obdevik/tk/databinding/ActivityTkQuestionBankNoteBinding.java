/*
 * Holds typed references to the four views of the note list screen: title bar, refresh layout,
 * list and empty-state text. It also has a bindable note model slot. Static factories inflate or
 * bind the activity_tk_question_bank_note layout. The component-less overloads forward
 * DataBindingUtil's default component to the component-taking ones, which call inflateInternal or
 * cast an existing view's binding. The concrete subclass supplies setViewModel and passes the
 * views through the protected constructor.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.note.TkNoteModel;
import com.ixnotix.commonui.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTkQuestionBankNoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMyNote;

  @NonNull
  public final RecyclerView rcvMyNoteList;

  @NonNull
  public final SmartRefreshLayout refreshNoteQuestion;

  @NonNull
  public final TitleBar titleBarMyNote;

  /**
   * Null until a subclass stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected TkNoteModel mViewModel;

  /**
   * Each parameter has a distinct type, so a wrong argument order would fail to compile rather
   * than silently swap views.
   */
  protected ActivityTkQuestionBankNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyMyNote, RecyclerView rcvMyNoteList,
      SmartRefreshLayout refreshNoteQuestion, TitleBar titleBarMyNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMyNote = emptyMyNote;
    this.rcvMyNoteList = rcvMyNoteList;
    this.refreshNoteQuestion = refreshNoteQuestion;
    this.titleBarMyNote = titleBarMyNote;
  }

  /**
   * The concrete binding's setVariable forwards the viewModel id to this method.
   */
  public abstract void setViewModel(@Nullable TkNoteModel viewModel);

  @Nullable
  public TkNoteModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkQuestionBankNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), matching the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the note list layout and returns the binding typed to this class.
    return ViewDataBinding.<ActivityTkQuestionBankNoteBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkQuestionBankNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere yet.
    return ViewDataBinding.<ActivityTkQuestionBankNoteBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_note, null, false, component);
  }

  public static ActivityTkQuestionBankNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkQuestionBankNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException when the view's binding belongs to another layout class.
    return (ActivityTkQuestionBankNoteBinding)bind(component, view, R.layout.activity_tk_question_bank_note);
  }
}
