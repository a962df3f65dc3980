/*
 * Links the replay player layout's views to ActivityReplayPlayBinding. sViewsWithIds gives each of
 * 23 view IDs a slot from 1 to 23, and the root takes slot 0. mapBindings fills a 24-slot array
 * from the view tree, and the private constructor casts each slot to the field type the parent
 * expects. The single viewModel variable is only stored. mDirtyFlags, guarded by synchronizing on
 * this binding, records whether a rebind is pending; executeBindings clears it without writing to
 * any view.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.replay.ReplayVideoViewModel;
import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class ActivityReplayPlayBindingImpl extends ActivityReplayPlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The index given to each ID is the array slot where that view is placed, for example
    // fl_replay_catalog_container in slot 22.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_replay_root, 1);
    sViewsWithIds.put(R.id.rl_pc_replay_live_top_layout, 2);
    sViewsWithIds.put(R.id.rl_video_container, 3);
    sViewsWithIds.put(R.id.view_replay_gesture_detector, 4);
    sViewsWithIds.put(R.id.ll_replay_full_screen_right, 5);
    sViewsWithIds.put(R.id.rl_replay_full_screen_right_top_layout, 6);
    sViewsWithIds.put(R.id.tv_replay_teacher_name, 7);
    sViewsWithIds.put(R.id.fl_replay_full_screen_teach_video, 8);
    sViewsWithIds.put(R.id.tv_replay_full_switch_chat, 9);
    sViewsWithIds.put(R.id.ll_replay_ull_screen_right_chat, 10);
    sViewsWithIds.put(R.id.view_replay_full_switch_chat, 11);
    sViewsWithIds.put(R.id.replay_room_full_recommend_course_layout, 12);
    sViewsWithIds.put(R.id.replay_room_layout, 13);
    sViewsWithIds.put(R.id.ll_pc_replay_msg_layout, 14);
    sViewsWithIds.put(R.id.ll_replay_table_bar, 15);
    sViewsWithIds.put(R.id.ll_pc_replay_table_bar, 16);
    sViewsWithIds.put(R.id.tv_replay_table_bar, 17);
    sViewsWithIds.put(R.id.tv_replay_get_community_info, 18);
    sViewsWithIds.put(R.id.iv_replay_advertisement, 19);
    sViewsWithIds.put(R.id.live_portrait_container_viewpager, 20);
    sViewsWithIds.put(R.id.view_replay_switch_chat, 21);
    sViewsWithIds.put(R.id.fl_replay_catalog_container, 22);
    sViewsWithIds.put(R.id.sideContainer, 23);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityReplayPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 24 must cover the root at slot 0 plus the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityReplayPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. The first is
    // bindings[22], the catalog FrameLayout, and the second is bindings[8], the DragFrameLayout
    // mapped from fl_replay_full_screen_teach_video. A mismatch between a slot and its layout view
    // fails with a ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[22]
        , (com.obdevik.living.view.DragFrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[19]
        , (androidx.viewpager.widget.ViewPager) bindings[20]
        , (android.widget.RelativeLayout) bindings[14]
        , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[16]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[10]
        , (com.obdevik.living.view.LiveRecommendHorizontalComponent) bindings[12]
        , (com.obdevik.livemodule.replay.room.ReplayRoomLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[7]
        , (com.obdevik.living.view.SwitchChatComponent) bindings[11]
        , (com.obdevik.replay.view.GestureDetectorReplayView) bindings[4]
        , (com.obdevik.living.view.SwitchChatComponent) bindings[21]
        );
    // The root RelativeLayout has its tag cleared, and setRootTag then ties the root view to this
    // binding.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets a nonzero flag and asks for a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; any other ID returns false, telling the caller
    // the layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((ReplayVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReplayVideoViewModel ViewModel) {
    // Only keeps the reference; it neither marks a flag nor schedules a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind step, since no view property is set from the view
      // model.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
