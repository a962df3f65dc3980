/*
 * Declares the typed handle for layout view_book_question_answer, whose only field
 * tvBookQuestionAnswer holds a TextView. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.view_book_question_answer, and both bind overloads
 * reach the base bind with that id. Any overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views with ids from layout view_book_question_answer. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookQuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookQuestionAnswer;

  /**
   * The field has the same name as in ViewBookPaperAnswerBinding, but the two classes are separate
   * types tied to different layout ids.
   */
  protected ViewBookQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookQuestionAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookQuestionAnswer = tvBookQuestionAnswer;
  }

  @NonNull
  public static ViewBookQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; the inflated view joins root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookQuestionAnswerBinding>inflateInternal(inflater, R.layout.view_book_question_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root view is not yet in any hierarchy.
    return ViewDataBinding.<ViewBookQuestionAnswerBinding>inflateInternal(inflater, R.layout.view_book_question_answer, null, false, component);
  }

  public static ViewBookQuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookQuestionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a view_book_question_answer layout.
    return (ViewBookQuestionAnswerBinding)bind(component, view, R.layout.view_book_question_answer);
  }
}
