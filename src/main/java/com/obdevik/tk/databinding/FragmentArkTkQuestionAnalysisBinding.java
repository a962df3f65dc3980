/*
 * Gives typed, non-null fields for the views of the fragment_ark_tk_question_analysis layout and
 * holds one bindable ArkTkMakeQuestionModel. A caller gets an instance from a static inflate
 * method, which inflates that layout, or from bind, which wraps a view already inflated from it.
 * Both paths pass the layout id to ViewDataBinding. The subclass constructor fills every view
 * field once and implements the model setter. getViewModel returns whatever that setter last
 * stored.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.obdevik.common.mathweb.MathView;
import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.AnalysisStudyNoteView;
import com.obdevik.tk.view.FillInTheBlankTextView;
import com.obdevik.tk.view.MaxRecyclerView;
import com.obdevik.tk.view.table.HtmlTextView;
import com.ixnotix.commonui.MediumBoldTextView;

/**
 * The class is abstract so that only a subclass can supply the view instances; the fields are
 * final, so a binding never swaps a view after construction.
 */
public abstract class FragmentArkTkQuestionAnalysisBinding extends ViewDataBinding {
  /**
   * Each view field is marked non-null, so a subclass must pass a real view of the declared type
   * for every constructor parameter.
   */
  @NonNull
  public final AppCompatButton btnQuestionAnalysisBuyCourse;

  @NonNull
  public final ConstraintLayout clQuestionAnalysisBuyCourse;

  @NonNull
  public final ConstraintLayout clQuestionAnalysisVideoLock;

  @NonNull
  public final ConstraintLayout clQuestionAnalysisVideoRoot;

  @NonNull
  public final Group groupVideoAnalysisLock;

  @NonNull
  public final ImageView imgQuestionAnalysisBuyCourse;

  @NonNull
  public final MathView mathViewAnalysis;

  @NonNull
  public final MathView mathViewComposition;

  @NonNull
  public final QHVideoPlayer playerQuestionAnalysisVideo;

  @NonNull
  public final MaxRecyclerView rcvArkTkQuestionAnalysisTestSiteContent;

  @NonNull
  public final RecyclerView rcvQuestionAnalysisMemberFun;

  @NonNull
  public final MediumBoldTextView tvArkTkQuestionAnalysisAnswerTitle;

  @NonNull
  public final MediumBoldTextView tvArkTkQuestionAnalysisTestSite;

  @NonNull
  public final TextView tvArkTkQuestionAnalysisTime;

  @NonNull
  public final MediumBoldTextView tvArkTkQuestionAnalysisTitle;

  @NonNull
  public final MediumBoldTextView tvArkTkQuestionAnalysisVideoTitle;

  @NonNull
  public final HtmlTextView tvArkTkQuestionComposition;

  @NonNull
  public final FillInTheBlankTextView tvArkTkViewFillBlankAnalysis;

  @NonNull
  public final TextView tvCompositionOriginalTextClues;

  @NonNull
  public final AnalysisStudyNoteView viewAnalysisStudyNote;

  /**
   * The subclass setViewModel writes this field and getViewModel returns it as is; it stays null
   * until a model is set.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Parameter order after _localFieldCount must match the order in which the subclass passes its
   * cast views, since each argument goes into the field of the same position; swapping two views
   * of the same type would compile but wire the wrong view.
   */
  protected FragmentArkTkQuestionAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnQuestionAnalysisBuyCourse,
      ConstraintLayout clQuestionAnalysisBuyCourse, ConstraintLayout clQuestionAnalysisVideoLock,
      ConstraintLayout clQuestionAnalysisVideoRoot, Group groupVideoAnalysisLock,
      ImageView imgQuestionAnalysisBuyCourse, MathView mathViewAnalysis,
      MathView mathViewComposition, QHVideoPlayer playerQuestionAnalysisVideo,
      MaxRecyclerView rcvArkTkQuestionAnalysisTestSiteContent,
      RecyclerView rcvQuestionAnalysisMemberFun,
      MediumBoldTextView tvArkTkQuestionAnalysisAnswerTitle,
      MediumBoldTextView tvArkTkQuestionAnalysisTestSite,
      TextView tvArkTkQuestionAnalysisTime, MediumBoldTextView tvArkTkQuestionAnalysisTitle,
      MediumBoldTextView tvArkTkQuestionAnalysisVideoTitle,
      HtmlTextView tvArkTkQuestionComposition, FillInTheBlankTextView tvArkTkViewFillBlankAnalysis,
      TextView tvCompositionOriginalTextClues, AnalysisStudyNoteView viewAnalysisStudyNote) {
    // The base class receives the root view and the count of observed local fields before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuestionAnalysisBuyCourse = btnQuestionAnalysisBuyCourse;
    this.clQuestionAnalysisBuyCourse = clQuestionAnalysisBuyCourse;
    this.clQuestionAnalysisVideoLock = clQuestionAnalysisVideoLock;
    this.clQuestionAnalysisVideoRoot = clQuestionAnalysisVideoRoot;
    this.groupVideoAnalysisLock = groupVideoAnalysisLock;
    this.imgQuestionAnalysisBuyCourse = imgQuestionAnalysisBuyCourse;
    this.mathViewAnalysis = mathViewAnalysis;
    this.mathViewComposition = mathViewComposition;
    this.playerQuestionAnalysisVideo = playerQuestionAnalysisVideo;
    this.rcvArkTkQuestionAnalysisTestSiteContent = rcvArkTkQuestionAnalysisTestSiteContent;
    this.rcvQuestionAnalysisMemberFun = rcvQuestionAnalysisMemberFun;
    this.tvArkTkQuestionAnalysisAnswerTitle = tvArkTkQuestionAnalysisAnswerTitle;
    this.tvArkTkQuestionAnalysisTestSite = tvArkTkQuestionAnalysisTestSite;
    this.tvArkTkQuestionAnalysisTime = tvArkTkQuestionAnalysisTime;
    this.tvArkTkQuestionAnalysisTitle = tvArkTkQuestionAnalysisTitle;
    this.tvArkTkQuestionAnalysisVideoTitle = tvArkTkQuestionAnalysisVideoTitle;
    this.tvArkTkQuestionComposition = tvArkTkQuestionComposition;
    this.tvArkTkViewFillBlankAnalysis = tvArkTkViewFillBlankAnalysis;
    this.tvCompositionOriginalTextClues = tvCompositionOriginalTextClues;
    this.viewAnalysisStudyNote = viewAnalysisStudyNote;
  }

  /**
   * The subclass implements this by storing the model in mViewModel, and the annotation allows
   * null.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload uses the default binding component. With attachToRoot true, the inflated layout
   * is added to root, as LayoutInflater does.
   */
  @NonNull
  public static FragmentArkTkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is marked deprecated; it inflates the question analysis layout by resource id
   * through inflateInternal, passing root and attachToRoot on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkQuestionAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_question_analysis, root, attachToRoot, component);
  }

  /**
   * This overload inflates with no parent and without attaching, so layout params from a parent
   * are not applied to the root view.
   */
  @NonNull
  public static FragmentArkTkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the result is never attached to a parent here.
    return ViewDataBinding.<FragmentArkTkQuestionAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_question_analysis, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from the question analysis layout rather than
   * through these inflate methods.
   */
  public static FragmentArkTkQuestionAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkQuestionAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which layout the view comes from; its general
    // ViewDataBinding result is cast back to this type.
    return (FragmentArkTkQuestionAnalysisBinding)bind(component, view, R.layout.fragment_ark_tk_question_analysis);
  }
}
