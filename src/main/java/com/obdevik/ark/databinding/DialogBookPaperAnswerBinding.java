/*
 * Gives typed access to six views of the dialog_book_paper_answer layout, each held in a public
 * final field: an ImageView, two MathView instances from com.obdevik.common.mathweb, two
 * RelativeLayouts and a TextView. The static inflate and bind methods build a binding for
 * R.layout.dialog_book_paper_answer through ViewDataBinding. The overloads that lack a component
 * parameter substitute DataBindingUtil's default component.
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
 * Holds the views with ids from layout dialog_book_paper_answer. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookPaperAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBookPaperAnswerClose;

  @NonNull
  public final com.obdevik.common.mathweb.MathView mathViewAnalyze;

  @NonNull
  public final com.obdevik.common.mathweb.MathView mathViewAnswer;

  @NonNull
  public final android.widget.RelativeLayout rlAnalyzeTitle;

  @NonNull
  public final android.widget.RelativeLayout rlAnswerTitle;

  @NonNull
  public final android.widget.TextView tvNoAnalyze;

  /**
   * Takes the six views in the order of this parameter list, which sorts the fields by name. The
   * subclass reads them from slots numbered differently, so both sides must change together.
   */
  protected DialogBookPaperAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBookPaperAnswerClose,
      com.obdevik.common.mathweb.MathView mathViewAnalyze,
      com.obdevik.common.mathweb.MathView mathViewAnswer,
      android.widget.RelativeLayout rlAnalyzeTitle,
      android.widget.RelativeLayout rlAnswerTitle,
      android.widget.TextView tvNoAnalyze) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookPaperAnswerClose = ivBookPaperAnswerClose;
    this.mathViewAnalyze = mathViewAnalyze;
    this.mathViewAnswer = mathViewAnswer;
    this.rlAnalyzeTitle = rlAnalyzeTitle;
    this.rlAnswerTitle = rlAnswerTitle;
    this.tvNoAnalyze = tvNoAnalyze;
  }

  @NonNull
  public static DialogBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root as well as bound. With false and a
    // non-null root, root only supplies layout params.
    return ViewDataBinding.<DialogBookPaperAnswerBinding>inflateInternal(inflater, R.layout.dialog_book_paper_answer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookPaperAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBookPaperAnswerBinding>inflateInternal(inflater, R.layout.dialog_book_paper_answer, null, false, component);
  }

  public static DialogBookPaperAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookPaperAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from the layout whose id is passed here.
    return (DialogBookPaperAnswerBinding)bind(component, view, R.layout.dialog_book_paper_answer);
  }
}
