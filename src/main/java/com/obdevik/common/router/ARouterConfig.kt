/*
 * Gathers the string paths by which the app's screens, fragments and services are looked up for
 * navigation, as compile-time constants read as ARouterConfig.NAME. Every value is a slash-led
 * path of two or more segments. A constant's name and comment do not always agree with its path's
 * first segment, so the string itself is what has to stay exact.
 */
package com.obdevik.common.router

interface ARouterConfig {
    /**
     * As const val, each value is inlined into calling code at compile time and can serve as an
     * annotation argument, so changing one means recompiling every module that reads it.
     */
    companion object {

        //ark mian
        const val MAIN_ACTIVITY = "/arkmain/ArkMainActivity"
        /**
         * Kotlin string equality is case-sensitive, so to any exact-match lookup "/arkmain" here
         * and "/arkMine" below are different first segments.
         */
        const val PDF_ACTIVITY = "/arkmain/PdfActivity"
        /**
         * 引导学习
         */
        const val COURSE_GUIDANCE_LEARNING_ACTIVITY = "/arkmain/GuidanceLearningActivity"
        /**
         * 加载PDF文件
         */
        const val PDF_LIST_FRAGMENT = "/coursecatalog/CurriculumListFragment"
        /**
         * The PDF list fragment above sits under "/coursecatalog", next to the two course catalog
         * entries, while this one sits under "/curriculum".
         */
        const val PDF_MANAGER_ACTIVITY = "/curriculum/PdfManagerActivity"

        //find
        const val FIND_FRAGMENT = "/arkfind/FindFragment"
        /**
         * 交流问答列表
         */
        const val FIND_ARK_QUESTION_FRAGMENT = "/arkfind/ArkQAFragment"


        /**
         * 改版前 跳转首页
         */
        const val ACTIVITY_MAIN = "/qh/activity/MainActivity"
        /**
         * 打卡
         */
        const val FIND_PUNCH_FRAGMENT = "/qh/fragment/punch"
        /**
         * 客服中心
         */
        const val ACTIVITY_CUSTOMER_SERVICE_ACTIVITY = "/qh/activity/h5/CustomerServiceWebActivity"
        /**
         * 课程分类
         */
        const val COURSE_CATALOG_FRAGMENT = "/coursecatalog/fragment"

        const val COURSE_CATALOG_ACTIVITY = "/coursecatalog/main"

        /**
         * 老版本 feedback
         */
        const val ACTIVITY_OLD_FEEDBACK = "/qh/activity/systemset/HelpFeedbackActivity"

        /**
         * 文本界面
         */
        const val ACTIVITY_TEXT_WEB_VIEW="/activity/h5/SpecialTopicActivity"

        /**
         * 课程详情，小
         */
        const val ACTIVITY_OLD_COURSE_DETAIL = "/activity/h5/H5CourseDetailActivity"

        /**
         * 微信分享
         */
        const val AROUTER_SHARE_BITMAP = "/share/shareactivitybitmap"
        /**
         * Bitmap and poster sharing differ only in their last segment, so a slip in either string
         * still compiles and only shows up when the path is looked up.
         */
        const val AROUTER_SHARE_POSTER = "/share/shareactivityposter"
        const val AROUTER_SHARE_SHAREFRAGMENT = "/share/sharePosterFragment"
        const val AROUTER_SHARE_STARTSHARE = "/share/shareactivity"
        const val AROUTER_SHARE_SHARESERVICE = "/share/shareservice"

        /**
         * 打卡服务
         */
        const val AROUTER_FIND_PUNCH_SERVICE = "/qh/fragment/punchservice"


        /**
         * old media play
         */
        const val ACTIVITY_OLD_MEDIA_PLAY = "/talrivel/qh/ccvideo/player/MediaPlayCCActivity"

        /**
         * old qrcode
         */
        const val ACTIVITY_OLD_QRCODE = "/qh/activity/qrcode/QRCodeActivity"

        /**
         * Not the same path as ACTIVITY_OLD_FEEDBACK above: that one starts with "/qh" and this
         * one with "/arkMine", so the two are not interchangeable.
         */
        const val ACTIVITY_HELP_FEED_BACK = "/arkMine/activity/HelpFeedbackActivity"
        const val ACTIVITY_MODIFY_PHONE_INPUT = "/ark/view/impl/mine/ModifyPhoneInputNumActivity"
        /**
         * 验证码
         */
        const val ACTIVITY_VERIFICATION_CODE = "/login/view/impl/VerificationCodeActivity"

        /**
         * 用户协议
         */
        const val ACTIVITY_OLD_MY_AGREEMENT = "/qh/activity/personal/MyProtocolActivity"

        /**
         * setting
         * 服务协议
         */
        const val ACTIVITY_SERVICE_AGREEMENT = "/activity/register/RegisterAgreementActivity"

        /**
         * 登录
         */
        const val ACTIVITY_LOGIN = "/oldlogin/LoginActivity"

        /**
         * 当前页面跳转
         * 收藏
         * 问答
         */
        const val COLLECT_ACTIVITY = "/collect/CollectActivity"
        const val COLLECT_COURSE_FRAGMENT = "/collect/CollectFragment"
        const val COLLECT_QUESTION_FRAGMENT = "/collect/CollectQuestionFragment"

        /**
         * 课程详情
         */
        const val COURSE_DETAIL_ACTIVITY = "/course/detail"

        /**
         * 组合课程详情
         */
        const val COMBINATION_COURSE_DETAIL_ACTIVITY = "/course/combinationCourseDetail"

        /**
         * 支付
         */
        const val PAY_ORDER_ACTIVITY ="/pay/order"
        const val PAY_ORDER_CHECKOUT_ACTIVITY ="/pay/checkout"
        const val PAY_ORDER_CHECKOUT_SUCCESS_ACTIVITY = "/pay/success"


        /**
         * ark新增加 我要提问
         */
        const val FIND_ARK_QUESTION_DETAIL_ACTIVITY = "/arkfind/ArkQuestionDetailSelectedActivity"
        /**
         * These share "/arkfind" with FIND_FRAGMENT and the question entries, while the punch-in
         * entries above use "/qh".
         */
        const val FIND_ARK_ADD_QUESTION_ACTIVITY = "/arkfind/ArkAddQuestionActivity"
        const val FIND_ARK_QALIST_ACTIVITY = "/arkfind/ArkQAListActivity"

        /**
         * 问答反馈
         */
        const val FIND_ARK_QAFEEDBACK_ACTIVITY = "/arkfind/ArkQAFeedBackActivity"


        /**
         * 通用WebView
         */
        const val COMMON_WEBVIEW_ACTIVITY="/course/commonwebview"

        /**
         * 意境回放
         */
        const val ACTIVITY_LIVING_VIDEO_PLAY_NEW="/ccvideo/video/LivePlayActivity"
        /**
         * Four playback paths share "/ccvideo/video" and differ only in the last segment; the
         * re-read path below sits under "/qh" instead.
         */
        const val ACTIVITY_LIVING_VIDEO_PLAY="/ccvideo/video/LiveVideoPlayActivity"
        const val ACTIVITY_LIVING_VIDEO_REPLAY_PLAY="/ccvideo/video/ReplayPlayActivity"
        const val ACTIVITY_RECORDING_VIDEO_PLAY="/ccvideo/video/RecordingVideoPlayActivity"
        const val ACTIVITY_RE_READ_ACTIVITY="/qh/activity/reready/RereadActivity"



        /**
         *jverification
         */
        const val JVERIFICATION_MAIN_ACTIVITY="/jverification/MainActivity"

        const val ACTIVITY_CHANGE_BASE_URL="/qh/activitysystemset/ChangeBaseUrlActivityActivity"

        /**
         * app自动更新
         */
        const val ARK_DOWNLOAD_MAIN="/download/main"

        /**
         * 意向收集
         */
        const val ACTIVITY_COLLECT_INTENTION="/ark/view/impl/mine/CollectIntentionActivity"
        /**
         * Paths may run deeper than two segments, as these two and ACTIVITY_MODIFY_PHONE_INPUT
         * under "/ark/view/impl/mine" show.
         */
        const val ACTIVITY_COLLECT_INTENTION_INFO="/ark/view/impl/mine/CollectIntentionInfoActivity"

    }
}
