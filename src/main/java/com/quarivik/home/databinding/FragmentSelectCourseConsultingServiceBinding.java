/*
 * Declares the two view fields and the factory methods for the consulting-service layout, with the
 * concrete views and the setViewModel body left to a subclass. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.fragment_select_course_consulting_service, and the
 * bind overloads cast the binding found for an already inflated view. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;

/**
 * Holds the views of fragment_select_course_consulting_service. Consulting-service strip of the select-course page: the section and its horizontal list.
 */
public abstract class FragmentSelectCourseConsultingServiceBinding extends ViewDataBinding {
  /**
   * This is not the layout's root: the subclass maps the outer LinearLayout to slot 0 and passes
   * this ConstraintLayout from another slot.
   */
  @NonNull
  public final ConstraintLayout clConsultingServiceRoot;

  @NonNull
  public final RecyclerView rcvConsultingService;

  /**
   * Holds the last model given to the subclass's setViewModel, or null before the first call.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  protected FragmentSelectCourseConsultingServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clConsultingServiceRoot,
      RecyclerView rcvConsultingService) {
    // The local field count passed here sets how many observable fields the base class can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.clConsultingServiceRoot = clConsultingServiceRoot;
    this.rcvConsultingService = rcvConsultingService;
  }

  /**
   * Implementations decide whether a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectCourseConsultingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseConsultingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<FragmentSelectCourseConsultingServiceBinding>inflateInternal(inflater, R.layout.fragment_select_course_consulting_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCourseConsultingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCourseConsultingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view's XML layout params are not applied.
    return ViewDataBinding.<FragmentSelectCourseConsultingServiceBinding>inflateInternal(inflater, R.layout.fragment_select_course_consulting_service, null, false, component);
  }

  public static FragmentSelectCourseConsultingServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCourseConsultingServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_select_course_consulting_service, since the cast assumes
    // the binding returned for it is this type.
    return (FragmentSelectCourseConsultingServiceBinding)bind(component, view, R.layout.fragment_select_course_consulting_service);
  }
}
