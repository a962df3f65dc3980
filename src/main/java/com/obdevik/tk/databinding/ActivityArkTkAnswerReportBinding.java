/*
 * Abstract data binding for the activity_ark_tk_answer_report layout, exposing 32 non-null view
 * references and one bindable ArkTkAnswerReportModel. Most of the views are TextViews, with five
 * ImageViews, three SCardViews, a RecyclerView, a ConstraintLayout, a LinearLayout and four bare
 * Views. A concrete subclass supplies the views through the protected constructor and implements
 * setViewModel. The static inflate and bind methods obtain that subclass through ViewDataBinding,
 * and the shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.result.ArkTkAnswerReportModel;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.view.scardview.SCardView;

public abstract class ActivityArkTkAnswerReportBinding extends ViewDataBinding {
  /**
   * The three "btn" fields are typed TextView, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView btnArkTkAnswerAllReportAnalysis;

  @NonNull
  public final TextView btnArkTkAnswerErrorReportAnalysis;

  @NonNull
  public final TextView btnArkTkAnswerErrorReportContinue;

  @NonNull
  public final ConstraintLayout clTkAnswerReportFraction;

  @NonNull
  public final ImageView imgArkTkAnswerReportBg;

  @NonNull
  public final ImageView imgArkTkAnswerReportCourse;

  @NonNull
  public final ImageView imgArkTkAnswerReportQuestionBank;

  @NonNull
  public final ImageView imgTkAnswerReportRankingList;

  @NonNull
  public final ImageView imgTkAnswerReportReturn;

  @NonNull
  public final LinearLayout llAnswerReportRoot;

  /**
   * Typed SCardView in spite of its ll prefix, so LinearLayout methods are not available on it.
   */
  @NonNull
  public final SCardView llQuestionReportKnowledge;

  @NonNull
  public final RecyclerView rcvTkAnswerReportList;

  @NonNull
  public final TextView tvQuestionReportKnowledge;

  @NonNull
  public final TextView tvQuestionReportKnowledgeMessage;

  /**
   * Fraction, correct rate and time each come as a value text plus a Message text, and fraction
   * and correct rate also have a State text: eight TextViews in all.
   */
  @NonNull
  public final TextView tvTkAnswerReportCorrectRate;

  @NonNull
  public final TextView tvTkAnswerReportCorrectRateMessage;

  @NonNull
  public final TextView tvTkAnswerReportCorrectRateState;

  @NonNull
  public final TextView tvTkAnswerReportFraction;

  @NonNull
  public final TextView tvTkAnswerReportFractionMessage;

  @NonNull
  public final TextView tvTkAnswerReportFractionState;

  @NonNull
  public final TextView tvTkAnswerReportTime;

  @NonNull
  public final TextView tvTkAnswerReportTimeMessage;

  /**
   * The Error, NoSelect and Sure title texts each pair with a bare View of the same suffix,
   * declared near the end.
   */
  @NonNull
  public final TextView tvTkAnswerReportTitleError;

  @NonNull
  public final MediumBoldTextView tvTkAnswerReportTitleName;

  @NonNull
  public final TextView tvTkAnswerReportTitleNoSelect;

  @NonNull
  public final TextView tvTkAnswerReportTitleSure;

  @NonNull
  public final View vewBottom;

  @NonNull
  public final SCardView viewAnswerReportBg;

  @NonNull
  public final SCardView viewAnswerSheet;

  @NonNull
  public final View viewTkAnswerReportTitleError;

  @NonNull
  public final View viewTkAnswerReportTitleNoSelect;

  @NonNull
  public final View viewTkAnswerReportTitleSure;

  /**
   * Null until set; getViewModel returns this field as it is.
   */
  @Bindable
  protected ArkTkAnswerReportModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, and a subclass must pass its views in
   * exactly these positions. Sixteen of them are plain TextView, and any view fits the View slots,
   * so swapping two arguments would still compile but bind the wrong views.
   */
  protected ActivityArkTkAnswerReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnArkTkAnswerAllReportAnalysis,
      TextView btnArkTkAnswerErrorReportAnalysis, TextView btnArkTkAnswerErrorReportContinue,
      ConstraintLayout clTkAnswerReportFraction, ImageView imgArkTkAnswerReportBg,
      ImageView imgArkTkAnswerReportCourse, ImageView imgArkTkAnswerReportQuestionBank,
      ImageView imgTkAnswerReportRankingList, ImageView imgTkAnswerReportReturn,
      LinearLayout llAnswerReportRoot, SCardView llQuestionReportKnowledge,
      RecyclerView rcvTkAnswerReportList, TextView tvQuestionReportKnowledge,
      TextView tvQuestionReportKnowledgeMessage, TextView tvTkAnswerReportCorrectRate,
      TextView tvTkAnswerReportCorrectRateMessage, TextView tvTkAnswerReportCorrectRateState,
      TextView tvTkAnswerReportFraction, TextView tvTkAnswerReportFractionMessage,
      TextView tvTkAnswerReportFractionState, TextView tvTkAnswerReportTime,
      TextView tvTkAnswerReportTimeMessage, TextView tvTkAnswerReportTitleError,
      MediumBoldTextView tvTkAnswerReportTitleName, TextView tvTkAnswerReportTitleNoSelect,
      TextView tvTkAnswerReportTitleSure, View vewBottom, SCardView viewAnswerReportBg,
      SCardView viewAnswerSheet, View viewTkAnswerReportTitleError,
      View viewTkAnswerReportTitleNoSelect, View viewTkAnswerReportTitleSure) {
    // Hands the observed-field count to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArkTkAnswerAllReportAnalysis = btnArkTkAnswerAllReportAnalysis;
    this.btnArkTkAnswerErrorReportAnalysis = btnArkTkAnswerErrorReportAnalysis;
    this.btnArkTkAnswerErrorReportContinue = btnArkTkAnswerErrorReportContinue;
    this.clTkAnswerReportFraction = clTkAnswerReportFraction;
    this.imgArkTkAnswerReportBg = imgArkTkAnswerReportBg;
    this.imgArkTkAnswerReportCourse = imgArkTkAnswerReportCourse;
    this.imgArkTkAnswerReportQuestionBank = imgArkTkAnswerReportQuestionBank;
    this.imgTkAnswerReportRankingList = imgTkAnswerReportRankingList;
    this.imgTkAnswerReportReturn = imgTkAnswerReportReturn;
    this.llAnswerReportRoot = llAnswerReportRoot;
    this.llQuestionReportKnowledge = llQuestionReportKnowledge;
    this.rcvTkAnswerReportList = rcvTkAnswerReportList;
    this.tvQuestionReportKnowledge = tvQuestionReportKnowledge;
    this.tvQuestionReportKnowledgeMessage = tvQuestionReportKnowledgeMessage;
    this.tvTkAnswerReportCorrectRate = tvTkAnswerReportCorrectRate;
    this.tvTkAnswerReportCorrectRateMessage = tvTkAnswerReportCorrectRateMessage;
    this.tvTkAnswerReportCorrectRateState = tvTkAnswerReportCorrectRateState;
    this.tvTkAnswerReportFraction = tvTkAnswerReportFraction;
    this.tvTkAnswerReportFractionMessage = tvTkAnswerReportFractionMessage;
    this.tvTkAnswerReportFractionState = tvTkAnswerReportFractionState;
    this.tvTkAnswerReportTime = tvTkAnswerReportTime;
    this.tvTkAnswerReportTimeMessage = tvTkAnswerReportTimeMessage;
    this.tvTkAnswerReportTitleError = tvTkAnswerReportTitleError;
    this.tvTkAnswerReportTitleName = tvTkAnswerReportTitleName;
    this.tvTkAnswerReportTitleNoSelect = tvTkAnswerReportTitleNoSelect;
    this.tvTkAnswerReportTitleSure = tvTkAnswerReportTitleSure;
    this.vewBottom = vewBottom;
    this.viewAnswerReportBg = viewAnswerReportBg;
    this.viewAnswerSheet = viewAnswerSheet;
    this.viewTkAnswerReportTitleError = viewTkAnswerReportTitleError;
    this.viewTkAnswerReportTitleNoSelect = viewTkAnswerReportTitleNoSelect;
    this.viewTkAnswerReportTitleSure = viewTkAnswerReportTitleSure;
  }

  /**
   * Left abstract so the concrete subclass decides what storing a model does.
   */
  public abstract void setViewModel(@Nullable ArkTkAnswerReportModel viewModel);

  @Nullable
  public ArkTkAnswerReportModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkTkAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkTkAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ark_tk_answer_report; with attachToRoot true, the new view is
    // added to root.
    return ViewDataBinding.<ActivityArkTkAnswerReportBinding>inflateInternal(inflater, R.layout.activity_ark_tk_answer_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkTkAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkTkAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivityArkTkAnswerReportBinding>inflateInternal(inflater, R.layout.activity_ark_tk_answer_report, null, false, component);
  }

  public static ActivityArkTkAnswerReportBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkTkAnswerReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding type is built for the view.
    return (ActivityArkTkAnswerReportBinding)bind(component, view, R.layout.activity_ark_tk_answer_report);
  }
}
