/*
 * Exposes the views of the activity_ark_add_question layout as final fields and carries one
 * bindable QaViewModel variable. Callers get an instance from an inflate or bind factory. Each
 * short overload fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that
 * takes a component, which hands the layout id to ViewDataBinding.inflateInternal or to the base
 * bind. The concrete subclass supplies the constructor arguments and implements setViewModel,
 * while getViewModel reads the shared mViewModel field.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.obdevik.find.qa.QaViewModel;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityArkAddQuestionBinding extends ViewDataBinding {
  @NonNull
  public final EditText answerContent;

  @NonNull
  public final RecyclerView answerImages;

  @NonNull
  public final TextView answerRuler;

  @NonNull
  public final LinearLayout layoutArkAddQuestionType;

  @NonNull
  public final RecyclerView rcyArkAddQuestionType;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  /**
   * Stays null until the concrete binding's setViewModel assigns it, which is why getViewModel is
   * marked nullable.
   */
  @Bindable
  protected QaViewModel mViewModel;

  protected ActivityArkAddQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText answerContent, RecyclerView answerImages, TextView answerRuler,
      LinearLayout layoutArkAddQuestionType, RecyclerView rcyArkAddQuestionType,
      TextInputLayout textInputLayout, TitleBar titleBar, TextView tv01, TextView tv02) {
    // The base class gets the root view and the count of observed fields before any view reference
    // is stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContent = answerContent;
    this.answerImages = answerImages;
    this.answerRuler = answerRuler;
    this.layoutArkAddQuestionType = layoutArkAddQuestionType;
    this.rcyArkAddQuestionType = rcyArkAddQuestionType;
    this.textInputLayout = textInputLayout;
    this.titleBar = titleBar;
    this.tv01 = tv01;
    this.tv02 = tv02;
  }

  public abstract void setViewModel(@Nullable QaViewModel viewModel);

  @Nullable
  public QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with a null root nothing is
    // attached and no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a root ends here, so this layout id ties the type to its XML.
    return ViewDataBinding.<ActivityArkAddQuestionBinding>inflateInternal(inflater, R.layout.activity_ark_add_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null root and false attachToRoot, the caller must put the returned
    // root view into a parent itself.
    return ViewDataBinding.<ActivityArkAddQuestionBinding>inflateInternal(inflater, R.layout.activity_ark_add_question, null, false, component);
  }

  public static ActivityArkAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkAddQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ark_add_question layout, and the base bind
    // result is cast to this type.
    return (ActivityArkAddQuestionBinding)bind(component, view, R.layout.activity_ark_add_question);
  }
}
