/*
 * Holds typed, non-null references to the views of the common web page layout (title bar, load
 * progress bar, web view, empty-page view and a frame for full-screen video) plus an optional
 * bindable WebViewModel. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_common_webview, which picks the concrete subclass
 * that fills these fields. Callers inflate or bind first, then read the view fields or call
 * setViewModel, which subclasses implement.
 */
package com.obdevik.iqh_web_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.h5.base.ArkWebView;
import com.obdevik.ark.h5.base.WebViewModel;
import com.obdevik.iqh_web_module.R;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.TitleBar;

/**
 * Base binding type for activity_common_webview; every view field is final and set once by the
 * constructor, so a binding always points at the same view instances.
 */
public abstract class ActivityCommonWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFullScreenVideo;

  @NonNull
  public final LinearLayout llWebViewRoot;

  @NonNull
  public final ProgressBar pbCommonLoadProgress;

  @NonNull
  public final RelativeLayout rlWebViewRoot;

  @NonNull
  public final TitleBar titleBarBaseWeb;

  @NonNull
  public final EmptyViewWebPage viewWebEmpty;

  /**
   * The page's web view; the other views in this binding are chrome and placeholders around it.
   */
  @NonNull
  public final ArkWebView webCommon;

  /**
   * Bindable model slot; it holds whatever setViewModel last stored and may be null.
   */
  @Bindable
  protected WebViewModel mViewModel;

  /**
   * The field count is passed through to ViewDataBinding, and the views arrive already resolved,
   * so this constructor does no view lookups.
   */
  protected ActivityCommonWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullScreenVideo, LinearLayout llWebViewRoot, ProgressBar pbCommonLoadProgress,
      RelativeLayout rlWebViewRoot, TitleBar titleBarBaseWeb, EmptyViewWebPage viewWebEmpty,
      ArkWebView webCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullScreenVideo = flFullScreenVideo;
    this.llWebViewRoot = llWebViewRoot;
    this.pbCommonLoadProgress = pbCommonLoadProgress;
    this.rlWebViewRoot = rlWebViewRoot;
    this.titleBarBaseWeb = titleBarBaseWeb;
    this.viewWebEmpty = viewWebEmpty;
    this.webCommon = webCommon;
  }

  /**
   * Subclasses decide how a new model is stored and whether views are refreshed.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; attachToRoot behaves as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This API is deprecated. Instead, use a constructor with the {@link DataBindingComponent}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebviewBinding>inflateInternal(inflater, R.layout.activity_common_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so layout params from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This API is deprecated. Instead, use a constructor with the {@link DataBindingComponent}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebviewBinding>inflateInternal(inflater, R.layout.activity_common_webview, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_common_webview, using the default
   * component.
   */
  public static ActivityCommonWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This API is deprecated. Instead, use a constructor with the {@link DataBindingComponent}
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityCommonWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_common_webview; ViewDataBinding.bind picks
    // the binding class from that layout id.
    return (ActivityCommonWebviewBinding)bind(component, view, R.layout.activity_common_webview);
  }
}
