/*
 * Holds the three named views of fragment_ark_qa (the empty view, the RecyclerView list and the
 * SmartRefreshLayout) plus a bindable QaViewModel. It exposes inflate and bind factories that all
 * resolve to that layout id. The subclass passes the views into the protected constructor and
 * implements setViewModel.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.R;

/**
 * Binding for R.layout.fragment_ark_qa: Q&A list page: refreshable list and empty view.
 */
public abstract class FragmentArkQaBinding extends ViewDataBinding {
  @NonNull
  public final com.ixnotix.commonui.EmptyViewWebPage emptyLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvArkQaList;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Read through getViewModel; null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  /**
   * Views arrive in field order, already cast; their slots in the mapped array differ, for
   * instance refreshLayout comes from slot 1.
   */
  protected FragmentArkQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixnotix.commonui.EmptyViewWebPage emptyLayout,
      androidx.recyclerview.widget.RecyclerView rcvArkQaList,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.rcvArkQaList = rcvArkQaList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkQaBinding>inflateInternal(inflater, R.layout.fragment_ark_qa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkQaBinding>inflateInternal(inflater, R.layout.fragment_ark_qa, null, false, component);
  }

  public static FragmentArkQaBinding bind(@NonNull View view) {
    // Reuses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkQaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library returns for the layout id, so the view must come from
    // fragment_ark_qa.
    return (FragmentArkQaBinding)bind(component, view, R.layout.fragment_ark_qa);
  }
}
