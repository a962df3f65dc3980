/*
 * Declares the typed view handles for the next-step intention layout, along with the factory
 * methods that create or attach a binding for it. The constructor stores four views: a complete
 * button typed as a TextView, a top image, a list and a title bar. Each is final and marked
 * non-null. mViewModel is the only bindable variable, read through getViewModel and set by the
 * subclass. Every inflate path ends in inflateInternal with this layout id, and every bind path
 * ends in ViewDataBinding.bind with the same id.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityExamPreparationIntentionNextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCollectIntentionInfoComplete;

  @NonNull
  public final ImageView imgExamPreparationNextIntentionTop;

  @NonNull
  public final RecyclerView rvCollectIntentionInfo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Protected so the subclass setter can write it. It remains null until a view model is provided.
   */
  @Bindable
  protected ExamPreparationIntentionViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ActivityExamPreparationIntentionNextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCollectIntentionInfoComplete,
      ImageView imgExamPreparationNextIntentionTop, RecyclerView rvCollectIntentionInfo,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollectIntentionInfoComplete = btnCollectIntentionInfoComplete;
    this.imgExamPreparationNextIntentionTop = imgExamPreparationNextIntentionTop;
    this.rvCollectIntentionInfo = rvCollectIntentionInfo;
    this.titleBar = titleBar;
  }

  /**
   * The concrete binding implements this by storing the value that getViewModel returns.
   */
  public abstract void setViewModel(@Nullable ExamPreparationIntentionViewModel viewModel);

  @Nullable
  public ExamPreparationIntentionViewModel getViewModel() {
    // Returns null until setViewModel has been called with a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityExamPreparationIntentionNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot follow LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here is the only thing that selects which layout gets inflated.
    return ViewDataBinding.<ActivityExamPreparationIntentionNextBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_next, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching the root view to the caller.
    return ViewDataBinding.<ActivityExamPreparationIntentionNextBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention_next, null, false, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionNextBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionNextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from the next-step intention layout named
    // here.
    return (ActivityExamPreparationIntentionNextBinding)bind(component, view, R.layout.activity_exam_preparation_intention_next);
  }
}
