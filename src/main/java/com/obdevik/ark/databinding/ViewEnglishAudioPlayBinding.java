/*
 * Declares the typed view handles for the English audio player layout and the static entry points
 * that create them. Every inflate overload ends in inflateInternal with this layout's resource id,
 * and both bind overloads go through the library's bind with the same id. So the concrete object
 * returned comes from data binding's layout mapping, not from this abstract class. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.obdevik.ark.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout view_english_audio_play. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewEnglishAudioPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEnglishAudioFastForward;

  @NonNull
  public final android.widget.ImageView ivEnglishAudioNext;

  @NonNull
  public final android.widget.ImageView ivEnglishAudioPlay;

  @NonNull
  public final android.widget.ImageView ivEnglishAudioPlayClose;

  @NonNull
  public final android.widget.ImageView ivEnglishAudioPre;

  @NonNull
  public final android.widget.ImageView ivEnglishAudioRetreat;

  @NonNull
  public final android.widget.LinearLayout llEnglishAudioPlayRoot;

  /**
   * Two progress widgets are held: a plain ProgressBar and a SeekBar, which also takes user drags.
   */
  @NonNull
  public final android.widget.ProgressBar pbAudioPlayProgressBar;

  @NonNull
  public final android.widget.SeekBar sbTickEnglishAudioProgress;

  @NonNull
  public final android.widget.TextView tvEnglishAudioSpeed;

  @NonNull
  public final android.widget.TextView tvEnglishAudioTimeCurrentTime;

  @NonNull
  public final android.widget.TextView tvEnglishAudioTimeTotalTime;

  @NonNull
  public final android.widget.TextView tvEnglishAudioTitle;

  /**
   * Typed only as View, so anything beyond the base View methods needs a cast by the caller.
   */
  @NonNull
  public final android.view.View viewEnglishAudioPlayDismiss;

  protected ViewEnglishAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivEnglishAudioFastForward,
      android.widget.ImageView ivEnglishAudioNext,
      android.widget.ImageView ivEnglishAudioPlay,
      android.widget.ImageView ivEnglishAudioPlayClose,
      android.widget.ImageView ivEnglishAudioPre,
      android.widget.ImageView ivEnglishAudioRetreat,
      android.widget.LinearLayout llEnglishAudioPlayRoot,
      android.widget.ProgressBar pbAudioPlayProgressBar,
      android.widget.SeekBar sbTickEnglishAudioProgress,
      android.widget.TextView tvEnglishAudioSpeed,
      android.widget.TextView tvEnglishAudioTimeCurrentTime,
      android.widget.TextView tvEnglishAudioTimeTotalTime,
      android.widget.TextView tvEnglishAudioTitle,
      android.view.View viewEnglishAudioPlayDismiss) {
    // The local field count goes to the superclass as given; ViewEnglishAudioPlayBindingImpl
    // passes zero, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnglishAudioFastForward = ivEnglishAudioFastForward;
    this.ivEnglishAudioNext = ivEnglishAudioNext;
    this.ivEnglishAudioPlay = ivEnglishAudioPlay;
    this.ivEnglishAudioPlayClose = ivEnglishAudioPlayClose;
    this.ivEnglishAudioPre = ivEnglishAudioPre;
    this.ivEnglishAudioRetreat = ivEnglishAudioRetreat;
    this.llEnglishAudioPlayRoot = llEnglishAudioPlayRoot;
    this.pbAudioPlayProgressBar = pbAudioPlayProgressBar;
    this.sbTickEnglishAudioProgress = sbTickEnglishAudioProgress;
    this.tvEnglishAudioSpeed = tvEnglishAudioSpeed;
    this.tvEnglishAudioTimeCurrentTime = tvEnglishAudioTimeCurrentTime;
    this.tvEnglishAudioTimeTotalTime = tvEnglishAudioTimeTotalTime;
    this.tvEnglishAudioTitle = tvEnglishAudioTitle;
    this.viewEnglishAudioPlayDismiss = viewEnglishAudioPlayDismiss;
  }

  @NonNull
  public static ViewEnglishAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEnglishAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEnglishAudioPlayBinding>inflateInternal(inflater, R.layout.view_english_audio_play, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEnglishAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEnglishAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ViewEnglishAudioPlayBinding>inflateInternal(inflater, R.layout.view_english_audio_play, null, false, component);
  }

  public static ViewEnglishAudioPlayBinding bind(@NonNull View view) {
    // For a view already inflated from view_english_audio_play, for example by a plain
    // LayoutInflater, this builds the binding over it instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEnglishAudioPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding chosen by the layout id, so the cast
    // narrows it to this type.
    return (ViewEnglishAudioPlayBinding)bind(component, view, R.layout.view_english_audio_play);
  }
}
