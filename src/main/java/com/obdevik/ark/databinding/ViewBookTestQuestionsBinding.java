/*
 * Declares the typed handle for layout view_book_test_questions, keeping a ConstraintLayout, three
 * TextViews and a plain View in final fields set once by the constructor. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.view_book_test_questions, and bind overloads end
 * in the base bind with the same id. Any overload without a component argument passes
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
 * Holds the views with ids from layout view_book_test_questions. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookTestQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBookMainTestQuestion;

  @NonNull
  public final android.widget.TextView tvBookMainTestQuestionName;

  @NonNull
  public final android.widget.TextView tvBookMainTestQuestionStudy;

  @NonNull
  public final android.widget.TextView tvBookMainTestQuestionTitle;

  @NonNull
  public final android.view.View viewBookMainTestQuestionLine;

  /**
   * Parameters are in field-name order. The three TextView slots share a type, so a subclass that
   * swaps tvBookMainTestQuestionName, tvBookMainTestQuestionStudy or tvBookMainTestQuestionTitle
   * compiles but binds the wrong view.
   */
  protected ViewBookTestQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clBookMainTestQuestion,
      android.widget.TextView tvBookMainTestQuestionName,
      android.widget.TextView tvBookMainTestQuestionStudy,
      android.widget.TextView tvBookMainTestQuestionTitle,
      android.view.View viewBookMainTestQuestionLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBookMainTestQuestion = clBookMainTestQuestion;
    this.tvBookMainTestQuestionName = tvBookMainTestQuestionName;
    this.tvBookMainTestQuestionStudy = tvBookMainTestQuestionStudy;
    this.tvBookMainTestQuestionTitle = tvBookMainTestQuestionTitle;
    this.viewBookMainTestQuestionLine = viewBookMainTestQuestionLine;
  }

  @NonNull
  public static ViewBookTestQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, forwarding root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookTestQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the instance returned is built by the data
    // binding library for that id and cast to this type.
    return ViewDataBinding.<ViewBookTestQuestionsBinding>inflateInternal(inflater, R.layout.view_book_test_questions, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookTestQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookTestQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and no parent layout parameters are
    // applied to it.
    return ViewDataBinding.<ViewBookTestQuestionsBinding>inflateInternal(inflater, R.layout.view_book_test_questions, null, false, component);
  }

  public static ViewBookTestQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookTestQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root view of a view_book_test_questions layout for the cast to hold.
    return (ViewBookTestQuestionsBinding)bind(component, view, R.layout.view_book_test_questions);
  }
}
