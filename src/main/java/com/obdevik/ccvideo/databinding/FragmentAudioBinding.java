/*
 * Declares typed handles to the audio player's five controls and the AudioViewModel it can hold,
 * plus static ways to get an instance. The inflate overloads create the layout
 * R.layout.fragment_audio, and bind attaches to a view that already exists. The two-argument forms
 * without a component fall back to DataBindingUtil's default component. Which subclass does the
 * work comes from ViewDataBinding, and that subclass supplies setViewModel.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.audio.AudioViewModel;
import com.obdevik.ccvideo.R;

/**
 * @Description 音频播放
 */
public abstract class FragmentAudioBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and then never changes.
   */
  @NonNull
  public final ImageView imgAudioPlay;
  @NonNull
  public final ProgressBar pbAudioPlayProgressBar;
  @NonNull
  public final SeekBar sbAudioProgress;
  @NonNull
  public final TextView tvAudioDoubleSpeed;
  @NonNull
  public final TextView tvAudioTime;
  /**
   * Kept here so getViewModel works on the abstract type, while the subclass's setViewModel writes
   * it.
   */
  @Bindable
  protected AudioViewModel mViewModel;

  protected FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAudioPlay, ProgressBar pbAudioPlayProgressBar, SeekBar sbAudioProgress,
      TextView tvAudioDoubleSpeed, TextView tvAudioTime) {
    // The local field count is passed straight to ViewDataBinding; the view references are then
    // stored in the order of the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAudioPlay = imgAudioPlay;
    this.pbAudioPlayProgressBar = pbAudioPlayProgressBar;
    this.sbAudioProgress = sbAudioProgress;
    this.tvAudioDoubleSpeed = tvAudioDoubleSpeed;
    this.tvAudioTime = tvAudioTime;
  }

  /**
   * Each subclass decides what storing the view model triggers.
   */
  public abstract void setViewModel(@Nullable AudioViewModel viewModel);

  @Nullable
  public AudioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_audio into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is never attached, so the caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, null, false, component);
  }

  public static FragmentAudioBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.fragment_audio.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind method to this type for the same layout ID.
    return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
  }
}
