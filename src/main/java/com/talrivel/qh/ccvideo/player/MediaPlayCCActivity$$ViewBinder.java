/*
 * Connects MediaPlayCCActivity's view fields to the views in its layout through ButterKnife and
 * clears them again. bind runs through one fixed list of layout ids, looking each up inside source
 * with the finder and storing it in the matching field of target; unbind sets those same fields
 * back to null in the same sequence. A caller binds once the layout is in place and unbinds when
 * the views should no longer be held, after which each of these fields reads null until bind runs
 * again.
 */
package com.talrivel.qh.ccvideo.player;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnotix.commonui.DraggableImageView;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.talrivel.qh.R;
import com.obdevik.subtitle.SubtitleViewCC;

/**
 * The type parameter lets the same binder serve MediaPlayCCActivity and any subclass of it,
 * because every write goes through a T and so reaches fields declared in MediaPlayCCActivity.
 */
public class MediaPlayCCActivity$$ViewBinder<T extends MediaPlayCCActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field costs two calls: findRequiredView throws, naming the field from the description
   * string, when the id is absent under source, and castView converts the found View to the
   * field's declared type, throwing with that same description if the view is of another class.
   * Lookups run in order and stop at the first failure, so fields before a missing id are already
   * set while the rest stay untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries a found view from findRequiredView to
    // the cast or assignment that follows it.
    View view;
    // The third argument is text for error messages only; the field that is set is chosen by the
    // assignment on the next line, so renaming a field means changing both the assignment and this
    // string to keep errors accurate.
    view = finder.findRequiredView(source, R.id.playerSurfaceView, "field 'playerSurfaceView'");
    target.playerSurfaceView = finder.castView(view, R.id.playerSurfaceView, "field 'playerSurfaceView'");
    view = finder.findRequiredView(source, R.id.bufferProgressBar, "field 'bufferProgressBar'");
    target.bufferProgressBar = finder.castView(view, R.id.bufferProgressBar, "field 'bufferProgressBar'");
    // Volume and brightness each bind three views, an icon, a value view and a box, in the same
    // icon, value, box order as their ids.
    view = finder.findRequiredView(source, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
    target.appVideoVolumeIcon = finder.castView(view, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
    view = finder.findRequiredView(source, R.id.app_video_volume, "field 'appVideoVolume'");
    target.appVideoVolume = finder.castView(view, R.id.app_video_volume, "field 'appVideoVolume'");
    view = finder.findRequiredView(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
    target.appVideoVolumeBox = finder.castView(view, R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
    view = finder.findRequiredView(source, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
    target.appVideoBrightnessIcon = finder.castView(view, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
    view = finder.findRequiredView(source, R.id.app_video_brightness, "field 'appVideoBrightness'");
    target.appVideoBrightness = finder.castView(view, R.id.app_video_brightness, "field 'appVideoBrightness'");
    view = finder.findRequiredView(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
    target.appVideoBrightnessBox = finder.castView(view, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
    view = finder.findRequiredView(source, R.id.app_video_center_box, "field 'appVideoCenterBox'");
    target.appVideoCenterBox = finder.castView(view, R.id.app_video_center_box, "field 'appVideoCenterBox'");
    view = finder.findRequiredView(source, R.id.backPlayList, "field 'backPlayList'");
    target.backPlayList = finder.castView(view, R.id.backPlayList, "field 'backPlayList'");
    view = finder.findRequiredView(source, R.id.videoIdText, "field 'videoIdText'");
    target.videoIdText = finder.castView(view, R.id.videoIdText, "field 'videoIdText'");
    // Binding a container such as playerTopLayout does not bind its children; every view the
    // activity needs is looked up separately by its own id, as these title views are.
    view = finder.findRequiredView(source, R.id.title_tv_previous, "field 'titleTvPrevious'");
    target.titleTvPrevious = finder.castView(view, R.id.title_tv_previous, "field 'titleTvPrevious'");
    view = finder.findRequiredView(source, R.id.title_tv_next, "field 'titleTvNext'");
    target.titleTvNext = finder.castView(view, R.id.title_tv_next, "field 'titleTvNext'");
    view = finder.findRequiredView(source, R.id.title_tv_speed, "field 'titleTvSpeed'");
    target.titleTvSpeed = finder.castView(view, R.id.title_tv_speed, "field 'titleTvSpeed'");
    view = finder.findRequiredView(source, R.id.title_tv_fluency, "field 'titleTvFluency'");
    target.titleTvFluency = finder.castView(view, R.id.title_tv_fluency, "field 'titleTvFluency'");
    view = finder.findRequiredView(source, R.id.playerTopLayout, "field 'playerTopLayout'");
    target.playerTopLayout = finder.castView(view, R.id.playerTopLayout, "field 'playerTopLayout'");
    view = finder.findRequiredView(source, R.id.iv_clock, "field 'ivClock'");
    target.ivClock = finder.castView(view, R.id.iv_clock, "field 'ivClock'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.playDuration, "field 'playDuration'");
    target.playDuration = finder.castView(view, R.id.playDuration, "field 'playDuration'");
    // Binding order has no effect on the layout, only on which fields are already set if a later
    // lookup fails.
    view = finder.findRequiredView(source, R.id.skbProgress, "field 'skbProgress'");
    target.skbProgress = finder.castView(view, R.id.skbProgress, "field 'skbProgress'");
    view = finder.findRequiredView(source, R.id.videoDuration, "field 'videoDuration'");
    target.videoDuration = finder.castView(view, R.id.videoDuration, "field 'videoDuration'");
    view = finder.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen'");
    target.ivFullscreen = finder.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'");
    view = finder.findRequiredView(source, R.id.playerBottomLayout, "field 'playerBottomLayout'");
    target.playerBottomLayout = finder.castView(view, R.id.playerBottomLayout, "field 'playerBottomLayout'");
    view = finder.findRequiredView(source, R.id.rl_control, "field 'rlControl'");
    target.rlControl = finder.castView(view, R.id.rl_control, "field 'rlControl'");
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
    target.rlPlay = finder.castView(view, R.id.rl_play, "field 'rlPlay'");
    view = finder.findRequiredView(source, R.id.rl_below_info, "field 'rlBelowInfo'");
    target.rlBelowInfo = finder.castView(view, R.id.rl_below_info, "field 'rlBelowInfo'");
    // The four fastForward ids share a prefix but are separate lookups; if any one is missing from
    // the layout, bind stops there and the fields after it, from playerTvTabname1 onward, remain
    // unset.
    view = finder.findRequiredView(source, R.id.app_video_fastForward, "field 'appVideoFastForward'");
    target.appVideoFastForward = finder.castView(view, R.id.app_video_fastForward, "field 'appVideoFastForward'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'");
    target.appVideoFastForwardTarget = finder.castView(view, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'");
    target.appVideoFastForwardAll = finder.castView(view, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'");
    target.appVideoFastForwardBox = finder.castView(view, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'");
    // Two tabs are bound with the same three-view pattern: a name text, a line view and the tab
    // itself, suffixed 1 and 2.
    view = finder.findRequiredView(source, R.id.player_tv_tabname1, "field 'playerTvTabname1'");
    target.playerTvTabname1 = finder.castView(view, R.id.player_tv_tabname1, "field 'playerTvTabname1'");
    // No castView here: the found View is stored as is, so no type check can fail for this field;
    // the same holds for playerViewline2 and playerMengban.
    view = finder.findRequiredView(source, R.id.player_viewline1, "field 'playerViewline1'");
    target.playerViewline1 = view;
    view = finder.findRequiredView(source, R.id.player_tab_1, "field 'playerTab1'");
    target.playerTab1 = finder.castView(view, R.id.player_tab_1, "field 'playerTab1'");
    view = finder.findRequiredView(source, R.id.player_tv_tabname2, "field 'playerTvTabname2'");
    target.playerTvTabname2 = finder.castView(view, R.id.player_tv_tabname2, "field 'playerTvTabname2'");
    view = finder.findRequiredView(source, R.id.player_viewline2, "field 'playerViewline2'");
    target.playerViewline2 = view;
    view = finder.findRequiredView(source, R.id.player_tab_2, "field 'playerTab2'");
    target.playerTab2 = finder.castView(view, R.id.player_tab_2, "field 'playerTab2'");
    // viewPager is cast to the field's type, so a layout that puts a different widget under this
    // id fails bind with the 'viewPager' description rather than at a later use.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.player_mengban, "field 'playerMengban'");
    target.playerMengban = view;
    view = finder.findRequiredView(source, R.id.iv_video_pause_land, "field 'ivVideoPauseLand'");
    target.ivVideoPauseLand = finder.castView(view, R.id.iv_video_pause_land, "field 'ivVideoPauseLand'");
    view = finder.findRequiredView(source, R.id.title_tv_local, "field 'titleTvLocal'");
    target.titleTvLocal = finder.castView(view, R.id.title_tv_local, "field 'titleTvLocal'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.rl_boot, "field 'rlBoot'");
    target.rlBoot = finder.castView(view, R.id.rl_boot, "field 'rlBoot'");
    // svSubtitle is cast like the others; a layout that places a different view class under
    // sv_subtitle makes castView throw with the 'svSubtitle' description.
    view = finder.findRequiredView(source, R.id.sv_subtitle, "field 'svSubtitle'");
    target.svSubtitle = finder.castView(view, R.id.sv_subtitle, "field 'svSubtitle'");
    view = finder.findRequiredView(source, R.id.iv_add_qqwechat_group, "field 'ivAddQqwechatGroup'");
    target.ivAddQqwechatGroup = finder.castView(view, R.id.iv_add_qqwechat_group, "field 'ivAddQqwechatGroup'");
    view = finder.findRequiredView(source, R.id.tv_cc_play_erro, "field 'tvCcPlayErro'");
    target.tvCcPlayErro = finder.castView(view, R.id.tv_cc_play_erro, "field 'tvCcPlayErro'");
    view = finder.findRequiredView(source, R.id.tv_double_speed, "field 'tvDoubleSpeed'");
    target.tvDoubleSpeed = finder.castView(view, R.id.tv_double_speed, "field 'tvDoubleSpeed'");
    // The last three lookups bind the consulting service icon, its floating container and its
    // close icon; once ivConsultingServiceClose is set, bind has filled all the fields it handles.
    view = finder.findRequiredView(source, R.id.iv_consulting_service, "field 'ivConsultingService'");
    target.ivConsultingService = finder.castView(view, R.id.iv_consulting_service, "field 'ivConsultingService'");
    view = finder.findRequiredView(source, R.id.ll_float_consulting_service, "field 'llFloatConsultingService'");
    target.llFloatConsultingService = finder.castView(view, R.id.ll_float_consulting_service, "field 'llFloatConsultingService'");
    view = finder.findRequiredView(source, R.id.iv_consulting_service_close, "field 'ivConsultingServiceClose'");
    target.ivConsultingServiceClose = finder.castView(view, R.id.iv_consulting_service_close, "field 'ivConsultingServiceClose'");
  }

  /**
   * unbind only writes null to the fields and never touches the views, so calling it before bind,
   * or twice, simply leaves the fields null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them, so a field added to bind needs a
    // matching line here or the activity keeps a reference to that view after unbind.
    target.playerSurfaceView = null;
    target.bufferProgressBar = null;
    target.appVideoVolumeIcon = null;
    target.appVideoVolume = null;
    target.appVideoVolumeBox = null;
    target.appVideoBrightnessIcon = null;
    target.appVideoBrightness = null;
    target.appVideoBrightnessBox = null;
    target.appVideoCenterBox = null;
    target.backPlayList = null;
    target.videoIdText = null;
    target.titleTvPrevious = null;
    target.titleTvNext = null;
    target.titleTvSpeed = null;
    target.titleTvFluency = null;
    target.playerTopLayout = null;
    target.ivClock = null;
    target.ivPlay = null;
    target.playDuration = null;
    target.skbProgress = null;
    target.videoDuration = null;
    target.ivFullscreen = null;
    target.playerBottomLayout = null;
    target.rlControl = null;
    target.rlPlay = null;
    target.rlBelowInfo = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.playerTvTabname1 = null;
    target.playerViewline1 = null;
    target.playerTab1 = null;
    target.playerTvTabname2 = null;
    target.playerViewline2 = null;
    target.playerTab2 = null;
    target.viewPager = null;
    target.playerMengban = null;
    target.ivVideoPauseLand = null;
    target.titleTvLocal = null;
    target.ivDownload = null;
    target.rlBoot = null;
    target.svSubtitle = null;
    target.ivAddQqwechatGroup = null;
    target.tvCcPlayErro = null;
    target.tvDoubleSpeed = null;
    target.ivConsultingService = null;
    target.llFloatConsultingService = null;
    target.ivConsultingServiceClose = null;
  }
}
