/*
 * Declares the typed view holder for the tab question fragment layout. It exposes a TabLayout and
 * a FrameLayout and keeps a bindable ArkTkMakeQuestionModel for the subclass to set. Both view
 * fields are assigned once in the constructor from views the subclass has already located. The
 * inflate and bind factories all resolve to R.layout.fragment_ark_tk_tab_question through
 * ViewDataBinding. getViewModel returns the last value stored by setViewModel, or null before any.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;

public abstract class FragmentArkTkTabQuestionBinding extends ViewDataBinding {
  /**
   * Unlike the other two bindings here, neither exposed view is the root; the root
   * ConstraintLayout stays private in the subclass and is reached through getRoot().
   */
  @NonNull
  public final FrameLayout flArkTabQuestion;

  @NonNull
  public final TabLayout tlArkTabQuestion;

  /**
   * Written only through setViewModel, or through setVariable with BR.viewModel.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Views arrive in field order with the FrameLayout first, while the subclass holds them in slots
   * 2 and 1.
   */
  protected FragmentArkTkTabQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flArkTabQuestion, TabLayout tlArkTabQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flArkTabQuestion = flArkTabQuestion;
    this.tlArkTabQuestion = tlArkTabQuestion;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkTabQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component; overloads without one use
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkTabQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkTabQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_tab_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkTabQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false, so the caller must attach getRoot() to a container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkTabQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkTabQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_tab_question, null, false, component);
  }

  @NonNull
  public static FragmentArkTkTabQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For the cast to hold, view must be the root inflated from fragment_ark_tk_tab_question.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkTabQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentArkTkTabQuestionBinding)bind(component, view, R.layout.fragment_ark_tk_tab_question);
  }
}
