/*
 * Declares the replay screen's binding as an abstract base. It holds 23 final view references, one
 * bindable view model field, and static factories that inflate or bind the activity_replay_play
 * layout. A concrete subclass passes the mapped views into the protected constructor and
 * implements setViewModel. getViewModel returns whatever that setter last stored. Factories
 * without a component argument use the library's default component, and the inflate overloads
 * differ only in whether a parent supplies layout parameters or also receives the new tree.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.replay.room.ReplayRoomLayout;
import com.obdevik.living.view.DragFrameLayout;
import com.obdevik.living.view.LiveRecommendHorizontalComponent;
import com.obdevik.living.view.SwitchChatComponent;
import com.obdevik.replay.ReplayVideoViewModel;
import com.obdevik.replay.view.GestureDetectorReplayView;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.tablebar.TitleTableBarView;

public abstract class ActivityReplayPlayBinding extends ViewDataBinding {

    @Bindable
    protected ReplayVideoViewModel mViewModel;

    @NonNull
    public final FrameLayout flReplayCatalogContainer;

    /**
     * Typed as DragFrameLayout rather than FrameLayout, so that class's own methods can be called
     * without a cast.
     */
    @NonNull
    public final DragFrameLayout flReplayFullScreenTeachVideo;

    @NonNull
    public final ImageView ivReplayAdvertisement;

    /**
     * Declared as the library ViewPager, so any subclass used in the layout is reached through
     * this type only.
     */
    @NonNull
    public final ViewPager livePortraitContainerViewpager;

    @NonNull
    public final RelativeLayout llPcReplayMsgLayout;

    @NonNull
    public final TitleTableBarView llPcReplayTableBar;

    @NonNull
    public final RelativeLayout llReplayFullScreenRight;

    @NonNull
    public final LinearLayout llReplayRoot;

    @NonNull
    public final RelativeLayout llReplayTableBar;

    @NonNull
    public final FrameLayout llReplayUllScreenRightChat;

    @NonNull
    public final LiveRecommendHorizontalComponent replayRoomFullRecommendCourseLayout;

    @NonNull
    public final ReplayRoomLayout replayRoomLayout;

    @NonNull
    public final RelativeLayout rlPcReplayLiveTopLayout;

    @NonNull
    public final LinearLayout rlReplayFullScreenRightTopLayout;

    @NonNull
    public final RelativeLayout rlVideoContainer;

    @NonNull
    public final FrameLayout sideContainer;

    @NonNull
    public final TextView tvReplayFullSwitchChat;

    @NonNull
    public final TextView tvReplayGetCommunityInfo;

    @NonNull
    public final TextView tvReplayTableBar;

    @NonNull
    public final MediumBoldTextView tvReplayTeacherName;

    /**
     * One of two SwitchChatComponent fields; the other is viewReplaySwitchChat, and since the
     * types match, a mix-up between them is not caught at compile time.
     */
    @NonNull
    public final SwitchChatComponent viewReplayFullSwitchChat;

    @NonNull
    public final GestureDetectorReplayView viewReplayGestureDetector;

    @NonNull
    public final SwitchChatComponent viewReplaySwitchChat;

    /**
     * Parameters follow the field declaration order. Several share a type: three FrameLayouts,
     * five RelativeLayouts and three TextViews. A subclass that swaps two of them compiles but
     * wires the wrong views.
     */
    protected ActivityReplayPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,

            FrameLayout flReplayCatalogContainer, DragFrameLayout flReplayFullScreenTeachVideo,
            ImageView ivReplayAdvertisement, ViewPager livePortraitContainerViewpager,
            RelativeLayout llPcReplayMsgLayout, TitleTableBarView llPcReplayTableBar,
            RelativeLayout llReplayFullScreenRight, LinearLayout llReplayRoot,
            RelativeLayout llReplayTableBar, FrameLayout llReplayUllScreenRightChat,
            LiveRecommendHorizontalComponent replayRoomFullRecommendCourseLayout,
            ReplayRoomLayout replayRoomLayout, RelativeLayout rlPcReplayLiveTopLayout,
            LinearLayout rlReplayFullScreenRightTopLayout, RelativeLayout rlVideoContainer,
            FrameLayout sideContainer, TextView tvReplayFullSwitchChat,
            TextView tvReplayGetCommunityInfo, TextView tvReplayTableBar,
            MediumBoldTextView tvReplayTeacherName, SwitchChatComponent viewReplayFullSwitchChat,
            GestureDetectorReplayView viewReplayGestureDetector,
            SwitchChatComponent viewReplaySwitchChat) {
        // The base constructor must run first, taking the root and the observed-field count,
        // before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.flReplayCatalogContainer = flReplayCatalogContainer;

        this.flReplayFullScreenTeachVideo = flReplayFullScreenTeachVideo;

        this.ivReplayAdvertisement = ivReplayAdvertisement;
        this.livePortraitContainerViewpager = livePortraitContainerViewpager;
        this.llPcReplayMsgLayout = llPcReplayMsgLayout;
        this.llPcReplayTableBar = llPcReplayTableBar;
        this.llReplayFullScreenRight = llReplayFullScreenRight;
        this.llReplayRoot = llReplayRoot;
        this.llReplayTableBar = llReplayTableBar;
        this.llReplayUllScreenRightChat = llReplayUllScreenRightChat;
        this.replayRoomFullRecommendCourseLayout = replayRoomFullRecommendCourseLayout;
        this.replayRoomLayout = replayRoomLayout;
        this.rlPcReplayLiveTopLayout = rlPcReplayLiveTopLayout;
        this.rlReplayFullScreenRightTopLayout = rlReplayFullScreenRightTopLayout;
        this.rlVideoContainer = rlVideoContainer;
        this.sideContainer = sideContainer;
        this.tvReplayFullSwitchChat = tvReplayFullSwitchChat;
        this.tvReplayGetCommunityInfo = tvReplayGetCommunityInfo;
        this.tvReplayTableBar = tvReplayTableBar;
        this.tvReplayTeacherName = tvReplayTeacherName;
        this.viewReplayFullSwitchChat = viewReplayFullSwitchChat;
        this.viewReplayGestureDetector = viewReplayGestureDetector;
        this.viewReplaySwitchChat = viewReplaySwitchChat;
    }

    /**
     * Each concrete binding decides whether storing a model marks dirty flags or schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ReplayVideoViewModel viewModel);

    @Nullable
    public ReplayVideoViewModel getViewModel() {
        // Returns the stored reference itself, or null if nothing was set.
        return mViewModel;
    }

    @NonNull
    public static ActivityReplayPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_replay_play, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityReplayPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id and returns its binding. If root is non-null and attachToRoot
        // is false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityReplayPlayBinding>inflateInternal(inflater, R.layout.activity_replay_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReplayPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_replay_play, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityReplayPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the tree is inflated detached and its root gets no
        // container layout parameters.
        return ViewDataBinding.<ActivityReplayPlayBinding>inflateInternal(inflater, R.layout.activity_replay_play, null, false, component);
    }

    public static ActivityReplayPlayBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityReplayPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_replay_play tree. The binding the
        // library resolves for that layout id is cast to this type.
        return (ActivityReplayPlayBinding) bind(component, view, R.layout.activity_replay_play);
    }
}
