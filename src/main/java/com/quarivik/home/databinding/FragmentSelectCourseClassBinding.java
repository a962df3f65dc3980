/*
 * Declares the view fields and factory methods for the course-class layout, while a subclass
 * supplies the concrete views and the setViewModel body. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_select_course_class. The bind overloads
 * wrap a view that was already inflated from that layout. Calls that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;

/**
 * Holds the views of fragment_select_course_class. Course classes of the select-course page: title, class grid, course list and empty text.
 */
public abstract class FragmentSelectCourseClassBinding extends ViewDataBinding {
  /**
   * This is a separate view from the layout's root; the subclass fills it and the other view
   * fields from distinct slots of its bindings array.
   */
  @NonNull
  public final LinearLayout llSelectClassRoot;

  @NonNull
  public final RecyclerView rcvSelectHomeClassCourse;

  @NonNull
  public final RecyclerView rcvSelectHomeClassList;

  @NonNull
  public final TextView tvSelectClassTitle;

  @NonNull
  public final TextView tvSelectHomeClassEmpty;

  /**
   * Written only by the subclass's setViewModel and null until that is called; getViewModel
   * returns whatever was stored last.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  protected FragmentSelectCourseClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSelectClassRoot,
      RecyclerView rcvSelectHomeClassCourse,
      RecyclerView rcvSelectHomeClassList,
      TextView tvSelectClassTitle,
      TextView tvSelectHomeClassEmpty) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, so
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectClassRoot = llSelectClassRoot;
    this.rcvSelectHomeClassCourse = rcvSelectHomeClassCourse;
    this.rcvSelectHomeClassList = rcvSelectHomeClassList;
    this.tvSelectClassTitle = tvSelectClassTitle;
    this.tvSelectHomeClassEmpty = tvSelectHomeClassEmpty;
  }

  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectCourseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the inflated root is not
    // added to it.
    return ViewDataBinding.<FragmentSelectCourseClassBinding>inflateInternal(inflater, R.layout.fragment_select_course_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCourseClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not applied and the caller must
    // add the view to a container.
    return ViewDataBinding.<FragmentSelectCourseClassBinding>inflateInternal(inflater, R.layout.fragment_select_course_class, null, false, component);
  }

  public static FragmentSelectCourseClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCourseClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from fragment_select_course_class, and the cast assumes
    // the binding returned for it is of this type.
    return (FragmentSelectCourseClassBinding)bind(component, view, R.layout.fragment_select_course_class);
  }
}
