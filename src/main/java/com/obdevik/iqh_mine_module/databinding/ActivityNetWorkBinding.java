/*
 * Gives code typed access to the result scroll area, result text and send button of the network
 * layout, plus a view-model slot, and offers static factories. Each inflate overload ends in
 * inflateInternal with R.layout.activity_net_work, and each bind overload ends in
 * ViewDataBinding.bind. The versions without a component pass the default component. The
 * constructor fills the final view fields once; mViewModel is left to the subclass's setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.network.NetWorkViewModel;

/**
 * Abstract holder for activity_net_work: each field is the view of that id in the layout.
 */
public abstract class ActivityNetWorkBinding extends ViewDataBinding {
  public final ScrollView svNetWorkResult;

  public final TextView tvNetWorkResult;

  public final TextView btnNetWorkSend;

  @Bindable
  protected NetWorkViewModel mViewModel;

  /**
   * Views arrive already cast by the subclass, in this parameter order; two parameters are
   * TextView, so swapping them at the call would compile and assign the wrong views.
   */
  protected ActivityNetWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView svNetWorkResult, TextView tvNetWorkResult, TextView btnNetWorkSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svNetWorkResult = svNetWorkResult;
    this.tvNetWorkResult = tvNetWorkResult;
    this.btnNetWorkSend = btnNetWorkSend;
  }

  /**
   * Abstract; the concrete binding's setVariable with BR.viewModel also ends here.
   */
  public abstract void setViewModel(@Nullable NetWorkViewModel viewModel);

  @Nullable
  public NetWorkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which stays null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityNetWorkBinding>inflateInternal(inflater, R.layout.activity_net_work, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityNetWorkBinding>inflateInternal(inflater, R.layout.activity_net_work, null, false, component);
  }

  public static ActivityNetWorkBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_net_work; the result is cast to this
    // type.
    return (ActivityNetWorkBinding)bind(component, view, R.layout.activity_net_work);
  }
}
