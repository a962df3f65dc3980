package com.obdevik.common.iservice

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo

/**
 * The four record methods accept a null Context and have empty default bodies, so an unoverridden
 * call does nothing. All other methods must be implemented. goToAudioFragment returns a Fragment.
 */
interface IVideoService : IProvider {

    /**
     * go到回放缓存页面
     * @param context 上下文
     * @param replayVideoInfo VO
     */
    fun goReplayVideo(context: Context, replayVideoInfo: ReplayVideoInfo)

    /**
     * go到直播缓存页面
     * @param context 上下文
     * @param liveRoomParameters VO
     */
    fun goLiveVideo(
        context: Context, liveRoomParameters: LiveRoomParameters
    )


    /**
     * 录播-内部跳转
     */
    fun goRecordVideo(context: Context?, recordParams: RecordParams){}

    /**
     * 录播-外部跳转-根据 userProductId, chapterId跳转
     */
    fun goRecordVideoForUserProductId(context: Context?, userProductId: Int, chapterId: Int, timeOffset:Long=0){}

    /**
     * 试听录播
     */
    fun goAuditionRecordVideo(context: Context?,productId: Int, productCurriculumId: Int, videoId: Int=0){}

    /**
     * 录播-旧版播放页（已下载的课程）
     */
    fun goRecordingVideo(context: Context?, recordingVideoInfo: RecordingVideoInfo){}

    /**
     * 笔记
     */
    fun goToPdfActivity(context: Context, title: String, url: String,catalogContext:CatalogContext?=null,isHideShare:Boolean=false)

    /**
     * 讲义-文件夹
     */
    fun goToPdfManagerActivity(context: Context, courseDetailInfo: CourseDetailInfo)


    /**
     * 跳转至音频播放器
     */
    fun goToAudioFragment(
        context: Context, audioUrl: String
    ): Fragment
}
