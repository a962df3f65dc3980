/*
 * Gives typed access to the seven views of the answer-evaluation layout and to its QaViewModel
 * variable, plus static factories that inflate the layout or attach to an existing view. Each
 * overload without a component argument forwards to one that passes
 * DataBindingUtil.getDefaultComponent(). Those overloads reach ViewDataBinding.inflateInternal or
 * bind with this layout's resource id. A concrete subclass supplies the views through the
 * protected constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_my_question_evaluate: Evaluation of an answer and its reply.
 */
public abstract class FragmentMyQuestionEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMyQuestionEvaluateAnswer;

  @NonNull
  public final android.widget.LinearLayout llMyQuestionEvaluateRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvMyQuestionEvaluateAnswerListImg;

  @NonNull
  public final android.widget.TextView tvMyQuestionEvaluateAnswerContent;

  @NonNull
  public final android.widget.TextView tvMyQuestionEvaluateAnswerTime;

  @NonNull
  public final android.widget.TextView tvMyQuestionEvaluateContent;

  @NonNull
  public final android.widget.TextView tvMyQuestionEvaluateCreatetime;

  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  /**
   * Each view reference is final and set once here, so every view must be resolved before
   * construction. _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentMyQuestionEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMyQuestionEvaluateAnswer,
      android.widget.LinearLayout llMyQuestionEvaluateRoot,
      androidx.recyclerview.widget.RecyclerView rcvMyQuestionEvaluateAnswerListImg,
      android.widget.TextView tvMyQuestionEvaluateAnswerContent,
      android.widget.TextView tvMyQuestionEvaluateAnswerTime,
      android.widget.TextView tvMyQuestionEvaluateContent,
      android.widget.TextView tvMyQuestionEvaluateCreatetime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMyQuestionEvaluateAnswer = llMyQuestionEvaluateAnswer;
    this.llMyQuestionEvaluateRoot = llMyQuestionEvaluateRoot;
    this.rcvMyQuestionEvaluateAnswerListImg = rcvMyQuestionEvaluateAnswerListImg;
    this.tvMyQuestionEvaluateAnswerContent = tvMyQuestionEvaluateAnswerContent;
    this.tvMyQuestionEvaluateAnswerTime = tvMyQuestionEvaluateAnswerTime;
    this.tvMyQuestionEvaluateContent = tvMyQuestionEvaluateContent;
    this.tvMyQuestionEvaluateCreatetime = tvMyQuestionEvaluateCreatetime;
  }

  /**
   * Implementations decide whether storing the model also refreshes the views.
   */
  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    // Returns null until setViewModel is given a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentMyQuestionEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id to build the matching concrete binding. The generic argument types the
    // result.
    return ViewDataBinding.<FragmentMyQuestionEvaluateBinding>inflateInternal(inflater, R.layout.fragment_my_question_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyQuestionEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMyQuestionEvaluateBinding>inflateInternal(inflater, R.layout.fragment_my_question_evaluate, null, false, component);
  }

  public static FragmentMyQuestionEvaluateBinding bind(@NonNull View view) {
    // Expects a view that was inflated from fragment_my_question_evaluate, and binds it with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyQuestionEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (FragmentMyQuestionEvaluateBinding)bind(component, view, R.layout.fragment_my_question_evaluate);
  }
}
