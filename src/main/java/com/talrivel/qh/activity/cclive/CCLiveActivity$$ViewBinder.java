/*
 * Copies view references out of the live screen's layout into fields of a CCLiveActivity (or
 * subclass), and clears them again. bind looks up each layout id in source through the ButterKnife
 * finder, casts the view to the declared field type and stores it on target. unbind sets the same
 * fields back to null. The activity must call bind after its content view is inflated and before
 * it touches any of these fields. Neither method sets up listeners or other state, so both only
 * assign fields.
 */
package com.talrivel.qh.activity.cclive;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnotix.commonui.NoScrollViewPager;
import com.talrivel.qh.R;
import com.talrivel.qh.view.emoji.DanmuView;

/**
 * castView returns a generic type inferred from each target field, so the assignments below
 * compile without explicit casts, and the unchecked warning that this inference produces is
 * silenced for the whole class. A field whose declared type does not match the inflated view's
 * class still fails, but at bind time inside castView rather than at compile time.
 */
@SuppressWarnings("unchecked")
public class CCLiveActivity$$ViewBinder<T extends CCLiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in the order written, and each one is required. When an id is absent from
     * source, the finder throws an exception whose message carries the quoted field description,
     * and bind stops there. For example, if the layout lacked R.id.tv_title, viewPager and the
     * other fields bound above it would already be set, while tvTitle and everything after it
     * would stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.pcLiveInfosLayout = finder.castView((View) finder.findRequiredView(source, R.id.pc_live_infos_layout, "field 'pcLiveInfosLayout'"), R.id.pc_live_infos_layout, "field 'pcLiveInfosLayout'");
        // The field name and the resource id differ here: the layout id is tv_pc_portrait_prepare,
        // while the field and the error text say tvPcPortraitStatusTips. Renaming either side
        // means changing this line to match.
        target.tvPcPortraitStatusTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitStatusTips'"), R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitStatusTips'");
        target.pcPortraitProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'"), R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'");
        target.imageActionBack = finder.castView((View) finder.findRequiredView(source, R.id.image_action_back, "field 'imageActionBack'"), R.id.image_action_back, "field 'imageActionBack'");
        // bind registers no listeners for btnDanmaku, clickRtmpOrientation, clickRtmpWatch or any
        // other view; it only stores references.
        target.btnDanmaku = finder.castView((View) finder.findRequiredView(source, R.id.btn_danmaku, "field 'btnDanmaku'"), R.id.btn_danmaku, "field 'btnDanmaku'");
        target.clickRtmpOrientation = finder.castView((View) finder.findRequiredView(source, R.id.click_rtmp_orientation, "field 'clickRtmpOrientation'"), R.id.click_rtmp_orientation, "field 'clickRtmpOrientation'");
        target.clickRtmpWatch = finder.castView((View) finder.findRequiredView(source, R.id.click_rtmp_watch, "field 'clickRtmpWatch'"), R.id.click_rtmp_watch, "field 'clickRtmpWatch'");

        // The description string names mDanmakuView while the id is sv_danmaku; the string only
        // feeds the error message, so it names the field, not the id.
        target.mDanmakuView = finder.castView((View) finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'"), R.id.sv_danmaku, "field 'mDanmakuView'");

        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.ivGuanggao = finder.castView((View) finder.findRequiredView(source, R.id.iv_guanggao, "field 'ivGuanggao'"), R.id.iv_guanggao, "field 'ivGuanggao'");
        target.fragmentDownloadSpeed = finder.castView((View) finder.findRequiredView(source, R.id.fragment_download_speed, "field 'fragmentDownloadSpeed'"), R.id.fragment_download_speed, "field 'fragmentDownloadSpeed'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivLiveShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare'"), R.id.iv_live_share, "field 'ivLiveShare'");
        target.rlControlTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_control_top, "field 'rlControlTop'"), R.id.rl_control_top, "field 'rlControlTop'");
        target.ivLivePeopleNum = finder.castView((View) finder.findRequiredView(source, R.id.iv_live_people_num, "field 'ivLivePeopleNum'"), R.id.iv_live_people_num, "field 'ivLivePeopleNum'");
        target.tvLivePeopleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_people_num, "field 'tvLivePeopleNum'"), R.id.tv_live_people_num, "field 'tvLivePeopleNum'");
        target.rlControlBottom = finder.castView((View) finder.findRequiredView(source, R.id.rl_control_bottom, "field 'rlControlBottom'"), R.id.rl_control_bottom, "field 'rlControlBottom'");
        target.rlVideo = finder.castView((View) finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'");
        target.rlControl = finder.castView((View) finder.findRequiredView(source, R.id.rl_control, "field 'rlControl'"), R.id.rl_control, "field 'rlControl'");
        target.ivClock = finder.castView((View) finder.findRequiredView(source, R.id.iv_clock, "field 'ivClock'"), R.id.iv_clock, "field 'ivClock'");
        target.tvChatAll = finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_all, "field 'tvChatAll'"), R.id.tv_chat_all, "field 'tvChatAll'");
        target.ivChatAll = finder.castView((View) finder.findRequiredView(source, R.id.iv_chat_all, "field 'ivChatAll'"), R.id.iv_chat_all, "field 'ivChatAll'");
        target.tvChatTeacher = finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_teacher, "field 'tvChatTeacher'"), R.id.tv_chat_teacher, "field 'tvChatTeacher'");
        target.ivChatTeacher = finder.castView((View) finder.findRequiredView(source, R.id.iv_chat_teacher, "field 'ivChatTeacher'"), R.id.iv_chat_teacher, "field 'ivChatTeacher'");
        target.tvSuggest = finder.castView((View) finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'"), R.id.tv_suggest, "field 'tvSuggest'");
        target.ivSuggest = finder.castView((View) finder.findRequiredView(source, R.id.iv_suggest, "field 'ivSuggest'"), R.id.iv_suggest, "field 'ivSuggest'");
        target.tvLiveCommitLand = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_commit_land, "field 'tvLiveCommitLand'"), R.id.tv_live_commit_land, "field 'tvLiveCommitLand'");
        target.rlLiveMengban = finder.castView((View) finder.findRequiredView(source, R.id.rl_live_mengban, "field 'rlLiveMengban'"), R.id.rl_live_mengban, "field 'rlLiveMengban'");
        // The volume and brightness lines each bind an icon, a value view and an enclosing box,
        // plus one shared center box after them. All seven ids must exist in the layout, or bind
        // throws at the first one missing.
        target.appVideoVolumeIcon = finder.castView((View) finder.findRequiredView(source, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'"), R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
        target.appVideoVolume = finder.castView((View) finder.findRequiredView(source, R.id.app_video_volume, "field 'appVideoVolume'"), R.id.app_video_volume, "field 'appVideoVolume'");
        target.appVideoVolumeBox = finder.castView((View) finder.findRequiredView(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'"), R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
        target.appVideoBrightnessIcon = finder.castView((View) finder.findRequiredView(source, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'"), R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
        target.appVideoBrightness = finder.castView((View) finder.findRequiredView(source, R.id.app_video_brightness, "field 'appVideoBrightness'"), R.id.app_video_brightness, "field 'appVideoBrightness'");
        target.appVideoBrightnessBox = finder.castView((View) finder.findRequiredView(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'"), R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
        target.appVideoCenterBox = finder.castView((View) finder.findRequiredView(source, R.id.app_video_center_box, "field 'appVideoCenterBox'"), R.id.app_video_center_box, "field 'appVideoCenterBox'");

        target.layoutRootCclive = finder.castView((View) finder.findRequiredView(source, R.id.layout_root_cclive, "field 'layoutRootCclive'"), R.id.layout_root_cclive, "field 'layoutRootCclive'");
        target.ivAddQqwechatGroup = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_qqwechat_group, "field 'ivAddQqwechatGroup'"), R.id.iv_add_qqwechat_group, "field 'ivAddQqwechatGroup'");
        // The horizontal-screen recommendation list, its layout, close image, course button and
        // outer root are bound in sequence here. No adapter or listener is attached to the list in
        // this method.
        target.rcvHorizontalScreenRecommendList = finder.castView((View) finder.findRequiredView(source, R.id.rcv_horizontal_screen_recommend_list, "field 'rcvHorizontalScreenRecommendList'"), R.id.rcv_horizontal_screen_recommend_list, "field 'rcvHorizontalScreenRecommendList'");
        target.rlHorizontalScreenRecommendLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_horizontal_screen_recommend_layout, "field 'rlHorizontalScreenRecommendLayout'"), R.id.rl_horizontal_screen_recommend_layout, "field 'rlHorizontalScreenRecommendLayout'");
        target.imgHorizontalScreenRecommendClose = finder.castView((View) finder.findRequiredView(source, R.id.img_horizontal_screen_recommend_close, "field 'imgHorizontalScreenRecommendClose'"), R.id.img_horizontal_screen_recommend_close, "field 'imgHorizontalScreenRecommendClose'");

        target.btnRecommendedCourse = finder.castView((View) finder.findRequiredView(source, R.id.btn_recommended_course, "field 'btnRecommendedCourse'"), R.id.btn_recommended_course, "field 'btnRecommendedCourse'");

        target.rlHorizontalScreenRecommendLayoutRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_horizontal_screen_recommend_layout_root, "field 'rlHorizontalScreenRecommendLayoutRoot'"), R.id.rl_horizontal_screen_recommend_layout_root, "field 'rlHorizontalScreenRecommendLayoutRoot'");
        // Last required lookup. Only once it succeeds is every field above non-null.
        target.flLiveVideoRoot = finder.castView((View) finder.findRequiredView(source, R.id.fl_live_video_root, "field 'flLiveVideoRoot'"), R.id.fl_live_video_root, "field 'flLiveVideoRoot'");
    }

    /**
     * Resets every field that bind assigned, in the same order, so the activity stops referencing
     * the inflated views. After this, any read of these fields by the activity yields null, and
     * calling bind again repopulates them.
     */
    @Override public void unbind(T target) {
        target.pcLiveInfosLayout = null;
        target.tvPcPortraitStatusTips = null;
        target.pcPortraitProgressBar = null;
        target.imageActionBack = null;
        target.btnDanmaku = null;
        target.clickRtmpOrientation = null;
        target.clickRtmpWatch = null;
        target.mDanmakuView = null;
        target.viewPager = null;
        target.ivGuanggao = null;
        target.fragmentDownloadSpeed = null;
        target.tvTitle = null;
        target.ivLiveShare = null;
        target.rlControlTop = null;
        target.ivLivePeopleNum = null;
        target.tvLivePeopleNum = null;
        target.rlControlBottom = null;
        target.rlVideo = null;
        target.rlControl = null;
        target.ivClock = null;
        target.tvChatAll = null;
        target.ivChatAll = null;
        target.tvChatTeacher = null;
        target.ivChatTeacher = null;
        target.tvSuggest = null;
        target.ivSuggest = null;
        target.tvLiveCommitLand = null;
        target.rlLiveMengban = null;
        target.appVideoVolumeIcon = null;
        target.appVideoVolume = null;
        target.appVideoVolumeBox = null;
        target.appVideoBrightnessIcon = null;
        target.appVideoBrightness = null;
        target.appVideoBrightnessBox = null;
        target.appVideoCenterBox = null;

        // These lines mirror bind's lines from layoutRootCclive to flLiveVideoRoot. A field added
        // to bind needs a matching null assignment here, or it keeps its view after unbinding.
        target.layoutRootCclive = null;
        target.ivAddQqwechatGroup = null;
        target.rcvHorizontalScreenRecommendList = null;
        target.rlHorizontalScreenRecommendLayout = null;
        target.imgHorizontalScreenRecommendClose = null;
        target.btnRecommendedCourse = null;
        target.rlHorizontalScreenRecommendLayoutRoot = null;
        target.flLiveVideoRoot = null;
    }
}
