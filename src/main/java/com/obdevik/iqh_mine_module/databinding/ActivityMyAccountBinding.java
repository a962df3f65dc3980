/*
 * Declares the typed view fields and the view-model slot for the account layout, plus the static
 * ways to get a binding. Each inflate overload ends in inflateInternal with
 * R.layout.activity_my_account, and each bind overload ends in ViewDataBinding.bind. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The constructor sets
 * the view fields once; mViewModel changes only through the subclass's setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.account.MyAccountViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_my_account. Account balance screen: title bar, balance, purchase history list and empty page.
 */
public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPurchaseHistoryList;

  @NonNull
  public final SmartRefreshLayout rvRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEmptyPage;

  @Bindable
  protected MyAccountViewModel mViewModel;

  /**
   * The subclass passes the views already cast, in this parameter order; _localFieldCount tells
   * the base class how many observable fields it will track.
   */
  protected ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPurchaseHistoryList,
      SmartRefreshLayout rvRefreshLayout,
      TitleBar titleBar,
      TextView tvBalance,
      TextView tvEmptyPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPurchaseHistoryList = rvPurchaseHistoryList;
    this.rvRefreshLayout = rvRefreshLayout;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvEmptyPage = tvEmptyPage;
  }

  /**
   * Abstract so the concrete binding decides what storing a view model does; its setVariable with
   * BR.viewModel also ends here.
   */
  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  @Nullable
  public MyAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app installs one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters, and a null root gives none.
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root view to the hierarchy
    // itself.
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, null, false, component);
  }

  public static ActivityMyAccountBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_my_account; the result is cast to this
    // type.
    return (ActivityMyAccountBinding)bind(component, view, R.layout.activity_my_account);
  }
}
