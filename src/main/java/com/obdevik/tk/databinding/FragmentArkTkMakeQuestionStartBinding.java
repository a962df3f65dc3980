/*
 * Declares the three TextView fields of the fragment_ark_tk_make_question_start layout, the
 * ArkTkMakeQuestionModel variable, and the static inflate and bind entry points. The inflate
 * overloads route through ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads through ViewDataBinding.bind. The concrete subclass supplies the views through the
 * protected constructor and implements setViewModel.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_make_question_start layout: its views with ids, plus the ArkTkMakeQuestionModel variable.
 */
public abstract class FragmentArkTkMakeQuestionStartBinding extends ViewDataBinding {
  /**
   * The three TextViews are final and assigned once in the constructor. The layout's root is
   * reached through getRoot rather than a field.
   */
  @NonNull
  public final TextView tvRealQuestionStartNum;

  @NonNull
  public final TextView tvRealQuestionStartTitle;

  @NonNull
  public final TextView tvRealQuestionStartTitle2;

  /**
   * Set by the subclass's setViewModel. It is null until then.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The views must arrive in this order: number, title, second title. The subclass maps its array
   * slots onto that order.
   */
  protected FragmentArkTkMakeQuestionStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRealQuestionStartNum, TextView tvRealQuestionStartTitle, TextView tvRealQuestionStartTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRealQuestionStartNum = tvRealQuestionStartNum;
    this.tvRealQuestionStartTitle = tvRealQuestionStartTitle;
    this.tvRealQuestionStartTitle2 = tvRealQuestionStartTitle2;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or root only supplies layout
   * parameters. The default component comes from DataBindingUtil.
   */
  @NonNull
  public static FragmentArkTkMakeQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMakeQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkMakeQuestionStartBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_make_question_start, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentArkTkMakeQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMakeQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkMakeQuestionStartBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_make_question_start, null, false, component);
  }

  /**
   * Binds an existing view assumed to be inflated from fragment_ark_tk_make_question_start.
   */
  public static FragmentArkTkMakeQuestionStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkMakeQuestionStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArkTkMakeQuestionStartBinding)bind(component, view, R.layout.fragment_ark_tk_make_question_start);
  }
}
