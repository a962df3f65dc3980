/*
 * Gives typed handles to the eleven ID-bearing views of the activity_recording_video_play layout.
 * These are the video view, a bottom course-catalogue panel, a floating consulting-service button
 * with a close icon, and a landscape catalogue panel with its title, divider, close area and
 * container. It also holds a bindable RecordingVideoPlayViewModel. Every inflate and bind factory
 * resolves through ViewDataBinding with R.layout.activity_recording_video_play, and the framework
 * returns the concrete subclass. That subclass fills the final fields through the protected
 * constructor.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.record.RecordingVideoPlayViewModel;
import com.obdevik.record.RecordingVideoView;
import com.ixnotix.commonui.IQHFloatActionLayout;

public abstract class ActivityRecordingVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCourseCatalogueContainer;

  @NonNull
  public final FrameLayout flLandscapeCourseCatalogueContainer;

  @NonNull
  public final ImageView ivConsultingService;

  @NonNull
  public final ImageView ivConsultingServiceClose;

  @NonNull
  public final IQHFloatActionLayout llFloatConsultingService;

  @NonNull
  public final ConstraintLayout llLandscapeCourseCatalogue;

  @NonNull
  public final RelativeLayout rlBottomCourseCatalogue;

  @NonNull
  public final TextView tvLandscapeCourseCatalogueTitle;

  /**
   * Declared as a plain View, so only base View methods are available without a further cast.
   */
  @NonNull
  public final View viewLandscapeCataloguerClose;

  /**
   * Also a plain View in this layout, so it is not tied to any widget type.
   */
  @NonNull
  public final View viewLandscapeCourseCatalogueLine;

  @NonNull
  public final RecordingVideoView viewRecordingVideo;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It is null
   * until a model is assigned.
   */
  @Bindable
  protected RecordingVideoPlayViewModel mViewModel;

  /**
   * The eleven views arrive in alphabetical field order. The subclass maps each one from a
   * numbered slot, so both sides must change together.
   */
  protected ActivityRecordingVideoPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCourseCatalogueContainer,
      FrameLayout flLandscapeCourseCatalogueContainer, ImageView ivConsultingService,
      ImageView ivConsultingServiceClose, IQHFloatActionLayout llFloatConsultingService,
      ConstraintLayout llLandscapeCourseCatalogue, RelativeLayout rlBottomCourseCatalogue,
      TextView tvLandscapeCourseCatalogueTitle, View viewLandscapeCataloguerClose,
      View viewLandscapeCourseCatalogueLine, RecordingVideoView viewRecordingVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCourseCatalogueContainer = flCourseCatalogueContainer;
    this.flLandscapeCourseCatalogueContainer = flLandscapeCourseCatalogueContainer;
    this.ivConsultingService = ivConsultingService;
    this.ivConsultingServiceClose = ivConsultingServiceClose;
    this.llFloatConsultingService = llFloatConsultingService;
    this.llLandscapeCourseCatalogue = llLandscapeCourseCatalogue;
    this.rlBottomCourseCatalogue = rlBottomCourseCatalogue;
    this.tvLandscapeCourseCatalogueTitle = tvLandscapeCourseCatalogueTitle;
    this.viewLandscapeCataloguerClose = viewLandscapeCataloguerClose;
    this.viewLandscapeCourseCatalogueLine = viewLandscapeCourseCatalogueLine;
    this.viewRecordingVideo = viewRecordingVideo;
  }

  public abstract void setViewModel(@Nullable RecordingVideoPlayViewModel viewModel);

  @Nullable
  public RecordingVideoPlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRecordingVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null. The component is only used to look
    // up binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build layout
    // parameters for the returned root view.
    return ViewDataBinding.<ActivityRecordingVideoPlayBinding>inflateInternal(inflater, R.layout.activity_recording_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordingVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with no parent, so the result has no container and no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached, so getRoot() must be placed into a window or container by
    // the caller.
    return ViewDataBinding.<ActivityRecordingVideoPlayBinding>inflateInternal(inflater, R.layout.activity_recording_video_play, null, false, component);
  }

  public static ActivityRecordingVideoPlayBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component. The view must be the root of this layout
    // for the cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingVideoPlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework picks the concrete class from the layout ID, and the cast narrows it to this
    // abstract type.
    return (ActivityRecordingVideoPlayBinding)bind(component, view, R.layout.activity_recording_video_play);
  }
}
