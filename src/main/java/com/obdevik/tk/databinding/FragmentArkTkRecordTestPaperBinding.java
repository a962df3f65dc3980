/*
 * Declares the typed view holder for the record test-paper fragment layout. It exposes the
 * empty-state page, the list and the refresh container as final fields, and keeps a bindable
 * RecordQuestionModel for the subclass to set. Every static inflate and bind factory resolves to
 * R.layout.fragment_ark_tk_record_test_paper through ViewDataBinding. getViewModel returns
 * whatever setViewModel last stored, or null before any call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.recordquestion.RecordQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentArkTkRecordTestPaperBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyTkRecordTestPaper;

  @NonNull
  public final RecyclerView rcvArkTkRecordTestPaper;

  @NonNull
  public final SmartRefreshLayout refreshRecordTestPape;

  @Bindable
  protected RecordQuestionModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The three views arrive
   * already found by mapBindings in the subclass, and are assigned once so they stay fixed for the
   * life of the binding.
   */
  protected FragmentArkTkRecordTestPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyTkRecordTestPaper,
      RecyclerView rcvArkTkRecordTestPaper, SmartRefreshLayout refreshRecordTestPape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTkRecordTestPaper = emptyTkRecordTestPaper;
    this.rcvArkTkRecordTestPaper = rcvArkTkRecordTestPaper;
    this.refreshRecordTestPape = refreshRecordTestPape;
  }

  /**
   * Abstract so the layout-specific subclass decides what assignment does; callers go through this
   * or setVariable rather than writing mViewModel directly.
   */
  public abstract void setViewModel(@Nullable RecordQuestionModel viewModel);

  @Nullable
  public RecordQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkRecordTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes an explicit component through to inflateInternal; the overloads without one pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkRecordTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordTestPaperBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_test_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkRecordTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkRecordTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordTestPaperBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_test_paper, null, false, component);
  }

  @NonNull
  public static FragmentArkTkRecordTestPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result to this type, so view should be the root inflated from
   * fragment_ark_tk_record_test_paper.
   */
  @NonNull
  @Deprecated
  public static FragmentArkTkRecordTestPaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentArkTkRecordTestPaperBinding)bind(component, view, R.layout.fragment_ark_tk_record_test_paper);
  }
}
