/*
 * Gives typed, non-null access to the ten views of the activity_tk_make_question_analysis layout.
 * These include a ConstraintLayout Group, counter texts, title actions, a ChangeCollectView and a
 * view pager. It holds the same ArkTkMakeQuestionModel type as the error-question binding. The
 * inflate overloads and bind all pass R.layout.activity_tk_make_question_analysis to
 * ViewDataBinding, which returns an instance with the fields filled. The subclass implements
 * setViewModel and supplies the views through the protected constructor.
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

public abstract class ActivityTkMakeQuestionAnalysisBinding extends ViewDataBinding {
  /**
   * A constraint Group applies its visibility to every view it references, so hiding it hides all
   * of them together.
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

  /**
   * This is an ImageView despite its tv prefix.
   */
  @NonNull
  public final ImageView tvTkMakeQuestionTitleCollect;

  @NonNull
  public final TextView tvTkMakeQuestionTitleFeedBack;

  @NonNull
  public final ChangeCollectView viewChangeCollect;

  @NonNull
  public final ViewPager vpTkMakeQuestion;

  /**
   * Set by the subclass setter and read by getViewModel; it is null until a model is set.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Several parameters share a type (TextView, ImageView), so any reordering here must be mirrored
   * in the subclass, or views will be swapped without any error.
   */
  protected ActivityTkMakeQuestionAnalysisBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkMakeQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ActivityTkMakeQuestionAnalysisBinding>inflateInternal(inflater, R.layout.activity_tk_make_question_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkMakeQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityTkMakeQuestionAnalysisBinding>inflateInternal(inflater, R.layout.activity_tk_make_question_analysis, null, false, component);
  }

  public static ActivityTkMakeQuestionAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkMakeQuestionAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of the base bind is cast to this type.
    return (ActivityTkMakeQuestionAnalysisBinding)bind(component, view, R.layout.activity_tk_make_question_analysis);
  }
}
