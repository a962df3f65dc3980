/*
 * Gives typed handles to the ten ID-bearing views of the activity_down_load_main layout, among
 * them an empty-state page, a swipeable recycler list, a bottom delete bar and several text
 * labels. It also holds a bindable DownloadViewModel. Each inflate or bind factory hands
 * R.layout.activity_down_load_main to ViewDataBinding, and the framework returns the concrete
 * subclass. That subclass passes the scanned views through the protected constructor into the
 * final fields. After getting an instance, callers set the model with setViewModel and read it
 * back with getViewModel.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.download.DownloadViewModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDownLoadMainBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage layoutEmptyDownloadMain;

  @NonNull
  public final RelativeLayout rlDownloadMainDeleteBottom;

  @NonNull
  public final LinearLayout rlDownloadMainDownloaded;

  @NonNull
  public final SwipeRecyclerView rlvDownloadMainFinished;

  @NonNull
  public final TitleBar titleBarDownloadMain;

  @NonNull
  public final TextView tvDownloadMainContent;

  @NonNull
  public final MediumBoldTextView tvDownloadMainDelete;

  @NonNull
  public final MediumBoldTextView tvDownloadMainDeleteTitle;

  @NonNull
  public final TextView tvDownloadMainManager;

  @NonNull
  public final MediumBoldTextView tvDownloadMainMessage;

  /**
   * Holds whatever the subclass's setViewModel last stored. It is null before any call or after
   * setting null.
   */
  @Bindable
  protected DownloadViewModel mViewModel;

  /**
   * The ten view arguments follow alphabetical field order, not layout order. The subclass picks
   * each one from its array slot by index, so changing the order here means changing the index
   * mapping there as well.
   */
  protected ActivityDownLoadMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewWebPage layoutEmptyDownloadMain, RelativeLayout rlDownloadMainDeleteBottom,
      LinearLayout rlDownloadMainDownloaded, SwipeRecyclerView rlvDownloadMainFinished,
      TitleBar titleBarDownloadMain, TextView tvDownloadMainContent,
      MediumBoldTextView tvDownloadMainDelete, MediumBoldTextView tvDownloadMainDeleteTitle,
      TextView tvDownloadMainManager, MediumBoldTextView tvDownloadMainMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyDownloadMain = layoutEmptyDownloadMain;
    this.rlDownloadMainDeleteBottom = rlDownloadMainDeleteBottom;
    this.rlDownloadMainDownloaded = rlDownloadMainDownloaded;
    this.rlvDownloadMainFinished = rlvDownloadMainFinished;
    this.titleBarDownloadMain = titleBarDownloadMain;
    this.tvDownloadMainContent = tvDownloadMainContent;
    this.tvDownloadMainDelete = tvDownloadMainDelete;
    this.tvDownloadMainDeleteTitle = tvDownloadMainDeleteTitle;
    this.tvDownloadMainManager = tvDownloadMainManager;
    this.tvDownloadMainMessage = tvDownloadMainMessage;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDownLoadMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and can be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownLoadMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the returned root view only carries layout parameters taken from
    // root, and the caller decides where to add it.
    return ViewDataBinding.<ActivityDownLoadMainBinding>inflateInternal(inflater, R.layout.activity_down_load_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownLoadMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent inflates with no container, so layout parameters from the
    // layout's root element are not turned into parent-specific parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownLoadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachment: the inflated tree is detached, and getRoot() must be added
    // to a container by the caller.
    return ViewDataBinding.<ActivityDownLoadMainBinding>inflateInternal(inflater, R.layout.activity_down_load_main, null, false, component);
  }

  public static ActivityDownLoadMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownLoadMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view. The framework chooses the binding class from the layout
    // ID, and the result is cast to this abstract type.
    return (ActivityDownLoadMainBinding)bind(component, view, R.layout.activity_down_load_main);
  }
}
