/*
 * Wraps an inflated fragment_training_camp_course layout, exposing its RecyclerView and TextView
 * as final fields and declaring no bound variable. Both inflate paths reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_training_camp_course, and both bind paths
 * reach the base bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass hands in the two views through the protected
 * constructor.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout fragment_training_camp_course.
 */
public abstract class FragmentTrainingCampCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTrainingCampCourse;

  @NonNull
  public final TextView tvTrainingCampEmpty;

  /**
   * Both views are stored exactly as the subclass passes them, and _localFieldCount goes to the
   * base unchanged.
   */
  protected FragmentTrainingCampCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTrainingCampCourse, TextView tvTrainingCampEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrainingCampCourse = rvTrainingCampCourse;
    this.tvTrainingCampEmpty = tvTrainingCampEmpty;
  }

  @NonNull
  public static FragmentTrainingCampCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainingCampCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to the parent, which only supplies
    // layout params.
    return ViewDataBinding.<FragmentTrainingCampCourseBinding>inflateInternal(inflater, R.layout.fragment_training_camp_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrainingCampCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainingCampCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout params until the caller attaches
    // it.
    return ViewDataBinding.<FragmentTrainingCampCourseBinding>inflateInternal(inflater, R.layout.fragment_training_camp_course, null, false, component);
  }

  public static FragmentTrainingCampCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainingCampCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view tree, choosing the binding class by
    // R.layout.fragment_training_camp_course.
    return (FragmentTrainingCampCourseBinding)bind(component, view, R.layout.fragment_training_camp_course);
  }
}
