/*
 * Abstract binding that holds final references to a title bar, a SmartRefreshLayout, a
 * RecyclerView and an empty-state view, along with a nullable MockExamModel. Every static inflate
 * and bind overload ends in ViewDataBinding with R.layout.activity_mock_list_list. The overloads
 * without a component fill in DataBindingUtil's default component. The concrete subclass creates
 * the instance and supplies setViewModel.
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
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.tk.mock.MockExamModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdevik.tk.R;

/**
 * Binding for the activity_mock_list_list layout: its views with ids, plus the MockExamModel variable.
 */
public abstract class ActivityMockListListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvMockExamList;

  @NonNull
  public final SmartRefreshLayout refreshMockExam;

  @NonNull
  public final TitleBar titleBarMockExam;

  @NonNull
  public final EmptyViewWebPage viewEmptyMockExam;

  @Bindable
  protected MockExamModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each view reference is assigned once, since
   * the fields are final.
   */
  protected ActivityMockListListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvMockExamList, SmartRefreshLayout refreshMockExam, TitleBar titleBarMockExam, EmptyViewWebPage viewEmptyMockExam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvMockExamList = rcvMockExamList;
    this.refreshMockExam = refreshMockExam;
    this.titleBarMockExam = titleBarMockExam;
    this.viewEmptyMockExam = viewEmptyMockExam;
  }

  /**
   * Left to the subclass, which decides whether a new model marks anything dirty.
   */
  public abstract void setViewModel(@Nullable MockExamModel viewModel);

  @Nullable
  public MockExamModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMockListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, then uses the overload that inflates the layout
    // resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMockListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for the new view.
    return ViewDataBinding.<ActivityMockListListBinding>inflateInternal(inflater, R.layout.activity_mock_list_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMockListListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false, so the new view is attached to
    // nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMockListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMockListListBinding>inflateInternal(inflater, R.layout.activity_mock_list_list, null, false, component);
  }

  public static ActivityMockListListBinding bind(@NonNull View view) {
    // Looks up the binding for a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMockListListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under this layout id and narrows it to this type with a cast.
    return (ActivityMockListListBinding)bind(component, view, R.layout.activity_mock_list_list);
  }
}
