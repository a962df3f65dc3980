/*
 * Gives typed access to the video player view of the fragment_video layout and holds a
 * VideoViewModel slot. The static inflate and bind methods pass the layout id to the data binding
 * library, which builds the concrete binding; that binding's constructor fills qhVideoPlayer.
 * Callers then reach the player through the field and pass a view model through setViewModel.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obdevik.ccvideo.video.player.VideoViewModel;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

/**
 * QH video player page (VideoFragment).
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the library found for the player id.
   */
  @NonNull
  public final QHVideoPlayer qhVideoPlayer;
  /**
   * Holds the last value given to setViewModel, or null before any call; getViewModel returns it
   * as is.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QHVideoPlayer qhVideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qhVideoPlayer = qhVideoPlayer;
  }

  /**
   * The concrete subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's layout_* attributes take effect only once the view
    // is added to a parent.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_video layout; the library's generic result
    // is cast to this type.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
