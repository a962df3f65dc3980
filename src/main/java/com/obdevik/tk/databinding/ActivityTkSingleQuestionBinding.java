/*
 * Exposes the single-question screen's views, including a ViewPager, a progress view and a collect
 * toggle, as typed final fields, and carries an optional ArkTkMakeQuestionModel. Callers inflate
 * R.layout.activity_tk_single_question or bind an existing root through the static factories,
 * which route through ViewDataBinding to find the views and call the constructor. The view model
 * is only stored here, and the subclass decides what setting it does.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.ChangeCollectView;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.utils.SingleColorProgressView;

public abstract class ActivityTkSingleQuestionBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so it keeps the view found at
   * bind time.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView imgTkMakeQuestionClose;

  @NonNull
  public final SingleColorProgressView progressTkMakeQuestion;

  @NonNull
  public final TextView tvTkMakeQuestionAllNum;

  @NonNull
  public final MediumBoldTextView tvTkMakeQuestionNowNum;

  @NonNull
  public final TextView tvTkMakeQuestionTitleAnswerSheet;

  @NonNull
  public final ImageView tvTkMakeQuestionTitleCollect;

  @NonNull
  public final TextView tvTkMakeQuestionTitleFeedBack;

  @NonNull
  public final ChangeCollectView viewChangeCollect;

  @NonNull
  public final ViewPager vpTkMakeQuestion;

  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * View parameters follow alphabetical field-name order, not layout order, and must be passed in
   * exactly this sequence.
   */
  protected ActivityTkSingleQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupProgress, ImageView imgTkMakeQuestionClose,
      SingleColorProgressView progressTkMakeQuestion, TextView tvTkMakeQuestionAllNum,
      MediumBoldTextView tvTkMakeQuestionNowNum, TextView tvTkMakeQuestionTitleAnswerSheet,
      ImageView tvTkMakeQuestionTitleCollect, TextView tvTkMakeQuestionTitleFeedBack,
      ChangeCollectView viewChangeCollect, ViewPager vpTkMakeQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.imgTkMakeQuestionClose = imgTkMakeQuestionClose;
    this.progressTkMakeQuestion = progressTkMakeQuestion;
    this.tvTkMakeQuestionAllNum = tvTkMakeQuestionAllNum;
    this.tvTkMakeQuestionNowNum = tvTkMakeQuestionNowNum;
    this.tvTkMakeQuestionTitleAnswerSheet = tvTkMakeQuestionTitleAnswerSheet;
    this.tvTkMakeQuestionTitleCollect = tvTkMakeQuestionTitleCollect;
    this.tvTkMakeQuestionTitleFeedBack = tvTkMakeQuestionTitleFeedBack;
    this.viewChangeCollect = viewChangeCollect;
    this.vpTkMakeQuestion = vpTkMakeQuestion;
  }

  /**
   * Null clears the model; its effect on rebinding is up to the subclass.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the tree is not added to it.
   */
  @NonNull
  public static ActivityTkSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTkSingleQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_single_question, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters until it is added to a container.
   */
  @NonNull
  public static ActivityTkSingleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTkSingleQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_single_question, null, false, component);
  }

  /**
   * For an already inflated tree; view should be the root of this layout, because the lookup uses
   * its layout id.
   */
  public static ActivityTkSingleQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkSingleQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds when the view was inflated from activity_tk_single_question.
    return (ActivityTkSingleQuestionBinding)bind(component, view, R.layout.activity_tk_single_question);
  }
}
