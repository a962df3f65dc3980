/*
 * Opens the video, PDF, catalog and AI pages by route path through ARouter. It packs each page's
 * arguments into the route's extras, under keys from VideoKeyConstants or under literal strings
 * with the same values. Two methods return a new fragment, with those extras as its arguments, for
 * the caller to attach, and the rest start an activity. Arguments typed as plain objects or lists
 * are cast to Serializable before they go in, so their runtime classes must be serializable. The
 * recorded-video method hands its work to ArouterTurn instead of building a route here.
 */
package com.obdevik.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.iqh_common_module.R
import java.io.Serializable
import kotlin.jvm.JvmStatic

object VideoArouterTurn {

    /**
     * 页面跳转写这里面
     */

    /**
     * AI学伴
     * @param context 上下文
     * @param businessId 业务ID
     * @param type 业务类型
     * @param currentPlayPosition 当前播放位置
     * @param functionList 功能列表，控制显示哪些功能
     * @param initialTabIndex 初始选中的 Tab 索引
     */
    @JvmStatic
    fun goToAiStudentAssistanceFragment(
        context: Context,
        businessId: Int = 0,
        type: Int = 0,
        currentPlayPosition: Long = 0L,
        functionList: List<CourseTabType>,
        initialTabIndex: Int = 0
    ): Fragment {
        // Each argument becomes a fragment argument under its AI-companion key. Defaults of zero
        // are passed as real values, so the fragment cannot tell a default from an explicit zero.
        return ARouter.getInstance().build(VideoARouterConfig.FRAGMENT_AI_STUDENT_ASSISTANCE)
            .withInt(VideoKeyConstants.EXTRA_AI_STUDENT_BUSINESS_ID, businessId)
            .withInt(VideoKeyConstants.EXTRA_AI_STUDENT_TYPE, type)
            .withLong(VideoKeyConstants.EXTRA_AI_STUDENT_CURRENT_POSITION, currentPlayPosition)
            .withSerializable(VideoKeyConstants.EXTRA_AI_STUDENT_FUNCTION_LIST, functionList as Serializable)
            .withInt(VideoKeyConstants.EXTRA_AI_STUDENT_INITIAL_TAB_INDEX, initialTabIndex)
            .navigation(context) as Fragment
    }

    /**
     * 跳转到 ArkPdf
     * @param context
     * @param title
     * @param url
     * @param isLocal 是否为本地文件
     * @param courseDetailInfo 课程信息
     */
    fun goToArkPdfActivity(
        context: Context, title: String, url: String, chapterId: String = "",
        isLocal: Boolean = false, courseDetailInfo: CourseDetailInfo? = null,isHideShare : Boolean= false
    ){
        // The title key is a literal with the same value as EXTRA_ARK_PDF_TITLE. A null
        // courseDetailInfo passes the nullable cast and is put in as null.
        ARouter.getInstance().build(VideoARouterConfig.ARK_PDF_ACTIVITY).withString("extra_ark_pdf_title", title).withString(
            VideoKeyConstants.EXTRA_ARK_PDF_URL, url).withString(
           VideoKeyConstants.EXTRA_CATALOG_CHAPTER_ID, chapterId
        ).withBoolean(
           VideoKeyConstants.EXTRA_ARK_PDF_IS_LOCAL, isLocal
        ).withBoolean(
           VideoKeyConstants.EXTRA_ARK_PDF_IS_HIDE_SHARE, isHideShare
        ).withSerializable(
           VideoKeyConstants.EXTRA_CATALOG_COURSE, courseDetailInfo as Serializable?
        ).navigation(context)

    }
    /**
     * This uses the same title and URL keys as goToArkPdfActivity. The catalog context goes under
     * the key that also carries LectureOnlineCatalogParams in goToPdfManagerActivity, so each page
     * must read it as its own type.
     */
    fun goToPdfActivity(
        context: Context, title: String,
        url: String,
        catalogContext: CatalogContext? = null,isHideShare : Boolean= false){
        ARouter.getInstance().build(VideoARouterConfig.PDF_ACTIVITY).withString("extra_ark_pdf_title", title).withString(
            VideoKeyConstants.EXTRA_ARK_PDF_URL, url).withSerializable(
            "extra_catalog_params_info", catalogContext as Serializable?
        ).withBoolean(
            VideoKeyConstants.EXTRA_ARK_PDF_IS_HIDE_SHARE, isHideShare
        ).navigation(context)

    }
    fun goToPdfManagerActivity(
       context: Context,
       catalogParams: LectureOnlineCatalogParams
    ){
        ARouter.getInstance().build(VideoARouterConfig.PDF_MANAGER_ACTIVITY)
            .withSerializable(
                "extra_catalog_params_info", catalogParams as Serializable
            ).navigation(context)

    }


    /**
     * 课程目录 for the given course; the fragment reads it from "catalog_course", and a player's
     * catalog also whether it plays, the chapter to open and the chapter to expand.
     */
    @JvmStatic
    @JvmOverloads
    fun goToCourseCatalogFragment(context: Context, courseDetailInfo: CourseDetailInfo, isPlay: Boolean = false, chapterId: String = "", expandChapterId: Int = 0): Fragment {
        // The literal keys equal EXTRA_CATALOG_COURSE and EXTRA_CATALOG_CHAPTER_ID. JvmOverloads
        // lets Java callers drop trailing defaults, for example by calling with only a context and
        // a course.
        return ARouter.getInstance().build(VideoARouterConfig.FRAGMENT_COURSE_CATALOG)
            .withSerializable("catalog_course", courseDetailInfo)
            .withBoolean("catalog_is_play", isPlay)
            .withString("catalog_chapter_id", chapterId)
            .withInt("extra_catalog_expand_chapter_id", expandChapterId)
            .navigation(context) as Fragment
    }

    /**
     * 录播课播放, the same page as ArouterTurn.gotoRecordingVideoPlayActivity.
     */
    @JvmStatic
    fun gotoRecordingVideoPlayActivity(context: Context, recordingVideoInfo: RecordingVideoInfo) {
        // This delegates with no extra work, and JvmStatic exposes it to Java as a static method.
        ArouterTurn.gotoRecordingVideoPlayActivity(context, recordingVideoInfo)
    }

    /**
     * Unlike the other methods here, the context may be null, and it is handed to navigation as it
     * is.
     */
    fun gotoRecordVideoActivity(
        context: Context?,
        recordParams: RecordParams
    ) {
        ARouter.getInstance()
            .build(VideoARouterConfig.RECORD_VIDEO_PLAY).withSerializable(
                VideoKeyConstants.EXTRA_RECORD_VIDEO_PAGE_INFO, recordParams as Serializable
            )
            .navigation(context)
    }

    /**
     * 新版直播播放页面
     */
    @JvmStatic
    fun gotoLivingVideoPlayNewActivity(context: Context, liveRoomParameters: LiveRoomParameters) {
        // The transition animations are set on the route so the live page opens with them. The BJY
        // variant below sends the same extra but no transition.
        ARouter.getInstance()
            .build(VideoARouterConfig.LIVING_VIDEO_PLAY_NEW)
            .withSerializable(VideoKeyConstants.EXTRA_LIVE_VIDEO_PAGE_STUDY_INFO, liveRoomParameters as Serializable)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    /**
     * 新版直播播放页面(BJY)
     */
    @JvmStatic
    fun gotoLivingVideoPlayNewBJYActivity(context: Context, liveRoomParameters: LiveRoomParameters) {
        ARouter.getInstance()
            .build(VideoARouterConfig.LIVING_VIDEO_PLAY_BJY)
            .withSerializable(VideoKeyConstants.EXTRA_LIVE_VIDEO_PAGE_STUDY_INFO, liveRoomParameters as Serializable)
            .navigation(context)
    }

    /**
     * 回放页面
     */
    @JvmStatic
    fun gotoReplayPlayActivity(context: Context, replayVideoInfo: ReplayVideoInfo) {
        // Replay info goes under its own key, separate from the live and recorded keys.
        ARouter.getInstance()
            .build(VideoARouterConfig.LIVING_VIDEO_REPLAY_PLAY)
            .withSerializable(VideoKeyConstants.EXTRA_REPLAYING_VIDEO_PAGE_INFO, replayVideoInfo as Serializable)
            .navigation(context)
    }


}
