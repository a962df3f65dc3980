/*
 * Typed handle for the exam preparation intention screen. It exposes a next button, a top image, a
 * RecyclerView and a title, and holds a bindable ExamPreparationIntentionViewModel that a subclass
 * sets. The static inflate and bind helpers create or attach the binding for
 * R.layout.activity_exam_preparation_intention and cast the result to this type.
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
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class ActivityExamPreparationIntentionBinding extends ViewDataBinding {
  public final TextView btnCollectIntentionNext;

  public final ImageView imgExamPreparationIntentionTop;

  /**
   * Nothing in this class sets the list's adapter or layout manager.
   */
  public final RecyclerView rvCollectIntention;

  public final MediumBoldTextView tvExamPreparationIntentionTopTitle;

  /**
   * Stays null until the subclass's setViewModel assigns it. getViewModel returns it as it is.
   */
  @Bindable
  protected ExamPreparationIntentionViewModel mViewModel;

  protected ActivityExamPreparationIntentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCollectIntentionNext,
      ImageView imgExamPreparationIntentionTop, RecyclerView rvCollectIntention,
      MediumBoldTextView tvExamPreparationIntentionTopTitle) {
    // The parent records the component, root and observed-field count before the four view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollectIntentionNext = btnCollectIntentionNext;
    this.imgExamPreparationIntentionTop = imgExamPreparationIntentionTop;
    this.rvCollectIntention = rvCollectIntention;
    this.tvExamPreparationIntentionTopTitle = tvExamPreparationIntentionTopTitle;
  }

  public abstract void setViewModel(
      @Nullable ExamPreparationIntentionViewModel viewModel);

  @Nullable
  public ExamPreparationIntentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityExamPreparationIntentionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because, for this layout id and the tag
    // "layout/activity_exam_preparation_intention_0", DataBinderMapperImpl builds
    // ActivityExamPreparationIntentionBindingImpl.
    return ViewDataBinding.<ActivityExamPreparationIntentionBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamPreparationIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns the view detached and without parent layout params.
    return ViewDataBinding.<ActivityExamPreparationIntentionBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_intention, null, false, component);
  }

  public static ActivityExamPreparationIntentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamPreparationIntentionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws if the view's tag is missing or names another layout, following the tag check in
    // DataBinderMapperImpl.
    return (ActivityExamPreparationIntentionBinding)bind(component, view, R.layout.activity_exam_preparation_intention);
  }
}
