/*
 * Connects the live-play layout's views to a binding object. A static table gives each identified
 * view an index. The public constructor has the data binding library walk the inflated tree into
 * an array of that size, and the private constructor passes the cast views to the parent class in
 * a fixed order. A dirty-flag long, read and written only under the instance lock, tracks whether
 * a rebind is pending: invalidateAll sets it and schedules a pass, and executeBindings clears it
 * without touching any view.
 */
package com.obdevik.ccvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;
import com.obdevik.living.LivingVideoViewModel;

public class ActivityLivePlayBindingImpl extends ActivityLivePlayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 30 are used, and slot 0 is
     * kept for the layout root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root_layout, 1);
        sViewsWithIds.put(R.id.rl_pc_live_top_layout, 2);
        sViewsWithIds.put(R.id.root_Live_layout, 3);
        sViewsWithIds.put(R.id.rl_video_container, 4);
        sViewsWithIds.put(R.id.view_gesture_detector, 5);
        sViewsWithIds.put(R.id.live_room_state_layout, 6);
        sViewsWithIds.put(R.id.ll_full_screen_right, 7);
        sViewsWithIds.put(R.id.rl_full_screen_right_top_layout, 8);
        sViewsWithIds.put(R.id.tv_live_teacher_name, 9);
        sViewsWithIds.put(R.id.fl_full_screen_teach_video, 10);
        sViewsWithIds.put(R.id.view_live_right_switch_chat, 11);
        sViewsWithIds.put(R.id.ll_full_screen_right_chat, 12);
        sViewsWithIds.put(R.id.ll_full_push_chat_input, 13);
        sViewsWithIds.put(R.id.view_full_switch_chat, 14);
        sViewsWithIds.put(R.id.view_full_announce, 15);
        sViewsWithIds.put(R.id.live_room_layout, 16);
        sViewsWithIds.put(R.id.ll_pc_live_msg_layout, 17);
        sViewsWithIds.put(R.id.viewTitleTableBar, 18);
        sViewsWithIds.put(R.id.tc_add_teacher, 19);
        sViewsWithIds.put(R.id.iv_advertisement, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
        sViewsWithIds.put(R.id.view_switch_chat, 22);
        sViewsWithIds.put(R.id.iv_chat_message_special_effects, 23);
        sViewsWithIds.put(R.id.live_coupon_horizontal_component_float, 24);
        sViewsWithIds.put(R.id.live_coupon_horizontal_component, 25);
        sViewsWithIds.put(R.id.rtc_layout, 26);
        sViewsWithIds.put(R.id.tv_land_vote, 27);
        sViewsWithIds.put(R.id.root_pip_video_layout, 28);
        sViewsWithIds.put(R.id.view_live_recommend, 29);
        sViewsWithIds.put(R.id.ll_pc_live_bottom_chat, 30);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until
     * executeBindings first zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityLivePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the highest slot in sViewsWithIds (30) plus one for the root at 0. A new view
        // given slot 31 without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityLivePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument must sit at its field's position in the parent constructor, and each cast
        // must match the class the layout declares, or construction throws ClassCastException. For
        // example, R.id.view_pager maps to 21, so bindings[21] is cast to NoScrollViewPager and
        // passed as the 28th view argument. The 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[23]
                , (com.obdevik.living.view.LiveCouponHorizontalComponent) bindings[25]
                , (com.obdevik.living.view.LiveCouponHorizontalFloatComponent) bindings[24]
                , (com.obdevik.livemodule.live.room.LiveRoomLayout) bindings[16]
                , (com.obdevik.livemodule.live.room.LiveRoomStateLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[12]
                , (com.obdevik.livemodule.live.chat.LiveBottomChatComponent) bindings[30]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (com.obdevik.livemodule.live.morefunction.rtc.RTCControlLayout) bindings[26]
                , (android.widget.TextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
                , (android.widget.FrameLayout) bindings[15]
                , (com.obdevik.living.view.SwitchChatComponent) bindings[14]
                , (com.obdevik.living.view.GestureDetectorView) bindings[5]
                , (com.obdevik.living.view.LiveRecommendView) bindings[29]
                , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[11]
                , (com.ixnotix.commonui.viewpager.NoScrollViewPager) bindings[21]
                , (com.obdevik.living.view.SwitchChatComponent) bindings[22]
                , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[18]
        );

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the layout root, and its tag is cleared once mapping has found the views.
        this.mboundView0.setTag(null);

        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this object.
        setRootTag(root);
        // Runs last, so the rebind it schedules sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind. requestRebind then schedules the pass that
            // ends in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Only the view model id is recognised. A value of another type fails the cast with
        // ClassCastException, and null passes through.
        if (BR.viewModel == variableId) {

            setViewModel((LivingVideoViewModel) variable);
        } else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LivingVideoViewModel viewModel) {
        // Only stores the model in the inherited field. The dirty flags stay as they are and no
        // rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags ends the pending state. No view is updated because no expressions
            // are bound.
            mDirtyFlags = 0;
        }
    }
}
