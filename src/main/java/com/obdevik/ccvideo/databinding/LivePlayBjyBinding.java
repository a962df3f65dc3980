/*
 * Declares the typed handle for the live_play_bjy layout: each public final field holds one view
 * from the inflated tree, and a LivingVideoViewModel reference can be attached and read back. The
 * static inflate overloads build the tree through ViewDataBinding.inflateInternal, while the bind
 * overloads wrap a view that was already inflated from that layout. In both cases the concrete
 * subclass resolves the views and passes them to the protected constructor. The overloads without
 * a component argument forward to the deprecated ones with DataBindingUtil.getDefaultComponent(),
 * so both routes end in the same call.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.room.LiveRoomLayout;
import com.obdevik.livemodule.live.room.LiveRoomStateLayout;
import com.obdevik.living.LivingVideoViewModel;
import com.obdevik.living.bjylive.BJYLiveBottomChatComponent;
import com.obdevik.living.bjylive.BJYLiveRelativeLayout;
import com.obdevik.living.view.DragFrameLayout;
import com.obdevik.living.view.GestureDetectorView;
import com.obdevik.living.view.LiveRecommendHorizontalComponent;
import com.obdevik.living.view.SwitchChatComponent;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.tablebar.TitleTableBarView;
import com.ixnotix.commonui.viewpager.NoScrollViewPager;

/**
 * Callers depend on this abstract type, while the subclass supplies the view lookups and the
 * storage behind setViewModel.
 */
public abstract class LivePlayBjyBinding extends ViewDataBinding {
  @NonNull
  public final DragFrameLayout flFullScreenTeachVideoBjy;

  @NonNull
  public final ImageView ivAdvertisementBjy;

  @NonNull
  public final LiveRecommendHorizontalComponent liveRoomFullRecommendCourseLayoutBjy;

  @NonNull
  public final LiveRoomLayout liveRoomLayoutBjy;

  @NonNull
  public final LiveRoomStateLayout liveRoomStateLayoutBjy;

  @NonNull
  public final LinearLayout llFullPushChatInputBjy;

  @NonNull
  public final RelativeLayout llFullScreenRightBjy;

  @NonNull
  public final FrameLayout llFullScreenRightChatBjy;

  @NonNull
  public final BJYLiveBottomChatComponent llPcLiveBottomChatBjy;

  @NonNull
  public final BJYLiveRelativeLayout llPcLiveMsgLayoutBjy;

  @NonNull
  public final LinearLayout llRootLayoutBjy;

  @NonNull
  public final LinearLayout rlFullScreenRightTopLayoutBjy;

  @NonNull
  public final RelativeLayout rlPcLiveTopLayoutBjy;

  @NonNull
  public final RelativeLayout rlVideoContainerBjy;

  @NonNull
  public final MediumBoldTextView tvLiveTeacherNameBjy;

  @NonNull
  public final FrameLayout viewFullAnnounceBjy;

  @NonNull
  public final SwitchChatComponent viewFullSwitchChatBjy;

  @NonNull
  public final GestureDetectorView viewGestureDetectorBjy;

  @NonNull
  public final TitleTableBarView viewLiveRightSwitchChatBjy;

  @NonNull
  public final NoScrollViewPager viewPagerBjy;

  @NonNull
  public final SwitchChatComponent viewSwitchChatBjy;

  @NonNull
  public final TitleTableBarView viewTitleTableBarBjy;

  /**
   * Null until setViewModel stores a model. In the subclass, setVariable matches BR.viewModel to
   * this variable.
   */
  @Bindable
  protected LivingVideoViewModel mViewModel;

  /**
   * Each view argument must already be resolved from the inflated tree, because the subclass casts
   * entries of the mapped bindings array to these types. If a view's type in the layout changes,
   * the ClassCastException is thrown in that cast, not here. _localFieldCount is the number of
   * observed fields, and the subclass passes zero.
   */
  protected LivePlayBjyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragFrameLayout flFullScreenTeachVideoBjy, ImageView ivAdvertisementBjy,
      LiveRecommendHorizontalComponent liveRoomFullRecommendCourseLayoutBjy,
      LiveRoomLayout liveRoomLayoutBjy, LiveRoomStateLayout liveRoomStateLayoutBjy,
      LinearLayout llFullPushChatInputBjy, RelativeLayout llFullScreenRightBjy,
      FrameLayout llFullScreenRightChatBjy, BJYLiveBottomChatComponent llPcLiveBottomChatBjy,
      BJYLiveRelativeLayout llPcLiveMsgLayoutBjy, LinearLayout llRootLayoutBjy,
      LinearLayout rlFullScreenRightTopLayoutBjy, RelativeLayout rlPcLiveTopLayoutBjy,
      RelativeLayout rlVideoContainerBjy, MediumBoldTextView tvLiveTeacherNameBjy,
      FrameLayout viewFullAnnounceBjy, SwitchChatComponent viewFullSwitchChatBjy,
      GestureDetectorView viewGestureDetectorBjy, TitleTableBarView viewLiveRightSwitchChatBjy,
      NoScrollViewPager viewPagerBjy, SwitchChatComponent viewSwitchChatBjy,
      TitleTableBarView viewTitleTableBarBjy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullScreenTeachVideoBjy = flFullScreenTeachVideoBjy;
    this.ivAdvertisementBjy = ivAdvertisementBjy;
    this.liveRoomFullRecommendCourseLayoutBjy = liveRoomFullRecommendCourseLayoutBjy;
    this.liveRoomLayoutBjy = liveRoomLayoutBjy;
    this.liveRoomStateLayoutBjy = liveRoomStateLayoutBjy;
    this.llFullPushChatInputBjy = llFullPushChatInputBjy;
    this.llFullScreenRightBjy = llFullScreenRightBjy;
    this.llFullScreenRightChatBjy = llFullScreenRightChatBjy;
    this.llPcLiveBottomChatBjy = llPcLiveBottomChatBjy;
    this.llPcLiveMsgLayoutBjy = llPcLiveMsgLayoutBjy;
    this.llRootLayoutBjy = llRootLayoutBjy;
    this.rlFullScreenRightTopLayoutBjy = rlFullScreenRightTopLayoutBjy;
    this.rlPcLiveTopLayoutBjy = rlPcLiveTopLayoutBjy;
    this.rlVideoContainerBjy = rlVideoContainerBjy;
    this.tvLiveTeacherNameBjy = tvLiveTeacherNameBjy;
    this.viewFullAnnounceBjy = viewFullAnnounceBjy;
    this.viewFullSwitchChatBjy = viewFullSwitchChatBjy;
    this.viewGestureDetectorBjy = viewGestureDetectorBjy;
    this.viewLiveRightSwitchChatBjy = viewLiveRightSwitchChatBjy;
    this.viewPagerBjy = viewPagerBjy;
    this.viewSwitchChatBjy = viewSwitchChatBjy;
    this.viewTitleTableBarBjy = viewTitleTableBarBjy;
  }

  /**
   * Accepts null, and getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable LivingVideoViewModel viewModel);

  @Nullable
  public LivingVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root, and root also supplies the layout params of the tree's top view.
   */
  @NonNull
  public static LivePlayBjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlayBjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned object always wraps live_play_bjy whatever the
    // caller passes.
    return ViewDataBinding.<LivePlayBjyBinding>inflateInternal(inflater, R.layout.live_play_bjy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the tree is not attached and layout params declared on the
   * layout's top view are not resolved against any container.
   */
  @NonNull
  public static LivePlayBjyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlayBjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivePlayBjyBinding>inflateInternal(inflater, R.layout.live_play_bjy, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from live_play_bjy, for example through a plain
   * LayoutInflater, and uses the default component.
   */
  public static LivePlayBjyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePlayBjyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.live_play_bjy, so the binding found
    // belongs to that layout.
    return (LivePlayBjyBinding)bind(component, view, R.layout.live_play_bjy);
  }
}
