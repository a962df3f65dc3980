/*
 * Names the shared-preference keys used across the app, grouped by feature. Most are fixed
 * strings, but a few var keys append the current user's userCode so each account gets its own
 * entry.
 */
package com.obdevik.common.constants

import com.obdevik.common.config.UserInfoHolder

interface KeyConstants {

    companion object {

        /**
         * Same string as SP_SPLASH_ADVERTISEMENT, so both names address one stored entry.
         */
        const val SP_DIALOG_ADVERTISEMENT = "SP_SPLASH_ADVERTISEMENTindex"
        const val SP_DIALOG_ADVERTISEMENT_IDS = "SP_SPLASH_ADVERTISEMENT_IDS"//广告id
        /**
         * These per-user keys are built from getUserInfo() when the companion first initializes,
         * on the first read of any non-const member, since const reads are inlined. The userCode
         * is fixed at that moment, so a later login does not change the key unless a caller
         * reassigns the var.
         */
        var SP_COURSE_REMINDER = "course_reminder" + UserInfoHolder.getUserInfo().userCode
        var SP_MOCK_EXAM_REMINDER = "mock_exam_reminder" + UserInfoHolder.getUserInfo().userCode
        var SP_618_ACTIVITY_CLOSE_TIME =
            "sp_618_activity_close_time" + UserInfoHolder.getUserInfo().userCode


        const val SP_SPLASH_ADVERTISEMENT = "SP_SPLASH_ADVERTISEMENTindex"
        const val SP_WIFI = "wifi" //网络设置
        const val SP_APP_VERSION = "app_version" //app版本
        const val SP_INDEX = "index"
        const val SP_USER_SHOW_PUSH_NOTICE = "sp_user_show_push_notice" //推送开启
        const val SP_LIVE_CLASS = "SP_LIVE_CLASS"  //首页直播课

        const val SP_CONFIG_PHONE = "APP_CONFIG_PHONE"  //服务电话号码
        const val MOVE_SDCARD_CACHE = "move_sdcard_cache" //SD卡升级,true代表已处理
        const val SP_USER_SHOW_COURSE_NOTICE =
            "sp_user_show_course_notice" //课程提醒
        const val SP_SYSTEM_OAID = "system_oa_id" //Oaid唯一标识
        const val KEY_IS_SHOW_AI_BUBBLE = "KEY_IS_SHOW_AI_BUBBLE" //是否展示ai助手气泡引导

        //------------登录相关---------
        const val SP_USER_INFO = "user_info" //用户信息
        /**
         * UserInfoHolder reads and writes the token and profile under this key and SP_USER_INFO.
         * Both are const, so that lookup does not initialize this companion or the per-user keys
         * above.
         */
        const val SP_TOKEN = "token"
        const val SP_IS_NEW_LOGIN = "SP_IS_NEW_LOGIN" //是否开启新登陆新页面
        const val SP_USER_IS_SHOW_LIVE = "sp_user_is_show_live" //选课提示
        const val SP_USER_FIRST_IS_SHOW_TIP = "first_open_is_show_tip" //首次打开展示弹窗

        //------------播放设置---------
        const val SP_BACKGROUND_PLAY = "background_play" //后台播放
        const val SP_VIDEO_SUBTITLE = "sp_video_subtitle" //字幕

        const val SP_USER_FIRST_IS_SHOW_ADDRESS = "sp_user_first_is_show_address" //地址弹框
        //------------引导层---------
        const val QA_DISCIPLINE_V1 = "QA_DISCIPLINE_V1" //问答学科
        const val SP_UPLOAD_COLLECT_INTENTION = "upload_collect_intention"
        const val SP_UPLOAD_COLLECT_INTENTION_STR = "upload_collect_intention_str_v2" //首页意向弹框
        const val SP_USER_SHOW_EXAM_PREPARATION_INTENTION =
            "sp_user_show_exam_preparation_intention" //学科意向弹框
        /**
         * Built in the same companion initialization as the per-user keys above.
         */
        var SP_USER_IS_SHOW_MOCK_EXAM_TAB =
            "sp_user_is_show_mock_exam_tab" + UserInfoHolder.getUserInfo().userCode //模考反馈弹窗点击了跟进反馈

        //---------------下载相关---------------
        const val SET_DEFINITION_VALUES_BJY = "SET_DEFINITION_VALUES_BJY"//播放清晰度BJY
        const val SET_DEFINITION_VALUES_CC = "SET_DEFINITION_VALUES_CC"//播放清晰度CC

        //---------------视频下载清晰度---------------
        const val BJY_VOD_CLARITY_STR = "BJY_VOD_CLARITY_STR" //笔记本用户下载 清晰度设置 (字符集合)
        const val CC_VOD_CLARITY_STR = "CC_VOD_CLARITY_STR" //笔记本用户下载 清晰度设置 (字符集合)


        //------------更新相关---------
        const val SP_IS_UPLOAD_VERSION = "sp_is_upload_version" //是否已上传app版本
        const val HAS_AGREE_USE_AGREEMENT = "has_agree_use_agreement" //用户是否同意使用协议

        const val PARAM_ENVIRONMENT = "param_environment" //当前环境

    }
}
