/*
 * Holds typed references to six views of the activity_real_question_start layout, plus a bindable
 * RealQuestionModel. Static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_real_question_start. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The subclass supplies the views through the
 * protected constructor and implements setViewModel, and getViewModel reads back the same
 * protected field.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.R;
import com.obdevik.tk.realquestion.RealQuestionModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityRealQuestionStartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRealQuestionStartTitle;

  @NonNull
  public final TitleBar titleBarRealQuestionStart;

  @NonNull
  public final TextView tvRealQuestionStartNum;

  @NonNull
  public final TextView tvRealQuestionStartTime;

  @NonNull
  public final TextView tvRealQuestionStartTitle;

  @NonNull
  public final TextView tvRealQuestionStartTitle2;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns whatever was
   * stored last.
   */
  @Bindable
  protected RealQuestionModel mViewModel;

  /**
   * The root ConstraintLayout is not among these arguments, so the subclass keeps its own
   * reference to it.
   */
  protected ActivityRealQuestionStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRealQuestionStartTitle,
      TitleBar titleBarRealQuestionStart, TextView tvRealQuestionStartNum,
      TextView tvRealQuestionStartTime, TextView tvRealQuestionStartTitle,
      TextView tvRealQuestionStartTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRealQuestionStartTitle = clRealQuestionStartTitle;
    this.titleBarRealQuestionStart = titleBarRealQuestionStart;
    this.tvRealQuestionStartNum = tvRealQuestionStartNum;
    this.tvRealQuestionStartTime = tvRealQuestionStartTime;
    this.tvRealQuestionStartTitle = tvRealQuestionStartTitle;
    this.tvRealQuestionStartTitle2 = tvRealQuestionStartTitle2;
  }

  /**
   * Implemented by the subclass, which only keeps the reference.
   */
  public abstract void setViewModel(@Nullable RealQuestionModel viewModel);

  @Nullable
  public RealQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the new view stays detached
   * from it.
   */
  @NonNull
  public static ActivityRealQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the non-deprecated overloads reach it with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityRealQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealQuestionStartBinding>inflateInternal(inflater, R.layout.activity_real_question_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent, passing null and false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityRealQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealQuestionStartBinding>inflateInternal(inflater, R.layout.activity_real_question_start, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; it must come from activity_real_question_start,
   * because the result is cast to this class.
   */
  public static ActivityRealQuestionStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealQuestionStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRealQuestionStartBinding)bind(component, view, R.layout.activity_real_question_start);
  }
}
