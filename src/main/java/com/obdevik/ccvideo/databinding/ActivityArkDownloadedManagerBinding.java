/*
 * Gives typed, non-null references to the seven views that carry IDs in the
 * activity_ark_downloaded_manager layout, plus a bindable DownloadViewModel slot. Every static
 * inflate and bind factory ends in a ViewDataBinding call with that layout ID. The binding
 * framework then builds the concrete subclass, whose constructor fills the final view fields
 * through the protected constructor here. Callers get an instance from inflate or bind, pass a
 * model to setViewModel, and read it back with getViewModel.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.download.DownloadViewModel;
import com.ixnotix.commonui.viewpager.NoScrollViewPager;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;
import com.ixnotix.commonui.tablebar.TitleTableBarView;

public abstract class ActivityArkDownloadedManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDownloadFinishedBottomBar;

  @NonNull
  public final TitleBar titleBarDownloadFinished;

  @NonNull
  public final MediumBoldTextView tvDownloadFinishedCancelAll;

  @NonNull
  public final MediumBoldTextView tvDownloadFinishedDelete;

  @NonNull
  public final TextView tvDownloadMainContent;

  @NonNull
  public final TitleTableBarView viewTitleTableBar;

  @NonNull
  public final NoScrollViewPager vpDownloadFinished;

  /**
   * Only the subclass's setViewModel writes this field. It stays null until a model is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected DownloadViewModel mViewModel;

  /**
   * The subclass passes each view already cast from the array built while scanning the layout.
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0.
   */
  protected ActivityArkDownloadedManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownloadFinishedBottomBar, TitleBar titleBarDownloadFinished,
      MediumBoldTextView tvDownloadFinishedCancelAll, MediumBoldTextView tvDownloadFinishedDelete,
      TextView tvDownloadMainContent, TitleTableBarView viewTitleTableBar,
      NoScrollViewPager vpDownloadFinished) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownloadFinishedBottomBar = clDownloadFinishedBottomBar;
    this.titleBarDownloadFinished = titleBarDownloadFinished;
    this.tvDownloadFinishedCancelAll = tvDownloadFinishedCancelAll;
    this.tvDownloadFinishedDelete = tvDownloadFinishedDelete;
    this.tvDownloadMainContent = tvDownloadMainContent;
    this.viewTitleTableBar = viewTitleTableBar;
    this.vpDownloadFinished = vpDownloadFinished;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkDownloadedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkDownloadedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.<ActivityArkDownloadedManagerBinding>inflateInternal(inflater, R.layout.activity_ark_downloaded_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkDownloadedManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkDownloadedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is not attached anywhere and gets no parent
    // layout parameters, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityArkDownloadedManagerBinding>inflateInternal(inflater, R.layout.activity_ark_downloaded_manager, null, false, component);
  }

  public static ActivityArkDownloadedManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkDownloadedManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the framework mapping this layout ID to the concrete binding class. The
    // view passed in must be the root of an inflated activity_ark_downloaded_manager layout.
    return (ActivityArkDownloadedManagerBinding)bind(component, view, R.layout.activity_ark_downloaded_manager);
  }
}
