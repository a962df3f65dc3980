/*
 * Abstract binding that holds an empty-state view, a RecyclerView and a SmartRefreshLayout, along
 * with a nullable TkCollectModel. Every inflate and bind overload reaches ViewDataBinding with
 * R.layout.fragment_ark_tk_collect. The overloads without a component use DataBindingUtil's
 * default component. A subclass builds the instance and supplies setViewModel.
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
import com.obdevik.tk.collect.TkCollectModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_collect layout: its views with ids, plus the TkCollectModel variable.
 */
public abstract class FragmentArkTkCollectBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyTkMainCollect;

  @NonNull
  public final RecyclerView rcvArkTkCollectList;

  @NonNull
  public final SmartRefreshLayout refreshCollectQuestion;

  @Bindable
  protected TkCollectModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, and the three views are fixed for the
   * binding's lifetime.
   */
  protected FragmentArkTkCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewWebPage emptyTkMainCollect, RecyclerView rcvArkTkCollectList, SmartRefreshLayout refreshCollectQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTkMainCollect = emptyTkMainCollect;
    this.rcvArkTkCollectList = rcvArkTkCollectList;
    this.refreshCollectQuestion = refreshCollectQuestion;
  }

  /**
   * The subclass decides whether a new model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable TkCollectModel viewModel);

  @Nullable
  public TkCollectModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the inflating overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching to root only when attachToRoot is true, and returns the
    // binding for the inflated view.
    return ViewDataBinding.<FragmentArkTkCollectBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller attaches the root view itself.
    return ViewDataBinding.<FragmentArkTkCollectBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_collect, null, false, component);
  }

  public static FragmentArkTkCollectBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under this layout id and casts it to this type.
    return (FragmentArkTkCollectBinding)bind(component, view, R.layout.fragment_ark_tk_collect);
  }
}
