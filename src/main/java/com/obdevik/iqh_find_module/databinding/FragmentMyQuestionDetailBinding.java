/*
 * Gives typed access to the ten named views of fragment_my_question_detail (a TagFlowLayout, three
 * ImageViews, two LinearLayouts and four TextViews) plus a bindable QaViewModel. The inflate and
 * bind factories all resolve to R.layout.fragment_my_question_detail. A concrete subclass passes
 * the views to the protected constructor and implements setViewModel.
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
 * Binding for R.layout.fragment_my_question_detail: Question text, tags, images, time, remaining count.
 */
public abstract class FragmentMyQuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout flowQaList;

  @NonNull
  public final android.widget.ImageView ivQaImage1;

  @NonNull
  public final android.widget.ImageView ivQaImage2;

  @NonNull
  public final android.widget.ImageView ivQaImage3;

  @NonNull
  public final android.widget.LinearLayout llQuestionRoot;

  @NonNull
  public final android.widget.LinearLayout rlQaImage;

  @NonNull
  public final android.widget.TextView tvExpand;

  @NonNull
  public final android.widget.TextView tvQaContent;

  @NonNull
  public final android.widget.TextView tvQaShengyuCount;

  @NonNull
  public final android.widget.TextView tvQaTime;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel hands it back unchanged.
   */
  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  /**
   * Parameters follow the field declaration order, each view already cast by the subclass from its
   * mapped array.
   */
  protected FragmentMyQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zhy.view.flowlayout.TagFlowLayout flowQaList,
      android.widget.ImageView ivQaImage1,
      android.widget.ImageView ivQaImage2,
      android.widget.ImageView ivQaImage3,
      android.widget.LinearLayout llQuestionRoot,
      android.widget.LinearLayout rlQaImage,
      android.widget.TextView tvExpand,
      android.widget.TextView tvQaContent,
      android.widget.TextView tvQaShengyuCount,
      android.widget.TextView tvQaTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowQaList = flowQaList;
    this.ivQaImage1 = ivQaImage1;
    this.ivQaImage2 = ivQaImage2;
    this.ivQaImage3 = ivQaImage3;
    this.llQuestionRoot = llQuestionRoot;
    this.rlQaImage = rlQaImage;
    this.tvExpand = tvExpand;
    this.tvQaContent = tvQaContent;
    this.tvQaShengyuCount = tvQaShengyuCount;
    this.tvQaTime = tvQaTime;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout named by the id and returns the binding the library
    // created for it.
    return ViewDataBinding.<FragmentMyQuestionDetailBinding>inflateInternal(inflater, R.layout.fragment_my_question_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the returned root view to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMyQuestionDetailBinding>inflateInternal(inflater, R.layout.fragment_my_question_detail, null, false, component);
  }

  public static FragmentMyQuestionDetailBinding bind(@NonNull View view) {
    // Wraps an existing view tree from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyQuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_my_question_detail.
    return (FragmentMyQuestionDetailBinding)bind(component, view, R.layout.fragment_my_question_detail);
  }
}
