/*
 * Holds typed references to six views of the activity_real_question_list layout, plus a bindable
 * RealQuestionModel. Static factories create an instance either by inflating that layout or by
 * attaching to a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_real_question_list, and uses DataBindingUtil's default component when the
 * caller passes none. The concrete subclass fills the view fields through the protected
 * constructor and supplies setViewModel, while getViewModel here only reads the shared mViewModel
 * field.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.R;
import com.obdevik.tk.realquestion.RealQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityRealQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRealQuestionRoot;

  @NonNull
  public final ImageView imgRealQuestionMore;

  @NonNull
  public final TitleBar titleBarRealQuestion;

  @NonNull
  public final TabLayout tlRealQuestion;

  @NonNull
  public final EmptyViewWebPage viewEmptyRealQuestion;

  @NonNull
  public final ViewPager vpRealQuestion;

  /**
   * Written only through the subclass's setViewModel and read by getViewModel; it stays null until
   * a model is set.
   */
  @Bindable
  protected RealQuestionModel mViewModel;

  /**
   * Subclasses pass views already located in the inflated hierarchy, so every view field is
   * assigned once here and never changes afterwards.
   */
  protected ActivityRealQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRealQuestionRoot, ImageView imgRealQuestionMore,
      TitleBar titleBarRealQuestion, TabLayout tlRealQuestion,
      EmptyViewWebPage viewEmptyRealQuestion, ViewPager vpRealQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRealQuestionRoot = clRealQuestionRoot;
    this.imgRealQuestionMore = imgRealQuestionMore;
    this.titleBarRealQuestion = titleBarRealQuestion;
    this.tlRealQuestion = tlRealQuestion;
    this.viewEmptyRealQuestion = viewEmptyRealQuestion;
    this.vpRealQuestion = vpRealQuestion;
  }

  public abstract void setViewModel(@Nullable RealQuestionModel viewModel);

  @Nullable
  public RealQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root with attachToRoot false lets root supply layout parameters without adding the
   * new view to it.
   */
  @NonNull
  public static ActivityRealQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealQuestionListBinding>inflateInternal(inflater, R.layout.activity_real_question_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityRealQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealQuestionListBinding>inflateInternal(inflater, R.layout.activity_real_question_list, null, false, component);
  }

  /**
   * For a hierarchy inflated elsewhere; the view must be the root of activity_real_question_list,
   * because the result is cast to this type.
   */
  public static ActivityRealQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealQuestionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRealQuestionListBinding)bind(component, view, R.layout.activity_real_question_list);
  }
}
