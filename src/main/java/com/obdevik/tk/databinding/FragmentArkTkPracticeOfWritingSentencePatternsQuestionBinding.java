/*
 * Declares the FrameLayout and TabLayout fields of the
 * fragment_ark_tk_practice_of_writing_sentence_patterns_question layout and its
 * ArkTkMakeQuestionModel variable. The static inflate overloads funnel into
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads into
 * ViewDataBinding.bind. The runtime returns the concrete subclass, which passes the two views to
 * the protected constructor and stores the model in setViewModel.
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

import android.widget.FrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_practice_of_writing_sentence_patterns_question layout: its views with ids, plus the ArkTkMakeQuestionModel variable.
 */
public abstract class FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once in the constructor. The root is reached through
   * getRoot.
   */
  @NonNull
  public final FrameLayout flArkTabQuestion;

  @NonNull
  public final TabLayout tlArkTabQuestion;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Expects the frame first and the tab layout second. The subclass passes its array slots in that
   * order.
   */
  protected FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flArkTabQuestion, TabLayout tlArkTabQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flArkTabQuestion = flArkTabQuestion;
    this.tlArkTabQuestion = tlArkTabQuestion;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * view. The component is the DataBindingUtil default.
   */
  @NonNull
  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question, null, false, component);
  }

  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type, so the view must have been inflated from the sentence patterns
   * question layout.
   */
  @Deprecated
  public static FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding)bind(component, view, R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question);
  }
}
