/*
 * Declares the typed view handles for the intention info type layout, along with the factory
 * methods that build a binding from it. The constructor stores five views: a complete button, a
 * list, a title bar and two title texts. Each is final and marked non-null. mViewModel is the only
 * bindable variable, read by getViewModel and written by the subclass's setViewModel. The inflate
 * overloads end in inflateInternal and the bind overloads end in ViewDataBinding.bind, all with
 * the same layout id. The shorter overloads supply DataBindingUtil's default component.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityExamPreparationIntentionInfoTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnIntentionInfoTypeComplete;

  @NonNull
  public final RecyclerView rcvIntentionInfoType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvIntentionInfoTypeTitle;

  @NonNull
  public final TextView tvIntentionInfoTypeTitle2;

  /**
   * Protected so the implementing subclass can assign it. It is null until a view model is set.
   */
  @Bindable
  protected ExamPreparationIntentionViewModel mViewModel;

  /**
   * The subclass supplies these views in this exact parameter order. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivityExamPreparationIntentionInfoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnIntentionInfoTypeComplete,
      RecyclerView rcvIntentionInfoType, TitleBar titleBar,
      MediumBoldTextView tvIntentionInfoTypeTitle, TextView tvIntentionInfoTypeTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIntentionInfoTypeComplete = btnIntentionInfoTypeComplete;
    this.rcvIntentionInfoType = rcvIntentionInfoType;
    this.titleBar = titleBar;
    this.tvIntentionInfoTypeTitle = tvIntentionInfoTypeTitle;
    this.tvIntentionInfoTypeTitle2 = tvIntentionInfoTypeTitle2;
  }

  /**
   * Implemented by the concrete binding, which stores the value that getViewModel returns.
   */
  public abstract void setViewModel(@Nullable ExamPreparationIntentionViewModel viewModel);

  @Nullable
  public ExamPreparationIntentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component. root and attachToRoot keep
    // their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id decides which layout is inflated, and the type argument types the result
    // as this class.
    return ViewDataBinding.<ActivityExamPreparationIntentionInfoTypeBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_info_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachToRoot.
    return ViewDataBinding.<ActivityExamPreparationIntentionInfoTypeBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_info_type, null, false, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoTypeBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from the intention info type layout, which is the id
    // passed here.
    return (ActivityExamPreparationIntentionInfoTypeBinding)bind(component, view, R.layout.activity_exam_preparation_intention_info_type);
  }
}
