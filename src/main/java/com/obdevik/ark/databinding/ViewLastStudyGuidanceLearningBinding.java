/*
 * Declares the view handles for the last-study layout and the static ways to get them. inflate
 * creates the views from view_last_study_guidance_learning, while bind wraps views already
 * inflated from it. Each overload taking no component delegates to the one that does, using
 * DataBindingUtil's default component. The component overloads call the library with this layout's
 * id.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout view_last_study_guidance_learning.
 */
public abstract class ViewLastStudyGuidanceLearningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLastStudyLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLastStudyCourseName;

  /**
   * Fields are assigned only here and are final, so they keep the views of this one inflation for
   * the binding's lifetime.
   */
  protected ViewLastStudyGuidanceLearningBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLastStudyLayout, ImageView ivClose, TextView tvLastStudyCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLastStudyLayout = clLastStudyLayout;
    this.ivClose = ivClose;
    this.tvLastStudyCourseName = tvLastStudyCourseName;
  }

  @NonNull
  public static ViewLastStudyGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLastStudyGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLastStudyGuidanceLearningBinding>inflateInternal(inflater, R.layout.view_last_study_guidance_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLastStudyGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLastStudyGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ViewLastStudyGuidanceLearningBinding>inflateInternal(inflater, R.layout.view_last_study_guidance_learning, null, false, component);
  }

  public static ViewLastStudyGuidanceLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLastStudyGuidanceLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's generic result to this layout's type; the layout id picks which
    // binding is made.
    return (ViewLastStudyGuidanceLearningBinding)bind(component, view, R.layout.view_last_study_guidance_learning);
  }
}
