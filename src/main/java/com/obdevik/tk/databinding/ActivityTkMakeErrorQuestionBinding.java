/*
 * Gives typed, non-null access to the eleven views of the activity_tk_make_error_question layout,
 * among them a close image, a progress view, counter texts, title actions, a ChangeCollectView and
 * a view pager. It also holds an optional ArkTkMakeQuestionModel. Instances come from the inflate
 * overloads or from bind on an already inflated view, and each of these ends in ViewDataBinding
 * with R.layout.activity_tk_make_error_question. The subclass supplies setViewModel and fills the
 * fields through the protected constructor.
 */
package com.obdevik.tk.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.ChangeCollectView;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.utils.SingleColorProgressView;

public abstract class ActivityTkMakeErrorQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTkMakeErrorQuestionClose;

  @NonNull
  public final SingleColorProgressView progressTkMakeErrorQuestion;

  @NonNull
  public final MediumBoldTextView tvArkTkMakeErrorQuestionCount;

  @NonNull
  public final TextView tvTkMakeErrorQuestionAllNum;

  @NonNull
  public final MediumBoldTextView tvTkMakeErrorQuestionNowNum;

  @NonNull
  public final TextView tvTkMakeErrorQuestionTitleAnswerSheet;

  /**
   * Typed as an ImageView despite the tv prefix, so only image calls apply to it.
   */
  @NonNull
  public final ImageView tvTkMakeErrorQuestionTitleCollect;

  @NonNull
  public final TextView tvTkMakeErrorQuestionTitleFeedBack;

  @NonNull
  public final TextView tvTkMakeErrorQuestionTitleRemove;

  @NonNull
  public final ChangeCollectView viewChangeCollect;

  @NonNull
  public final ViewPager vpTkMakeErrorQuestion;

  /**
   * Written by the subclass setter and returned by getViewModel; it is null until a model is set.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The parameter order must match the subclass call, which passes views by position. Swapping two
   * parameters of the same type, such as two TextViews, would still compile but would bind the
   * wrong view to each field.
   */
  protected ActivityTkMakeErrorQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgTkMakeErrorQuestionClose,
      SingleColorProgressView progressTkMakeErrorQuestion,
      MediumBoldTextView tvArkTkMakeErrorQuestionCount, TextView tvTkMakeErrorQuestionAllNum,
      MediumBoldTextView tvTkMakeErrorQuestionNowNum, TextView tvTkMakeErrorQuestionTitleAnswerSheet,
      ImageView tvTkMakeErrorQuestionTitleCollect, TextView tvTkMakeErrorQuestionTitleFeedBack,
      TextView tvTkMakeErrorQuestionTitleRemove, ChangeCollectView viewChangeCollect,
      ViewPager vpTkMakeErrorQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTkMakeErrorQuestionClose = imgTkMakeErrorQuestionClose;
    this.progressTkMakeErrorQuestion = progressTkMakeErrorQuestion;
    this.tvArkTkMakeErrorQuestionCount = tvArkTkMakeErrorQuestionCount;
    this.tvTkMakeErrorQuestionAllNum = tvTkMakeErrorQuestionAllNum;
    this.tvTkMakeErrorQuestionNowNum = tvTkMakeErrorQuestionNowNum;
    this.tvTkMakeErrorQuestionTitleAnswerSheet = tvTkMakeErrorQuestionTitleAnswerSheet;
    this.tvTkMakeErrorQuestionTitleCollect = tvTkMakeErrorQuestionTitleCollect;
    this.tvTkMakeErrorQuestionTitleFeedBack = tvTkMakeErrorQuestionTitleFeedBack;
    this.tvTkMakeErrorQuestionTitleRemove = tvTkMakeErrorQuestionTitleRemove;
    this.viewChangeCollect = viewChangeCollect;
    this.vpTkMakeErrorQuestion = vpTkMakeErrorQuestion;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkMakeErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root is used only
    // for layout parameters.
    return ViewDataBinding.<ActivityTkMakeErrorQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_make_error_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkMakeErrorQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkMakeErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityTkMakeErrorQuestionBinding>inflateInternal(inflater, R.layout.activity_tk_make_error_question, null, false, component);
  }

  public static ActivityTkMakeErrorQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkMakeErrorQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of the base bind is cast to this type.
    return (ActivityTkMakeErrorQuestionBinding)bind(component, view, R.layout.activity_tk_make_error_question);
  }
}
