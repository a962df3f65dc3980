/*
 * Concrete binding for live_play_bjy. A static table maps 22 view ids to slots 1 to 22, and
 * mapBindings walks the root tree once into a 23-slot array whose slot 0 is the top
 * RelativeLayout. The private constructor casts each slot into the base class fields. Construction
 * ends with invalidateAll, which marks the binding dirty and asks for a rebind; executeBindings
 * then only clears the flags and writes nothing to the views. With zero observed fields,
 * onFieldChange has nothing to react to.
 */
package com.obdevik.ccvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

@SuppressWarnings("unchecked")
public class LivePlayBjyBindingImpl extends LivePlayBjyBinding {

  /**
   * There are no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the indices read in the private constructor. For example,
    // R.id.tv_live_teacher_name_bjy maps to 8, and bindings[8] is cast to MediumBoldTextView for
    // tvLiveTeacherNameBjy. Changing one side without the other hands a view to the wrong field or
    // fails the cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_root_layout_bjy, 1);
    sViewsWithIds.put(R.id.rl_pc_live_top_layout_bjy, 2);
    sViewsWithIds.put(R.id.rl_video_container_bjy, 3);
    sViewsWithIds.put(R.id.view_gesture_detector_bjy, 4);
    sViewsWithIds.put(R.id.live_room_state_layout_bjy, 5);
    sViewsWithIds.put(R.id.ll_full_screen_right_bjy, 6);
    sViewsWithIds.put(R.id.rl_full_screen_right_top_layout_bjy, 7);
    sViewsWithIds.put(R.id.tv_live_teacher_name_bjy, 8);
    sViewsWithIds.put(R.id.fl_full_screen_teach_video_bjy, 9);
    sViewsWithIds.put(R.id.view_live_right_switch_chat_bjy, 10);
    sViewsWithIds.put(R.id.ll_full_screen_right_chat_bjy, 11);
    sViewsWithIds.put(R.id.ll_full_push_chat_input_bjy, 12);
    sViewsWithIds.put(R.id.view_full_switch_chat_bjy, 13);
    sViewsWithIds.put(R.id.view_full_announce_bjy, 14);
    sViewsWithIds.put(R.id.live_room_layout_bjy, 15);
    sViewsWithIds.put(R.id.live_room_full_recommend_course_layout_bjy, 16);
    sViewsWithIds.put(R.id.ll_pc_live_msg_layout_bjy, 17);
    sViewsWithIds.put(R.id.viewTitleTableBar_bjy, 18);
    sViewsWithIds.put(R.id.iv_advertisement_bjy, 19);
    sViewsWithIds.put(R.id.view_pager_bjy, 20);
    sViewsWithIds.put(R.id.view_switch_chat_bjy, 21);
    sViewsWithIds.put(R.id.ll_pc_live_bottom_chat_bjy, 22);
  }
  /**
   * Slot 0 is the layout's top view and has no entry in the id table, so it is kept here instead
   * of in a public field. llRootLayoutBjy is slot 1, a child of this view.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public LivePlayBjyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is one slot for the top view plus the 22 id-mapped views. A smaller count would leave
    // indices used by the constructor out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private LivePlayBjyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obdevik.living.view.DragFrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[19]
        , (com.obdevik.living.view.LiveRecommendHorizontalComponent) bindings[16]
        , (com.obdevik.livemodule.live.room.LiveRoomLayout) bindings[15]
        , (com.obdevik.livemodule.live.room.LiveRoomStateLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[11]
        , (com.obdevik.living.bjylive.BJYLiveBottomChatComponent) bindings[22]
        , (com.obdevik.living.bjylive.BJYLiveRelativeLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[8]
        , (android.widget.FrameLayout) bindings[14]
        , (com.obdevik.living.view.SwitchChatComponent) bindings[13]
        , (com.obdevik.living.view.GestureDetectorView) bindings[4]
        , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[10]
        , (com.ixnotix.commonui.viewpager.NoScrollViewPager) bindings[20]
        , (com.obdevik.living.view.SwitchChatComponent) bindings[21]
        , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[18]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout marker tag that mapBindings used to find this view. setRootTag then
    // attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true. It replaces the all-ones start
        // value, which the field initializer sets just before the constructor body runs.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings for a later frame instead of running it now.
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
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller this binding
    // has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.living.LivingVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obdevik.living.LivingVideoViewModel ViewModel) {
    // Only stores the reference for getViewModel; no dirty bit is set and no rebind is requested
    // here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on bound data, so clearing the flags is the whole update. After this,
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given zero local fields, so no observable reports here and every id falls
    // to false.
    switch (localFieldId) {
      default:
        return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
