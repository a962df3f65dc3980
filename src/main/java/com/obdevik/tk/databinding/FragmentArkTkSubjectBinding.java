/*
 * Declares the typed view holder for the subject home fragment layout. Twenty-five final fields
 * expose its banner, statistic text views, progress view, two lists, daily-practice views and the
 * refresh and scroll containers. A bindable ArkTkMainModel is kept for the subclass to set. Each
 * field is filled once in the constructor from views the subclass has already located. The static
 * inflate and bind factories all resolve to R.layout.fragment_ark_tk_subject through
 * ViewDataBinding, and getViewModel returns what setViewModel last stored, or null before that.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.ArkTkMainModel;
import com.obdevik.tk.R;
import com.ixnotix.commonui.AnnulusCustomizeView;
import com.ixnotix.commonui.MediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentArkTkSubjectBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerTkSubjectFragment;

  @NonNull
  public final TextView btnArkTkDayPractiseGo;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references, and the
   * layout file lists those member views.
   */
  @NonNull
  public final Group groupArkTkDayPractise;

  @NonNull
  public final RoundedImageView imgArkTkDayPractiseBg;

  @NonNull
  public final ConstraintLayout llTkSubjectStatic;

  @NonNull
  public final AnnulusCustomizeView progressAverageCorrectRate;

  @NonNull
  public final RecyclerView rcvArkTkSubjectTab;

  @NonNull
  public final RecyclerView rcvTkExamQuestionsList;

  /**
   * The subclass passes bindings[0] here, the root of the layout, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshTkHome;

  /**
   * Filled from slot 1 of the subclass's id table.
   */
  @NonNull
  public final NestedScrollView svCetCourseList;

  @NonNull
  public final MediumBoldTextView tvArkTkDayPractiseTitle;

  @NonNull
  public final TextView tvArkTkDayPractiseTitle2;

  @NonNull
  public final MediumBoldTextView tvTkExamQuestionsTitle;

  @NonNull
  public final TextView tvTkMainAllDoQuestions;

  @NonNull
  public final TextView tvTkMainAllDoQuestionsMessage;

  @NonNull
  public final TextView tvTkMainAllDoQuestionsTag;

  @NonNull
  public final TextView tvTkMainAverageCorrectRate;

  @NonNull
  public final TextView tvTkMainAverageCorrectRateMessage;

  @NonNull
  public final TextView tvTkMainAverageCorrectRateTag;

  @NonNull
  public final TextView tvTkMainTodayDoQuestions;

  @NonNull
  public final TextView tvTkMainTodayDoQuestionsMessage;

  @NonNull
  public final TextView tvTkMainTodayDoQuestionsTag;

  @NonNull
  public final View viewTkMainLeftBg;

  @NonNull
  public final View viewTkMainLine;

  @NonNull
  public final View viewTkMainRightBg;

  @Bindable
  protected ArkTkMainModel mViewModel;

  /**
   * Parameters come in field-name alphabetical order, not the order of the views in the layout.
   * The subclass reorders its bindings array to match, so a new view needs a parameter here, a
   * field, and a matching cast there.
   */
  protected FragmentArkTkSubjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerTkSubjectFragment, TextView btnArkTkDayPractiseGo,
      Group groupArkTkDayPractise, RoundedImageView imgArkTkDayPractiseBg,
      ConstraintLayout llTkSubjectStatic, AnnulusCustomizeView progressAverageCorrectRate,
      RecyclerView rcvArkTkSubjectTab, RecyclerView rcvTkExamQuestionsList,
      SmartRefreshLayout refreshTkHome, NestedScrollView svCetCourseList,
      MediumBoldTextView tvArkTkDayPractiseTitle, TextView tvArkTkDayPractiseTitle2,
      MediumBoldTextView tvTkExamQuestionsTitle, TextView tvTkMainAllDoQuestions,
      TextView tvTkMainAllDoQuestionsMessage, TextView tvTkMainAllDoQuestionsTag,
      TextView tvTkMainAverageCorrectRate, TextView tvTkMainAverageCorrectRateMessage,
      TextView tvTkMainAverageCorrectRateTag, TextView tvTkMainTodayDoQuestions,
      TextView tvTkMainTodayDoQuestionsMessage, TextView tvTkMainTodayDoQuestionsTag,
      View viewTkMainLeftBg, View viewTkMainLine, View viewTkMainRightBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTkSubjectFragment = bannerTkSubjectFragment;
    this.btnArkTkDayPractiseGo = btnArkTkDayPractiseGo;
    this.groupArkTkDayPractise = groupArkTkDayPractise;
    this.imgArkTkDayPractiseBg = imgArkTkDayPractiseBg;
    this.llTkSubjectStatic = llTkSubjectStatic;
    this.progressAverageCorrectRate = progressAverageCorrectRate;
    this.rcvArkTkSubjectTab = rcvArkTkSubjectTab;
    this.rcvTkExamQuestionsList = rcvTkExamQuestionsList;
    this.refreshTkHome = refreshTkHome;
    this.svCetCourseList = svCetCourseList;
    this.tvArkTkDayPractiseTitle = tvArkTkDayPractiseTitle;
    this.tvArkTkDayPractiseTitle2 = tvArkTkDayPractiseTitle2;
    this.tvTkExamQuestionsTitle = tvTkExamQuestionsTitle;
    this.tvTkMainAllDoQuestions = tvTkMainAllDoQuestions;
    this.tvTkMainAllDoQuestionsMessage = tvTkMainAllDoQuestionsMessage;
    this.tvTkMainAllDoQuestionsTag = tvTkMainAllDoQuestionsTag;
    this.tvTkMainAverageCorrectRate = tvTkMainAverageCorrectRate;
    this.tvTkMainAverageCorrectRateMessage = tvTkMainAverageCorrectRateMessage;
    this.tvTkMainAverageCorrectRateTag = tvTkMainAverageCorrectRateTag;
    this.tvTkMainTodayDoQuestions = tvTkMainTodayDoQuestions;
    this.tvTkMainTodayDoQuestionsMessage = tvTkMainTodayDoQuestionsMessage;
    this.tvTkMainTodayDoQuestionsTag = tvTkMainTodayDoQuestionsTag;
    this.viewTkMainLeftBg = viewTkMainLeftBg;
    this.viewTkMainLine = viewTkMainLine;
    this.viewTkMainRightBg = viewTkMainRightBg;
  }

  /**
   * Abstract; the subclass implementation only stores the model.
   */
  public abstract void setViewModel(@Nullable ArkTkMainModel viewModel);

  @Nullable
  public ArkTkMainModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the non-deprecated ones pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkSubjectBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_subject, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkSubjectBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_subject, null, false, component);
  }

  @NonNull
  public static FragmentArkTkSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so view should be the root inflated from fragment_ark_tk_subject.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArkTkSubjectBinding)bind(component, view, R.layout.fragment_ark_tk_subject);
  }
}
