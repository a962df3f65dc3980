/*
 * Holds typed references to the eleven views of the question-answering screen, plus a bindable
 * view model slot, and offers static factories that inflate or bind the activity_tk_make_question
 * layout. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the component-taking overloads. Those overloads call inflateInternal or the
 * inherited bind with the layout id. A concrete subclass supplies setViewModel and receives the
 * views through the protected constructor.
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

public abstract class ActivityTkMakeQuestionBinding extends ViewDataBinding {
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
  public final MediumBoldTextView tvTkMakeQuestionTitleTime;

  @NonNull
  public final ChangeCollectView viewChangeCollect;

  @NonNull
  public final ViewPager vpTkMakeQuestion;

  /**
   * Read by getViewModel; it stays null until a subclass stores a model through setViewModel.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The view arguments must arrive in the order the parameters list them. Several share a type:
   * two ImageView, two MediumBoldTextView and four TextView. Swapping two of the same type still
   * compiles and silently points a field at the wrong view. _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ActivityTkMakeQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupProgress, ImageView imgTkMakeQuestionClose,
      SingleColorProgressView progressTkMakeQuestion, TextView tvTkMakeQuestionAllNum,
      MediumBoldTextView tvTkMakeQuestionNowNum, TextView tvTkMakeQuestionTitleAnswerSheet,
      ImageView tvTkMakeQuestionTitleCollect, TextView tvTkMakeQuestionTitleFeedBack,
      MediumBoldTextView tvTkMakeQuestionTitleTime, ChangeCollectView viewChangeCollect,
      ViewPager vpTkMakeQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.imgTkMakeQuestionClose = imgTkMakeQuestionClose;
    this.progressTkMakeQuestion = progressTkMakeQuestion;
    this.tvTkMakeQuestionAllNum = tvTkMakeQuestionAllNum;
    this.tvTkMakeQuestionNowNum = tvTkMakeQuestionNowNum;
    this.tvTkMakeQuestionTitleAnswerSheet = tvTkMakeQuestionTitleAnswerSheet;
    this.tvTkMakeQuestionTitleCollect = tvTkMakeQuestionTitleCollect;
    this.tvTkMakeQuestionTitleFeedBack = tvTkMakeQuestionTitleFeedBack;
    this.tvTkMakeQuestionTitleTime = tvTkMakeQuestionTitleTime;
    this.viewChangeCollect = viewChangeCollect;
    this.vpTkMakeQuestion = vpTkMakeQuestion;
  }

  /**
   * setVariable routes the viewModel variable id here, so this is also the path used when the
   * model is set by id.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkMakeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id, then returns the binding created for it, typed to
    // this class.
    return ViewDataBinding.<ActivityTkMakeQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_make_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkMakeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not attached to
    // anything.
    return ViewDataBinding.<ActivityTkMakeQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_make_question, null, false, component);
  }

  public static ActivityTkMakeQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkMakeQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ActivityTkMakeQuestionBinding)bind(component, view, R.layout.activity_tk_make_question);
  }
}
