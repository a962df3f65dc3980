/*
 * Gives typed access to the single RecyclerView of the question-comment layout and to its
 * QaViewModel variable. Static factories inflate this layout or attach to an existing view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which call the base class with this layout's resource id. A concrete subclass supplies
 * the view and implements setViewModel.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.R;

/**
 * Binding for R.layout.fragment_question_comment_list: Comments of a question.
 */
public abstract class FragmentQuestionCommentListBinding extends ViewDataBinding {
  /**
   * The only view in this layout that has an id, so it is the only one exposed.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvQuestioningComment;

  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  protected FragmentQuestionCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvQuestioningComment) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, so the list view must already be resolved when a subclass calls this
    // constructor.
    this.rcvQuestioningComment = rcvQuestioningComment;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    // Returns null until a non-null model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Selects the concrete binding for this layout id and returns it typed through the generic
    // argument.
    return ViewDataBinding.<FragmentQuestionCommentListBinding>inflateInternal(inflater, R.layout.fragment_question_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent with attachToRoot false.
    return ViewDataBinding.<FragmentQuestionCommentListBinding>inflateInternal(inflater, R.layout.fragment_question_comment_list, null, false, component);
  }

  public static FragmentQuestionCommentListBinding bind(@NonNull View view) {
    // The view must come from fragment_question_comment_list for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result for this layout id to this type.
    return (FragmentQuestionCommentListBinding)bind(component, view, R.layout.fragment_question_comment_list);
  }
}
