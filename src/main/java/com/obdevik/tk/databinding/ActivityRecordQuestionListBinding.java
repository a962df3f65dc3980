/*
 * Holds typed references to the title bar, tab layout and view pager of
 * activity_record_question_list, plus a bindable RecordQuestionModel. The inflate and bind
 * overloads all route to ViewDataBinding with that layout id, supplying DataBindingUtil's default
 * component when none is given. A subclass provides the views through the protected constructor
 * and implements setViewModel, while getViewModel reads the shared field.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.R;
import com.obdevik.tk.recordquestion.RecordQuestionModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityRecordQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarRecordQuestion;

  @NonNull
  public final TabLayout tlArkRecordType;

  @NonNull
  public final ViewPager vpArkRecordType;

  /**
   * Set only by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected RecordQuestionModel mViewModel;

  /**
   * Receives views already found by the subclass; the root ConstraintLayout is held by the
   * subclass instead.
   */
  protected ActivityRecordQuestionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBarRecordQuestion, TabLayout tlArkRecordType,
      ViewPager vpArkRecordType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarRecordQuestion = titleBarRecordQuestion;
    this.tlArkRecordType = tlArkRecordType;
    this.vpArkRecordType = vpArkRecordType;
  }

  public abstract void setViewModel(@Nullable RecordQuestionModel viewModel);

  @Nullable
  public RecordQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * If root is non-null and attachToRoot is false, root supplies layout parameters but does not
   * receive the view.
   */
  @NonNull
  public static ActivityRecordQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordQuestionListBinding>inflateInternal(inflater, R.layout.activity_record_question_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static ActivityRecordQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordQuestionListBinding>inflateInternal(inflater, R.layout.activity_record_question_list, null, false, component);
  }

  /**
   * Expects the root view of activity_record_question_list; the returned binding is cast to this
   * type.
   */
  public static ActivityRecordQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordQuestionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecordQuestionListBinding)bind(component, view, R.layout.activity_record_question_list);
  }
}
