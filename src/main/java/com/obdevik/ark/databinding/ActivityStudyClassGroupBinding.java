/*
 * Binds the layout activity_study_class_group. Its views that have ids are final fields, and it
 * holds a StudyClassGroupViewModel variable. Every static inflate and bind method ends in
 * ViewDataBinding with this layout id. The object returned is the concrete binding that the data
 * binding library maps to the layout, and that object implements the abstract setViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ark.R;
import com.obdevik.ark.group.StudyClassGroupViewModel;
import com.ixnotix.commonui.TitleBar;

/**
 * Holds the views with ids from layout activity_study_class_group, plus the bound
 * StudyClassGroupViewModel.
 */
public abstract class ActivityStudyClassGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayoutStudyClassGroup;

  @NonNull
  public final Group groupStudyClassGroupMessage;

  @NonNull
  public final RecyclerView rvStudyClassGroupList;

  @NonNull
  public final TitleBar titleBarStudyClassGroup;

  /**
   * Read by getViewModel and written by setViewModel in the subclass. It is null until a model is
   * set.
   */
  @Bindable
  protected StudyClassGroupViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field, so a new view tree needs a new binding.
   */
  protected ActivityStudyClassGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayoutStudyClassGroup, Group groupStudyClassGroupMessage,
      RecyclerView rvStudyClassGroupList, TitleBar titleBarStudyClassGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayoutStudyClassGroup = emptyLayoutStudyClassGroup;
    this.groupStudyClassGroupMessage = groupStudyClassGroupMessage;
    this.rvStudyClassGroupList = rvStudyClassGroupList;
    this.titleBarStudyClassGroup = titleBarStudyClassGroup;
  }

  public abstract void setViewModel(@Nullable StudyClassGroupViewModel viewModel);

  @Nullable
  public StudyClassGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStudyClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whichever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view is not added to root, and root only supplies
    // layout params. A null root gives none.
    return ViewDataBinding.<ActivityStudyClassGroupBinding>inflateInternal(inflater, R.layout.activity_study_class_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout params until a container takes it.
    return ViewDataBinding.<ActivityStudyClassGroupBinding>inflateInternal(inflater, R.layout.activity_study_class_group, null, false, component);
  }

  public static ActivityStudyClassGroupBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_study_class_group instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyClassGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyClassGroupBinding)bind(component, view, R.layout.activity_study_class_group);
  }
}
