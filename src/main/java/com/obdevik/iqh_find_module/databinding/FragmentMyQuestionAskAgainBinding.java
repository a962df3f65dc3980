/*
 * Declares the single named view of fragment_my_question_ask_again, a RecyclerView, together with
 * a bindable QaViewModel, and offers inflate and bind factories for that layout. The concrete
 * subclass supplies the list through the protected constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_my_question_ask_again: Follow-up questions list.
 */
public abstract class FragmentMyQuestionAskAgainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvQuestioningAskAgain;

  /**
   * Null until set; getViewModel returns whatever the subclass last stored.
   */
  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  /**
   * Only the list is a parameter; the root layout is tracked by the subclass.
   */
  protected FragmentMyQuestionAskAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvQuestioningAskAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvQuestioningAskAgain = rcvQuestioningAskAgain;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyQuestionAskAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionAskAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides the inflated tree and the binding class returned.
    return ViewDataBinding.<FragmentMyQuestionAskAgainBinding>inflateInternal(inflater, R.layout.fragment_my_question_ask_again, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyQuestionAskAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionAskAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing a null parent and false to the four-argument overload.
    return ViewDataBinding.<FragmentMyQuestionAskAgainBinding>inflateInternal(inflater, R.layout.fragment_my_question_ask_again, null, false, component);
  }

  public static FragmentMyQuestionAskAgainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyQuestionAskAgainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_my_question_ask_again.
    return (FragmentMyQuestionAskAgainBinding)bind(component, view, R.layout.fragment_my_question_ask_again);
  }
}
