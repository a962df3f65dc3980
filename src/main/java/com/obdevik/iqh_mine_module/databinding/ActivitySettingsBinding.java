/*
 * Exposes the settings layout as typed fields, plus a view-model slot. The fields are eleven
 * ImageTextItemView rows, three container and check-box pairs, a clear-cache container, a
 * cache-size text and a logout text. The inflate overloads end in inflateInternal with
 * R.layout.activity_settings, and the bind overloads end in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. The subclass looks up
 * and casts all twenty views and passes them to the constructor, which stores each once; the model
 * is set through the subclass's setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixnotix.commonui.itemview.ImageTextItemView;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.set.SetViewModel;

/**
 * Abstract holder for activity_settings: each field is the view of that id in the layout.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * Five ImageTextItemView rows come first, matching the first five constructor parameters.
   */
  public final ImageTextItemView viewUpdatePhoneNum;

  public final ImageTextItemView viewUpdatePsw;

  public final ImageTextItemView viewBindWxAccount;

  public final ImageTextItemView viewBindQqAccount;

  public final ImageTextItemView viewBindWbAccount;

  /**
   * Container and check box are separate fields, so code can reach the row container or the box
   * directly.
   */
  public final ConstraintLayout clNetworkFlowLayout;

  public final CheckBox cbNetworkFlow;

  public final ConstraintLayout clBackgroundPlayLayout;

  public final CheckBox cbBackgroundPlay;

  public final ConstraintLayout clDownloadVideoTypeLayout;

  public final CheckBox cbDownloadVideoType;

  public final ConstraintLayout clClearCache;

  public final TextView tvCacheSize;

  public final ImageTextItemView viewUpdate;

  public final ImageTextItemView viewNetWork;

  /**
   * These row fields share one type with the first five, so only their place in the parameter list
   * keeps them apart.
   */
  public final ImageTextItemView viewUserAgreement;

  public final ImageTextItemView viewPrivateProtocal;

  public final ImageTextItemView viewAboutUs;

  public final ImageTextItemView viewUnregisterAccount;

  public final TextView tvLogout;

  @Bindable
  protected SetViewModel mViewModel;

  /**
   * Twenty views arrive in the subclass's cast order; many share a type, so swapping two
   * ImageTextItemView, CheckBox or ConstraintLayout arguments would compile and put the wrong view
   * in a field.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageTextItemView viewUpdatePhoneNum, ImageTextItemView viewUpdatePsw, ImageTextItemView viewBindWxAccount, ImageTextItemView viewBindQqAccount, ImageTextItemView viewBindWbAccount, ConstraintLayout clNetworkFlowLayout, CheckBox cbNetworkFlow, ConstraintLayout clBackgroundPlayLayout, CheckBox cbBackgroundPlay, ConstraintLayout clDownloadVideoTypeLayout, CheckBox cbDownloadVideoType, ConstraintLayout clClearCache, TextView tvCacheSize, ImageTextItemView viewUpdate, ImageTextItemView viewNetWork, ImageTextItemView viewUserAgreement, ImageTextItemView viewPrivateProtocal, ImageTextItemView viewAboutUs, ImageTextItemView viewUnregisterAccount, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewUpdatePhoneNum = viewUpdatePhoneNum;
    this.viewUpdatePsw = viewUpdatePsw;
    this.viewBindWxAccount = viewBindWxAccount;
    this.viewBindQqAccount = viewBindQqAccount;
    this.viewBindWbAccount = viewBindWbAccount;
    this.clNetworkFlowLayout = clNetworkFlowLayout;
    this.cbNetworkFlow = cbNetworkFlow;
    this.clBackgroundPlayLayout = clBackgroundPlayLayout;
    this.cbBackgroundPlay = cbBackgroundPlay;
    this.clDownloadVideoTypeLayout = clDownloadVideoTypeLayout;
    this.cbDownloadVideoType = cbDownloadVideoType;
    this.clClearCache = clClearCache;
    this.tvCacheSize = tvCacheSize;
    this.viewUpdate = viewUpdate;
    this.viewNetWork = viewNetWork;
    this.viewUserAgreement = viewUserAgreement;
    this.viewPrivateProtocal = viewPrivateProtocal;
    this.viewAboutUs = viewAboutUs;
    this.viewUnregisterAccount = viewUnregisterAccount;
    this.tvLogout = tvLogout;
  }

  /**
   * Abstract; the concrete binding's setVariable with BR.viewModel also ends here.
   */
  public abstract void setViewModel(@Nullable SetViewModel viewModel);

  @Nullable
  public SetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, null unless the app installs one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root view to the hierarchy.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_settings; the result is cast to this
    // type.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
