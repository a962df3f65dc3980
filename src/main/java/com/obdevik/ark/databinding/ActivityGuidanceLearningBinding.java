/*
 * Holds typed references to eighteen views of the guidance-learning layout and an optional
 * GuidanceLearningModel. The views include an AppBarLayout with a Toolbar, a SlidingTabLayout, a
 * ViewPager, a ConstraintLayout Group, and two custom views from the tutorial package. Instances
 * come from the static inflate overloads, which pass R.layout.activity_guidance_learning to
 * ViewDataBinding.inflateInternal. They also come from the bind overloads, which wrap a view
 * already inflated from that layout. View fields are final and set once by the protected
 * constructor; the model is written only through the subclass's setViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdevik.ark.R;
import com.obdevik.ark.tutorial.GuidanceLearningLastStudyView;
import com.obdevik.ark.tutorial.GuidanceLearningModel;
import com.obdevik.ark.tutorial.GuidanceLearningTopView;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityGuidanceLearningBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cvDownloadBottom;

  @NonNull
  public final FrameLayout flCourseCatalogContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field shows or hides those views together.
   */
  @NonNull
  public final Group groupGuidanceLearnTask;

  @NonNull
  public final ImageView imgGuidanceLearnDayTaskInfo;

  @NonNull
  public final ImageView ivAiService;

  @NonNull
  public final ImageView ivCourseDownloadSwitch;

  @NonNull
  public final IQHFloatActionLayout llFloatAiService;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SlidingTabLayout tlCourseTab;

  @NonNull
  public final Toolbar tlToolBar;

  @NonNull
  public final TextView tvCancelDownloadSwitch;

  @NonNull
  public final MediumBoldTextView tvCourseTabTitle;

  @NonNull
  public final MediumBoldTextView tvDownloadCourse;

  @NonNull
  public final MediumBoldTextView tvSelectAll;

  @NonNull
  public final GuidanceLearningTopView viewCourseDetail;

  @NonNull
  public final GuidanceLearningLastStudyView viewLastStudy;

  @NonNull
  public final ViewPager vpCourseCatalogContainer;

  @Bindable
  protected GuidanceLearningModel mViewModel;

  /**
   * Parameters follow the field order, not the layout order, so a subclass must pass each located
   * view to its matching parameter. Three parameters are ImageView and three are
   * MediumBoldTextView, so a swap among them would not be caught by type.
   */
  protected ActivityGuidanceLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CardView cvDownloadBottom,
      FrameLayout flCourseCatalogContainer, Group groupGuidanceLearnTask,
      ImageView imgGuidanceLearnDayTaskInfo, ImageView ivAiService, ImageView ivCourseDownloadSwitch,
      IQHFloatActionLayout llFloatAiService, TitleBar titleBar, SlidingTabLayout tlCourseTab,
      Toolbar tlToolBar, TextView tvCancelDownloadSwitch, MediumBoldTextView tvCourseTabTitle,
      MediumBoldTextView tvDownloadCourse, MediumBoldTextView tvSelectAll,
      GuidanceLearningTopView viewCourseDetail, GuidanceLearningLastStudyView viewLastStudy,
      ViewPager vpCourseCatalogContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cvDownloadBottom = cvDownloadBottom;
    this.flCourseCatalogContainer = flCourseCatalogContainer;
    this.groupGuidanceLearnTask = groupGuidanceLearnTask;
    this.imgGuidanceLearnDayTaskInfo = imgGuidanceLearnDayTaskInfo;
    this.ivAiService = ivAiService;
    this.ivCourseDownloadSwitch = ivCourseDownloadSwitch;
    this.llFloatAiService = llFloatAiService;
    this.titleBar = titleBar;
    this.tlCourseTab = tlCourseTab;
    this.tlToolBar = tlToolBar;
    this.tvCancelDownloadSwitch = tvCancelDownloadSwitch;
    this.tvCourseTabTitle = tvCourseTabTitle;
    this.tvDownloadCourse = tvDownloadCourse;
    this.tvSelectAll = tvSelectAll;
    this.viewCourseDetail = viewCourseDetail;
    this.viewLastStudy = viewLastStudy;
    this.vpCourseCatalogContainer = vpCourseCatalogContainer;
  }

  /**
   * A null model is accepted; whether assigning it updates any view is decided by the subclass.
   */
  public abstract void setViewModel(@Nullable GuidanceLearningModel viewModel);

  @Nullable
  public GuidanceLearningModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the parent only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes the binding component as an Object; the three-argument overload forwards
   * here with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidanceLearningBinding>inflateInternal(inflater, R.layout.activity_guidance_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidanceLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the inflated root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityGuidanceLearningBinding>inflateInternal(inflater, R.layout.activity_guidance_learning, null, false, component);
  }

  /**
   * Expects a view inflated from activity_guidance_learning, and uses the default binding
   * component.
   */
  public static ActivityGuidanceLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidanceLearningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id, and the cast narrows it to this type.
    return (ActivityGuidanceLearningBinding)bind(component, view, R.layout.activity_guidance_learning);
  }
}
