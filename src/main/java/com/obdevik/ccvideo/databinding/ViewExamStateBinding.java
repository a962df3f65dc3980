/*
 * Declares the typed handle for the view_exam_state layout, holding a root LinearLayout, two plain
 * Views and two TextViews as public fields. The inflate overloads create the tree from that
 * layout, and the bind overloads wrap a tree that already exists. Both reach the concrete
 * subclass, which resolves the views and calls the protected constructor. No variables are
 * declared, so the binding carries only view references.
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

public abstract class ViewExamStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llViewPaperStateRoot;

  @NonNull
  public final View tvPaperStateLine1;

  @NonNull
  public final View tvPaperStateLine2;

  @NonNull
  public final TextView tvViewPaperStateStatus;

  @NonNull
  public final TextView tvViewPaperStateTime;

  /**
   * llViewPaperStateRoot is the layout's top view itself, not a child; the other four views are
   * found inside it.
   */
  protected ViewExamStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llViewPaperStateRoot, View tvPaperStateLine1, View tvPaperStateLine2,
      TextView tvViewPaperStateStatus, TextView tvViewPaperStateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llViewPaperStateRoot = llViewPaperStateRoot;
    this.tvPaperStateLine1 = tvPaperStateLine1;
    this.tvPaperStateLine2 = tvPaperStateLine2;
    this.tvViewPaperStateStatus = tvViewPaperStateStatus;
    this.tvViewPaperStateTime = tvViewPaperStateTime;
  }

  /**
   * When attachToRoot is true the tree is added to root, and root also supplies the layout params
   * for the top view.
   */
  @NonNull
  public static ViewExamStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExamStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always wraps view_exam_state.
    return ViewDataBinding.<ViewExamStateBinding>inflateInternal(inflater, R.layout.view_exam_state, root, attachToRoot, component);
  }

  /**
   * Without a parent the tree stays unattached, and the top view's declared layout params are not
   * resolved against a container.
   */
  @NonNull
  public static ViewExamStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExamStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewExamStateBinding>inflateInternal(inflater, R.layout.view_exam_state, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from view_exam_state, using the default component.
   */
  public static ViewExamStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExamStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewExamStateBinding)bind(component, view, R.layout.view_exam_state);
  }
}
