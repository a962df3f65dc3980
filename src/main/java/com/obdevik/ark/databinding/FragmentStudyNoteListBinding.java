/*
 * Wraps an inflated fragment_study_note_list layout, giving typed access to a LinearLayout, a
 * RecyclerView and a SmartRefreshLayout, and holding a StudyNoteViewModel. Both inflate paths end
 * in ViewDataBinding.inflateInternal with R.layout.fragment_study_note_list, and both bind paths
 * end in the base bind with that same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the three views through
 * the protected constructor and implements setViewModel, the only writer of mViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.obdevik.ark.note.StudyNoteViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout fragment_study_note_list, plus the bound StudyNoteViewModel.
 */
public abstract class FragmentStudyNoteListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyStudyNote;

  @NonNull
  public final RecyclerView rcvStudyNoteList;

  @NonNull
  public final SmartRefreshLayout refreshStudyNoteList;

  /**
   * Stays null until setViewModel runs, so callers of getViewModel must handle null.
   */
  @Bindable
  protected StudyNoteViewModel mViewModel;

  /**
   * The three views are stored as given, and _localFieldCount goes to the base to size its
   * observed-field tracking.
   */
  protected FragmentStudyNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyStudyNote, RecyclerView rcvStudyNoteList, SmartRefreshLayout refreshStudyNoteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStudyNote = emptyStudyNote;
    this.rcvStudyNoteList = rcvStudyNoteList;
    this.refreshStudyNoteList = refreshStudyNoteList;
  }

  public abstract void setViewModel(@Nullable StudyNoteViewModel viewModel);

  @Nullable
  public StudyNoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStudyNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the root is added to the parent immediately. Otherwise the parent
    // only provides layout params.
    return ViewDataBinding.<FragmentStudyNoteListBinding>inflateInternal(inflater, R.layout.fragment_study_note_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return ViewDataBinding.<FragmentStudyNoteListBinding>inflateInternal(inflater, R.layout.fragment_study_note_list, null, false, component);
  }

  public static FragmentStudyNoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyNoteListBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated tree, looking up the binding class by
    // R.layout.fragment_study_note_list.
    return (FragmentStudyNoteListBinding)bind(component, view, R.layout.fragment_study_note_list);
  }
}
