/*
 * Declares typed handles to the recorded lesson player's views and the RecordVideoViewModel it can
 * hold. Instances come only through the static inflate and bind methods, which use
 * R.layout.fragment_record_video and, when no component is given, DataBindingUtil's default
 * component. The concrete subclass fills the five view fields through the protected constructor
 * and supplies setViewModel.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.ixnotix.commonui.ResizeTextureView;
import com.obdevik.record.main.RecordVideoControlLayerView;
import com.obdevik.record.main.RecordVideoViewModel;
import com.obdevik.record.view.QhTransparentMarquee;
import com.obdevik.subtitle.SubtitleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

/**
 * Recorded lesson player: CC texture, BJY player view, subtitles, marquee and the control layer (RecordVideoPlayerFragment).
 */
public abstract class FragmentRecordVideoBinding extends ViewDataBinding {
  /**
   * The five view fields are final and set once, so a binding always points at the views of the
   * layout it was made from.
   */
  @NonNull
  public final SubtitleView subtitleView;
  @NonNull
  public final QhTransparentMarquee transparentMarquee;
  @NonNull
  public final RecordVideoControlLayerView videoControlLayer;
  @NonNull
  public final BJYPlayerView viewVideoBjy;
  /**
   * A ResizeTextureView; the other player surface is viewVideoBjy above.
   */
  @NonNull
  public final ResizeTextureView viewVideoCc;
  /**
   * Read through getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected RecordVideoViewModel mViewModel;

  protected FragmentRecordVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubtitleView subtitleView, QhTransparentMarquee transparentMarquee, RecordVideoControlLayerView videoControlLayer, BJYPlayerView viewVideoBjy, ResizeTextureView viewVideoCc) {
    // Stores each view in the order the parameters are declared, which the subclass must match
    // when casting its slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.transparentMarquee = transparentMarquee;
    this.videoControlLayer = videoControlLayer;
    this.viewVideoBjy = viewVideoBjy;
    this.viewVideoCc = viewVideoCc;
  }

  /**
   * Each subclass decides what storing the view model triggers.
   */
  public abstract void setViewModel(@Nullable RecordVideoViewModel viewModel);

  @Nullable
  public RecordVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout
    // parameters during inflation.
    return ViewDataBinding.<FragmentRecordVideoBinding>inflateInternal(inflater, R.layout.fragment_record_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<FragmentRecordVideoBinding>inflateInternal(inflater, R.layout.fragment_record_video, null, false, component);
  }

  public static FragmentRecordVideoBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.fragment_record_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for the same layout ID.
    return (FragmentRecordVideoBinding)bind(component, view, R.layout.fragment_record_video);
  }
}
