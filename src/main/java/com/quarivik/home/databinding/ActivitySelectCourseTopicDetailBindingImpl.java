/*
 * Concrete binding for activity_select_course_topic_detail, whose layout has no binding
 * expressions. The constructor maps the thirteen views with ids plus the root and schedules a
 * rebind, but executeBindings does nothing beyond clearing mDirtyFlags. The stored view model
 * never reaches a view.
 */
package com.quarivik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarivik.home.BR;
import com.quarivik.home.R;

public class ActivitySelectCourseTopicDetailBindingImpl extends ActivitySelectCourseTopicDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to a slot of the bindings array, numbered from 1 because slot 0 is the root
   * LinearLayout. Thirteen ids plus the root give the 14 slots requested from mapBindings.
   * Example: R.id.title_bar_select_course_topic is slot 1 and becomes titleBarSelectCourseTopic.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_select_course_topic, 1);
    sViewsWithIds.put(R.id.ll_select_topic_detail_root, 2);
    sViewsWithIds.put(R.id.player_select_topic_detail, 3);
    sViewsWithIds.put(R.id.tv_select_topic_detail_message, 4);
    sViewsWithIds.put(R.id.tv_select_topic_detail_video_num, 5);
    sViewsWithIds.put(R.id.rv_select_course_topic_detail_video, 6);
    sViewsWithIds.put(R.id.cl_select_course_topic_teacher_detail, 7);
    sViewsWithIds.put(R.id.tv_select_course_topic_detail_title, 8);
    sViewsWithIds.put(R.id.banner_select_course_topic_teacher, 9);
    sViewsWithIds.put(R.id.ll_select_topic_detail_product_title, 10);
    sViewsWithIds.put(R.id.banner_select_course_topic_course, 11);
    sViewsWithIds.put(R.id.tv_select_course_topic_recommend_title, 12);
    sViewsWithIds.put(R.id.rv_select_topic_detail_list, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1 and is set to 2 by invalidateAll. Any non-zero value makes hasPendingBindings
   * report true until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;
  public ActivitySelectCourseTopicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySelectCourseTopicDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, so each cast must match the
    // view type placed at that slot.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[11]
        , (com.youth.banner.Banner) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[2]
        , (com.obdevik.ccvideo.video.player.view.QHVideoPlayer) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.ixnotix.commonui.TitleBar) bindings[1]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[8]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag was only needed by the mapper, so it is cleared, and setRootTag then
    // records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.quarivik.home.main.select.live.SelectCourseTopicModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable
      com.quarivik.home.main.select.live.SelectCourseTopicModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
