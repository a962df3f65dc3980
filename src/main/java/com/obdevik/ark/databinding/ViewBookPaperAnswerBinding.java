/*
 * Declares the typed handle for layout view_book_paper_answer, exposing its single TextView field
 * tvBookQuestionAnswer. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.view_book_paper_answer, and bind overloads end in the base bind with the same id. Those
 * without a component argument use DataBindingUtil.getDefaultComponent().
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
 * Holds the views with ids from layout view_book_paper_answer. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookPaperAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookQuestionAnswer;

  protected ViewBookPaperAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookQuestionAnswer) {
    // The field count passed here tells ViewDataBinding how many observable fields the subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookQuestionAnswer = tvBookQuestionAnswer;
  }

  @NonNull
  public static ViewBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true; root may be null when not
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookPaperAnswerBinding>inflateInternal(inflater, R.layout.view_book_paper_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller places the returned root view.
    return ViewDataBinding.<ViewBookPaperAnswerBinding>inflateInternal(inflater, R.layout.view_book_paper_answer, null, false, component);
  }

  public static ViewBookPaperAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookPaperAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of a view_book_paper_answer layout.
    return (ViewBookPaperAnswerBinding)bind(component, view, R.layout.view_book_paper_answer);
  }
}
