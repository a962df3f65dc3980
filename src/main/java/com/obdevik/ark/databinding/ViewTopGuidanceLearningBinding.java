/*
 * Declares the view handles of the top guidance-learning layout, among them two RecyclerViews and
 * a ConstraintLayout Group, along with static inflate and bind factories. Every factory passes
 * R.layout.view_top_guidance_learning to the data binding library, which builds the concrete
 * binding. The overloads with no component argument first fill in DataBindingUtil's default
 * component.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout view_top_guidance_learning.
 */
public abstract class ViewTopGuidanceLearningBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView imgGuidanceLearningAdvertising;

  @NonNull
  public final ImageView imgStudyExpand;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView; until the caller does,
   * they show no items.
   */
  @NonNull
  public final RecyclerView rcvGuidanceLearningLive;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStudyTag;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTotalClassHour;

  @NonNull
  public final TextView tvValidTime;

  /**
   * The ten handles are assigned once, after the superclass constructor, in the order the subclass
   * passes them.
   */
  protected ViewTopGuidanceLearningBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupProgress, ImageView imgGuidanceLearningAdvertising, ImageView imgStudyExpand, RecyclerView rcvGuidanceLearningLive, RecyclerView rvFunction, TextView tvCourseName, TextView tvCourseStudyTag, TextView tvProgressText, TextView tvTotalClassHour, TextView tvValidTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.imgGuidanceLearningAdvertising = imgGuidanceLearningAdvertising;
    this.imgStudyExpand = imgStudyExpand;
    this.rcvGuidanceLearningLive = rcvGuidanceLearningLive;
    this.rvFunction = rvFunction;
    this.tvCourseName = tvCourseName;
    this.tvCourseStudyTag = tvCourseStudyTag;
    this.tvProgressText = tvProgressText;
    this.tvTotalClassHour = tvTotalClassHour;
    this.tvValidTime = tvValidTime;
  }

  @NonNull
  public static ViewTopGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTopGuidanceLearningBinding>inflateInternal(inflater, R.layout.view_top_guidance_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTopGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // parameters yet.
    return ViewDataBinding.<ViewTopGuidanceLearningBinding>inflateInternal(inflater, R.layout.view_top_guidance_learning, null, false, component);
  }

  public static ViewTopGuidanceLearningBinding bind(@NonNull View view) {
    // Builds the binding over a view already inflated from this layout, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTopGuidanceLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding for the layout id; the cast narrows it to this type.
    return (ViewTopGuidanceLearningBinding)bind(component, view, R.layout.view_top_guidance_learning);
  }
}
