/*
 * Gives typed access to the root and three text views of the view_video_state layout. The static
 * inflate and bind methods pass the layout id to the data binding library, which creates the
 * concrete binding; that binding's constructor fills the four fields. With no variables declared,
 * callers set text and visibility directly on the fields.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

/**
 * Study state line of a video lesson in the course catalog (VideoStateView).
 */
public abstract class ViewVideoStateBinding extends ViewDataBinding {
  /**
   * Root view at slot 0; the concrete binding clears its tag and stores itself on it.
   */
  @NonNull
  public final LinearLayout llViewVideoStateRoot;
  /**
   * Slot 2, between the study progress view at 1 and the local view at 3.
   */
  @NonNull
  public final TextView tvViewVideoStateLine;
  @NonNull
  public final TextView tvViewVideoStateLocal;
  /**
   * Slot 1, the first view after the root in layout order.
   */
  @NonNull
  public final TextView tvViewVideoStateStudyProgress;

  /**
   * Parameters follow alphabetical field order, not slot order, so the subclass passes
   * bindings[0], [2], [3], [1].
   */
  protected ViewVideoStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llViewVideoStateRoot, TextView tvViewVideoStateLine, TextView tvViewVideoStateLocal, TextView tvViewVideoStateStudyProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llViewVideoStateRoot = llViewVideoStateRoot;
    this.tvViewVideoStateLine = tvViewVideoStateLine;
    this.tvViewVideoStateLocal = tvViewVideoStateLocal;
    this.tvViewVideoStateStudyProgress = tvViewVideoStateStudyProgress;
  }

  @NonNull
  public static ViewVideoStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ViewVideoStateBinding>inflateInternal(inflater, R.layout.view_video_state, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's layout_* attributes take effect only once the view
    // is added to a parent.
    return ViewDataBinding.<ViewVideoStateBinding>inflateInternal(inflater, R.layout.view_video_state, null, false, component);
  }

  public static ViewVideoStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_video_state layout; the generic result is cast
    // to this type.
    return (ViewVideoStateBinding)bind(component, view, R.layout.view_video_state);
  }
}
