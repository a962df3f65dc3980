/*
 * Declares the binding surface of the activity_select_course layout: two views found by id and a
 * SelectCourseViewModel variable whose setter the generated subclass provides. The inflate and
 * bind factories all resolve with R.layout.activity_select_course through ViewDataBinding, which
 * reaches DataBinderMapperImpl to construct ActivitySelectCourseBindingImpl.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.home.R;
import com.quarivik.home.examtype.SelectCourseViewModel;

public abstract class ActivitySelectCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvSelectExamTypeList;

  @NonNull
  public final TextView tvSelectExamSubmit;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  /**
   * Receives the views already located by the subclass; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivitySelectCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvSelectExamTypeList, TextView tvSelectExamSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvSelectExamTypeList = rcvSelectExamTypeList;
    this.tvSelectExamSubmit = tvSelectExamSubmit;
  }

  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
   * overload that does the inflation.
   */
  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCourseBinding>inflateInternal(inflater, R.layout.activity_select_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere and
    // the caller must add getRoot() itself.
    return ViewDataBinding.<ActivitySelectCourseBinding>inflateInternal(inflater, R.layout.activity_select_course, null, false, component);
  }

  public static ActivitySelectCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fails inside the mapper with IllegalArgumentException if the view's tag is not
   * "layout/activity_select_course_0".
   */
  @Deprecated
  public static ActivitySelectCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectCourseBinding)bind(component, view, R.layout.activity_select_course);
  }
}
