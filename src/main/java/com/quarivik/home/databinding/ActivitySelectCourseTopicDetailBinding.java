/*
 * Declares the binding surface of activity_select_course_topic_detail: thirteen views found by id,
 * including two banners, a video player, two lists and a title bar. It also holds a
 * SelectCourseTopicModel variable that the generated subclass sets. The factories inflate or bind
 * R.layout.activity_select_course_topic_detail through ViewDataBinding, so the module's mapper
 * constructs ActivitySelectCourseTopicDetailBindingImpl.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.home.R;
import com.quarivik.home.main.select.live.SelectCourseTopicModel;
import com.obdevik.ccvideo.video.player.view.QHVideoPlayer;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;
import com.youth.banner.Banner;

public abstract class ActivitySelectCourseTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerSelectCourseTopicCourse;

  @NonNull
  public final Banner bannerSelectCourseTopicTeacher;

  @NonNull
  public final ConstraintLayout clSelectCourseTopicTeacherDetail;

  @NonNull
  public final LinearLayout llSelectTopicDetailProductTitle;

  /**
   * A child found by id, not the binding's root; the subclass takes the root LinearLayout from
   * slot 0, while this view comes from slot 2.
   */
  @NonNull
  public final LinearLayout llSelectTopicDetailRoot;

  @NonNull
  public final QHVideoPlayer playerSelectTopicDetail;

  @NonNull
  public final RecyclerView rvSelectCourseTopicDetailVideo;

  @NonNull
  public final RecyclerView rvSelectTopicDetailList;

  @NonNull
  public final TitleBar titleBarSelectCourseTopic;

  @NonNull
  public final MediumBoldTextView tvSelectCourseTopicDetailTitle;

  @NonNull
  public final MediumBoldTextView tvSelectCourseTopicRecommendTitle;

  @NonNull
  public final TextView tvSelectTopicDetailMessage;

  @NonNull
  public final TextView tvSelectTopicDetailVideoNum;

  /**
   * Null until setViewModel runs; getViewModel returns it without any check.
   */
  @Bindable
  protected SelectCourseTopicModel mViewModel;

  /**
   * Parameters follow field-name order, not layout order, so the subclass passes bindings slots
   * out of sequence. For example, bannerSelectCourseTopicCourse receives slot 11 and
   * bannerSelectCourseTopicTeacher slot 9. Adding a view means inserting it at the matching
   * position in both this signature and the subclass call.
   */
  protected ActivitySelectCourseTopicDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerSelectCourseTopicCourse,
      Banner bannerSelectCourseTopicTeacher, ConstraintLayout clSelectCourseTopicTeacherDetail,
      LinearLayout llSelectTopicDetailProductTitle, LinearLayout llSelectTopicDetailRoot,
      QHVideoPlayer playerSelectTopicDetail, RecyclerView rvSelectCourseTopicDetailVideo,
      RecyclerView rvSelectTopicDetailList, TitleBar titleBarSelectCourseTopic,
      MediumBoldTextView tvSelectCourseTopicDetailTitle,
      MediumBoldTextView tvSelectCourseTopicRecommendTitle, TextView tvSelectTopicDetailMessage,
      TextView tvSelectTopicDetailVideoNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSelectCourseTopicCourse = bannerSelectCourseTopicCourse;
    this.bannerSelectCourseTopicTeacher = bannerSelectCourseTopicTeacher;
    this.clSelectCourseTopicTeacherDetail = clSelectCourseTopicTeacherDetail;
    this.llSelectTopicDetailProductTitle = llSelectTopicDetailProductTitle;
    this.llSelectTopicDetailRoot = llSelectTopicDetailRoot;
    this.playerSelectTopicDetail = playerSelectTopicDetail;
    this.rvSelectCourseTopicDetailVideo = rvSelectCourseTopicDetailVideo;
    this.rvSelectTopicDetailList = rvSelectTopicDetailList;
    this.titleBarSelectCourseTopic = titleBarSelectCourseTopic;
    this.tvSelectCourseTopicDetailTitle = tvSelectCourseTopicDetailTitle;
    this.tvSelectCourseTopicRecommendTitle = tvSelectCourseTopicRecommendTitle;
    this.tvSelectTopicDetailMessage = tvSelectTopicDetailMessage;
    this.tvSelectTopicDetailVideoNum = tvSelectTopicDetailVideoNum;
  }

  public abstract void setViewModel(@Nullable SelectCourseTopicModel viewModel);

  @Nullable
  public SelectCourseTopicModel getViewModel() {
    return mViewModel;
  }

  /**
   * Component-less overloads forward DataBindingUtil.getDefaultComponent() to the deprecated
   * overloads, which do the inflation.
   */
  @NonNull
  public static ActivitySelectCourseTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCourseTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCourseTopicDetailBinding>inflateInternal(inflater, R.layout.activity_select_course_topic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCourseTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCourseTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the result's root is left unattached.
    return ViewDataBinding.<ActivitySelectCourseTopicDetailBinding>inflateInternal(inflater, R.layout.activity_select_course_topic_detail, null, false, component);
  }

  public static ActivitySelectCourseTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the mapper: a view whose tag is not
   * "layout/activity_select_course_topic_detail_0" throws IllegalArgumentException there.
   */
  @Deprecated
  public static ActivitySelectCourseTopicDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectCourseTopicDetailBinding)bind(component, view, R.layout.activity_select_course_topic_detail);
  }
}
