/*
 * Declares the typed view handles for the intention info layout and the static entry points that
 * build a binding from that layout. Each public field holds one view from the layout, is set once
 * in the constructor and is marked non-null. mViewModel is the only bindable variable:
 * getViewModel reads it and the subclass's setViewModel writes it. Every inflate overload ends in
 * inflateInternal with the same layout id, and every bind overload ends in ViewDataBinding.bind
 * with that id. The forms without a component argument supply DataBindingUtil's default component.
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

public abstract class ActivityExamPreparationIntentionInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnExamPreparationIntentionInfoEdit;

  @NonNull
  public final AppCompatButton btnIntentionInfoComplete;

  @NonNull
  public final RecyclerView rcvIntentionDetail;

  @NonNull
  public final RecyclerView rcvIntentionInfo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvCollectIntentionInfoTitle;

  @NonNull
  public final TextView tvCollectIntentionInfoTitle2;

  @NonNull
  public final MediumBoldTextView tvCollectIntentionObjectivesTitle;

  @NonNull
  public final MediumBoldTextView tvCollectIntentionTypeTitle;

  /**
   * Protected so the implementing subclass can assign it. It stays null until a view model is
   * supplied.
   */
  @Bindable
  protected ExamPreparationIntentionViewModel mViewModel;

  /**
   * Takes views that a subclass has already pulled out of the layout. _localFieldCount is passed
   * on unchanged to ViewDataBinding.
   */
  protected ActivityExamPreparationIntentionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnExamPreparationIntentionInfoEdit,
      AppCompatButton btnIntentionInfoComplete, RecyclerView rcvIntentionDetail,
      RecyclerView rcvIntentionInfo, TitleBar titleBar,
      MediumBoldTextView tvCollectIntentionInfoTitle, TextView tvCollectIntentionInfoTitle2,
      MediumBoldTextView tvCollectIntentionObjectivesTitle,
      MediumBoldTextView tvCollectIntentionTypeTitle) {
    // The base constructor must run before any field assignment, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamPreparationIntentionInfoEdit = btnExamPreparationIntentionInfoEdit;
    this.btnIntentionInfoComplete = btnIntentionInfoComplete;
    this.rcvIntentionDetail = rcvIntentionDetail;
    this.rcvIntentionInfo = rcvIntentionInfo;
    this.titleBar = titleBar;
    this.tvCollectIntentionInfoTitle = tvCollectIntentionInfoTitle;
    this.tvCollectIntentionInfoTitle2 = tvCollectIntentionInfoTitle2;
    this.tvCollectIntentionObjectivesTitle = tvCollectIntentionObjectivesTitle;
    this.tvCollectIntentionTypeTitle = tvCollectIntentionTypeTitle;
  }

  /**
   * The concrete binding implements this by storing the value that getViewModel later returns.
   */
  public abstract void setViewModel(@Nullable ExamPreparationIntentionViewModel viewModel);

  @Nullable
  public ExamPreparationIntentionViewModel getViewModel() {
    // Returns null if no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. root and attachToRoot then
    // behave as they do in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id fixed here decides which layout is inflated. The returned binding is typed to
    // this class through the explicit type argument.
    return ViewDataBinding.<ActivityExamPreparationIntentionInfoBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the caller must add the root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityExamPreparationIntentionInfoBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_info, null, false, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionInfoBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the intention info layout, since that layout id
    // is what gets passed.
    return (ActivityExamPreparationIntentionInfoBinding)bind(component, view, R.layout.activity_exam_preparation_intention_info);
  }
}
