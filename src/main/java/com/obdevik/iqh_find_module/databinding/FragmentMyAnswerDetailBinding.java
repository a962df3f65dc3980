/*
 * Exposes the five named views of fragment_my_answer_detail (two LinearLayouts, a MathView, an
 * image RecyclerView and a time TextView) with a bindable QaViewModel. It provides inflate and
 * bind factories tied to that layout id. The protected constructor receives the views from the
 * concrete subclass, which also implements setViewModel.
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
 * Binding for R.layout.fragment_my_answer_detail: Answer of a question: time, text, images.
 */
public abstract class FragmentMyAnswerDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutAnswer;

  @NonNull
  public final android.widget.LinearLayout llAnswerRoot;

  @NonNull
  public final com.obdevik.common.mathweb.MathView mathViewAnswerDetail;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvGridImageAnswer;

  @NonNull
  public final android.widget.TextView tvQaTimeAnswer;

  /**
   * Same QaViewModel type as the Q&A list and question bindings, so one model instance can be
   * handed to each of them.
   */
  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  /**
   * The layout's root LinearLayout is not a parameter; the subclass keeps it separately.
   */
  protected FragmentMyAnswerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutAnswer,
      android.widget.LinearLayout llAnswerRoot,
      com.obdevik.common.mathweb.MathView mathViewAnswerDetail,
      androidx.recyclerview.widget.RecyclerView rcvGridImageAnswer,
      android.widget.TextView tvQaTimeAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAnswer = layoutAnswer;
    this.llAnswerRoot = llAnswerRoot;
    this.mathViewAnswerDetail = mathViewAnswerDetail;
    this.rcvGridImageAnswer = rcvGridImageAnswer;
    this.tvQaTimeAnswer = tvQaTimeAnswer;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the view tree from fragment_my_answer_detail and returns its
    // binding; attachToRoot decides whether the tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentMyAnswerDetailBinding>inflateInternal(inflater, R.layout.fragment_my_answer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAnswerDetailBinding>inflateInternal(inflater, R.layout.fragment_my_answer_detail, null, false, component);
  }

  public static FragmentMyAnswerDetailBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAnswerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyAnswerDetailBinding)bind(component, view, R.layout.fragment_my_answer_detail);
  }
}
