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
 * Binding for R.layout.activity_ark_question_detaill: Question detail: title bar with collect, close notice, question, answer, follow-up/comment tabs, ask-again and evaluate buttons.
 */
public abstract class ActivityArkQuestionDetaillBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAskAgain;

  @NonNull
  public final android.widget.TextView btnEvaluate;

  @NonNull
  public final android.widget.LinearLayout cvAskClose;

  @NonNull
  public final android.view.View dividerViewThree;

  @NonNull
  public final android.widget.FrameLayout flMyAnswerDetail;

  @NonNull
  public final android.widget.FrameLayout flMyAquestionList;

  @NonNull
  public final android.widget.FrameLayout flMyQuestionDetail;

  @NonNull
  public final android.widget.ImageView ivQuestionCollection;

  @NonNull
  public final android.widget.LinearLayout layoutQuestionAgainTab;

  @NonNull
  public final android.widget.LinearLayout llAskAgainTime;

  @NonNull
  public final android.widget.LinearLayout llEvaluate;

  @NonNull
  public final android.widget.LinearLayout llQuestionDetailContent;

  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabArkQa;

  @NonNull
  public final android.widget.ImageView titleLeft;

  @NonNull
  public final android.widget.TextView tvArkQaTitle;

  @NonNull
  public final android.widget.TextView tvAskAgainTimeMessage;

  @NonNull
  public final android.widget.TextView tvAskCloseMessage;

  @NonNull
  public final android.widget.LinearLayout viewQuestionDetail;

  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  protected ActivityArkQuestionDetaillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAskAgain,
      android.widget.TextView btnEvaluate,
      android.widget.LinearLayout cvAskClose,
      android.view.View dividerViewThree,
      android.widget.FrameLayout flMyAnswerDetail,
      android.widget.FrameLayout flMyAquestionList,
      android.widget.FrameLayout flMyQuestionDetail,
      android.widget.ImageView ivQuestionCollection,
      android.widget.LinearLayout layoutQuestionAgainTab,
      android.widget.LinearLayout llAskAgainTime,
      android.widget.LinearLayout llEvaluate,
      android.widget.LinearLayout llQuestionDetailContent,
      com.flyco.tablayout.SlidingTabLayout tabArkQa,
      android.widget.ImageView titleLeft,
      android.widget.TextView tvArkQaTitle,
      android.widget.TextView tvAskAgainTimeMessage,
      android.widget.TextView tvAskCloseMessage,
      android.widget.LinearLayout viewQuestionDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAskAgain = btnAskAgain;
    this.btnEvaluate = btnEvaluate;
    this.cvAskClose = cvAskClose;
    this.dividerViewThree = dividerViewThree;
    this.flMyAnswerDetail = flMyAnswerDetail;
    this.flMyAquestionList = flMyAquestionList;
    this.flMyQuestionDetail = flMyQuestionDetail;
    this.ivQuestionCollection = ivQuestionCollection;
    this.layoutQuestionAgainTab = layoutQuestionAgainTab;
    this.llAskAgainTime = llAskAgainTime;
    this.llEvaluate = llEvaluate;
    this.llQuestionDetailContent = llQuestionDetailContent;
    this.tabArkQa = tabArkQa;
    this.titleLeft = titleLeft;
    this.tvArkQaTitle = tvArkQaTitle;
    this.tvAskAgainTimeMessage = tvAskAgainTimeMessage;
    this.tvAskCloseMessage = tvAskCloseMessage;
    this.viewQuestionDetail = viewQuestionDetail;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkQuestionDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkQuestionDetaillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkQuestionDetaillBinding>inflateInternal(inflater, R.layout.activity_ark_question_detaill, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkQuestionDetaillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkQuestionDetaillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkQuestionDetaillBinding>inflateInternal(inflater, R.layout.activity_ark_question_detaill, null, false, component);
  }

  public static ActivityArkQuestionDetaillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkQuestionDetaillBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArkQuestionDetaillBinding)bind(component, view, R.layout.activity_ark_question_detaill);
  }
}
