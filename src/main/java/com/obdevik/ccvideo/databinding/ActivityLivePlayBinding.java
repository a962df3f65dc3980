/*
 * Holds typed references to thirty views of the activity_live_play layout, plus a
 * LivingVideoViewModel variable. The views are custom components from the live and living modules,
 * commonui widgets and platform layouts. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads cast the binding for
 * a view that already exists. Assigning the model is left abstract for the concrete binding, which
 * callers use after inflating or binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.chat.LiveBottomChatComponent;
import com.obdevik.livemodule.live.morefunction.rtc.RTCControlLayout;
import com.obdevik.livemodule.live.room.LiveRoomLayout;
import com.obdevik.livemodule.live.room.LiveRoomStateLayout;
import com.obdevik.living.LivingVideoViewModel;
import com.obdevik.living.view.GestureDetectorView;
import com.obdevik.living.view.LiveCouponHorizontalComponent;
import com.obdevik.living.view.LiveCouponHorizontalFloatComponent;
import com.obdevik.living.view.LiveRecommendView;
import com.obdevik.living.view.SwitchChatComponent;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.tablebar.TitleTableBarView;
import com.ixnotix.commonui.viewpager.NoScrollViewPager;

/**
 * @Description 直播间
 */
public abstract class ActivityLivePlayBinding extends ViewDataBinding {
  /**
   * All thirty view fields are final and assigned only in the constructor, so the non-null
   * contract depends on the concrete binding passing a view for each.
   */
  @NonNull
  public final FrameLayout flFullScreenTeachVideo;
  @NonNull
  public final ImageView ivAdvertisement;
  @NonNull
  public final ImageView ivChatMessageSpecialEffects;
  /**
   * The two coupon fields have different component classes, so code must use the field whose type
   * it needs; they are not interchangeable.
   */
  @NonNull
  public final LiveCouponHorizontalComponent liveCouponHorizontalComponent;
  @NonNull
  public final LiveCouponHorizontalFloatComponent liveCouponHorizontalComponentFloat;
  @NonNull
  public final LiveRoomLayout liveRoomLayout;
  @NonNull
  public final LiveRoomStateLayout liveRoomStateLayout;
  @NonNull
  public final LinearLayout llFullPushChatInput;
  /**
   * This field is declared as a RelativeLayout, and llFullScreenRightChat below as a FrameLayout.
   * The declared type, not the prefix, decides which layout params and methods apply.
   */
  @NonNull
  public final RelativeLayout llFullScreenRight;
  @NonNull
  public final FrameLayout llFullScreenRightChat;
  /**
   * Typed as LiveBottomChatComponent, so its component methods are available without a cast.
   */
  @NonNull
  public final LiveBottomChatComponent llPcLiveBottomChat;
  @NonNull
  public final RelativeLayout llPcLiveMsgLayout;
  @NonNull
  public final LinearLayout llRootLayout;
  /**
   * Declared as a LinearLayout despite the rl prefix, so it takes LinearLayout params.
   */
  @NonNull
  public final LinearLayout rlFullScreenRightTopLayout;
  @NonNull
  public final RelativeLayout rlPcLiveTopLayout;
  @NonNull
  public final RelativeLayout rlVideoContainer;
  @NonNull
  public final ConstraintLayout rootLiveLayout;
  @NonNull
  public final ConstraintLayout rootPipVideoLayout;
  @NonNull
  public final RTCControlLayout rtcLayout;
  /**
   * tcAddTeacher is a plain TextView, tvLandVote is an AppCompatImageView and tvLiveTeacherName is
   * a MediumBoldTextView, so text setters do not apply to tvLandVote.
   */
  @NonNull
  public final TextView tcAddTeacher;
  @NonNull
  public final AppCompatImageView tvLandVote;
  @NonNull
  public final MediumBoldTextView tvLiveTeacherName;
  @NonNull
  public final FrameLayout viewFullAnnounce;
  /**
   * viewFullSwitchChat and viewSwitchChat share SwitchChatComponent, as viewLiveRightSwitchChat
   * and viewTitleTableBar share TitleTableBarView. The type cannot tell them apart, so the field
   * name is the only selector.
   */
  @NonNull
  public final SwitchChatComponent viewFullSwitchChat;
  @NonNull
  public final GestureDetectorView viewGestureDetector;
  @NonNull
  public final LiveRecommendView viewLiveRecommend;
  @NonNull
  public final TitleTableBarView viewLiveRightSwitchChat;
  @NonNull
  public final NoScrollViewPager viewPager;
  @NonNull
  public final SwitchChatComponent viewSwitchChat;
  @NonNull
  public final TitleTableBarView viewTitleTableBar;
  @Bindable
  protected LivingVideoViewModel mViewModel;

  /**
   * The thirty view arguments follow alphabetical field order. Many neighbours share a type: two
   * ImageViews, several RelativeLayouts, LinearLayouts and FrameLayouts, and the two
   * ConstraintLayouts rootLiveLayout and rootPipVideoLayout. A concrete binding that swaps any of
   * them still compiles but binds the wrong view.
   */
  protected ActivityLivePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullScreenTeachVideo, ImageView ivAdvertisement,
      ImageView ivChatMessageSpecialEffects,
      LiveCouponHorizontalComponent liveCouponHorizontalComponent,
      LiveCouponHorizontalFloatComponent liveCouponHorizontalComponentFloat,
      LiveRoomLayout liveRoomLayout, LiveRoomStateLayout liveRoomStateLayout,
      LinearLayout llFullPushChatInput, RelativeLayout llFullScreenRight,
      FrameLayout llFullScreenRightChat, LiveBottomChatComponent llPcLiveBottomChat,
      RelativeLayout llPcLiveMsgLayout, LinearLayout llRootLayout,
      LinearLayout rlFullScreenRightTopLayout, RelativeLayout rlPcLiveTopLayout,
      RelativeLayout rlVideoContainer, ConstraintLayout rootLiveLayout,
      ConstraintLayout rootPipVideoLayout, RTCControlLayout rtcLayout, TextView tcAddTeacher,
      AppCompatImageView tvLandVote, MediumBoldTextView tvLiveTeacherName,
      FrameLayout viewFullAnnounce, SwitchChatComponent viewFullSwitchChat,
      GestureDetectorView viewGestureDetector, LiveRecommendView viewLiveRecommend,
      TitleTableBarView viewLiveRightSwitchChat, NoScrollViewPager viewPager,
      SwitchChatComponent viewSwitchChat, TitleTableBarView viewTitleTableBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullScreenTeachVideo = flFullScreenTeachVideo;
    this.ivAdvertisement = ivAdvertisement;
    this.ivChatMessageSpecialEffects = ivChatMessageSpecialEffects;
    this.liveCouponHorizontalComponent = liveCouponHorizontalComponent;
    this.liveCouponHorizontalComponentFloat = liveCouponHorizontalComponentFloat;
    this.liveRoomLayout = liveRoomLayout;
    this.liveRoomStateLayout = liveRoomStateLayout;
    this.llFullPushChatInput = llFullPushChatInput;
    this.llFullScreenRight = llFullScreenRight;
    this.llFullScreenRightChat = llFullScreenRightChat;
    this.llPcLiveBottomChat = llPcLiveBottomChat;
    this.llPcLiveMsgLayout = llPcLiveMsgLayout;
    this.llRootLayout = llRootLayout;
    this.rlFullScreenRightTopLayout = rlFullScreenRightTopLayout;
    this.rlPcLiveTopLayout = rlPcLiveTopLayout;
    this.rlVideoContainer = rlVideoContainer;
    this.rootLiveLayout = rootLiveLayout;
    this.rootPipVideoLayout = rootPipVideoLayout;
    this.rtcLayout = rtcLayout;
    this.tcAddTeacher = tcAddTeacher;
    this.tvLandVote = tvLandVote;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.viewFullAnnounce = viewFullAnnounce;
    this.viewFullSwitchChat = viewFullSwitchChat;
    this.viewGestureDetector = viewGestureDetector;
    this.viewLiveRecommend = viewLiveRecommend;
    this.viewLiveRightSwitchChat = viewLiveRightSwitchChat;
    this.viewPager = viewPager;
    this.viewSwitchChat = viewSwitchChat;
    this.viewTitleTableBar = viewTitleTableBar;
  }

  /**
   * The concrete binding decides what storing a model does; null is allowed.
   */
  public abstract void setViewModel(@Nullable LivingVideoViewModel viewModel);

  /**
   * Returns the last stored model, or null before setViewModel is called.
   */
  @Nullable
  public LivingVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands a caller-chosen component straight to inflateInternal with the activity_live_play id.
   */
  @NonNull
  @Deprecated
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayBinding>inflateInternal(inflater, R.layout.activity_live_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is unattached.
   */
  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayBinding>inflateInternal(inflater, R.layout.activity_live_play, null, false, component);
  }

  /**
   * Expects the root of an activity_live_play layout, since that is the layout id given to bind.
   */
  public static ActivityLivePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for this view to ActivityLivePlayBinding.
   */
  @Deprecated
  public static ActivityLivePlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLivePlayBinding)bind(component, view, R.layout.activity_live_play);
  }
}
