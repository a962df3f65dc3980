/*
 * Binds the layout activity_study_note. Its title bar, sliding tab layout and view pager are final
 * fields, and it holds a StudyNoteViewModel variable. Every static inflate and bind method ends in
 * ViewDataBinding with this layout id. The object returned is the concrete binding the library
 * maps to the layout, and that object implements the abstract setViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.ark.note.StudyNoteViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout activity_study_note, plus the bound StudyNoteViewModel.
 */
public abstract class ActivityStudyNoteBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarStudyNote;

  @NonNull
  public final SlidingTabLayout tlStudyNote;

  @NonNull
  public final ViewPager vpStudyNote;

  /**
   * Read by getViewModel. It stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected StudyNoteViewModel mViewModel;

  /**
   * The subclass passes the title bar, tabs and pager in this order, and each is cast to the type
   * of its parameter.
   */
  protected ActivityStudyNoteBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBarStudyNote, SlidingTabLayout tlStudyNote, ViewPager vpStudyNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarStudyNote = titleBarStudyNote;
    this.tlStudyNote = tlStudyNote;
    this.vpStudyNote = vpStudyNote;
  }

  public abstract void setViewModel(@Nullable StudyNoteViewModel viewModel);

  @Nullable
  public StudyNoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStudyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component that DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the view is not added to root, which only supplies layout params.
    return ViewDataBinding.<ActivityStudyNoteBinding>inflateInternal(inflater, R.layout.activity_study_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout params until it is added to a
    // container.
    return ViewDataBinding.<ActivityStudyNoteBinding>inflateInternal(inflater, R.layout.activity_study_note, null, false, component);
  }

  public static ActivityStudyNoteBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from activity_study_note.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyNoteBinding)bind(component, view, R.layout.activity_study_note);
  }
}
