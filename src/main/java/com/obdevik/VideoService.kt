/*
 * Implements IVideoService by turning each request into navigation to a video, audio or PDF
 * screen, mostly by delegating to VideoArouterTurn or the login helpers. The one method with real
 * logic fetches course details and resources in a coroutine and shows a blocking progress dialog
 * meanwhile. From the first resource it builds catalog parameters and then reuses goRecordVideo.
 * The dialog must be closed on every exit path of that coroutine, so each early return dismisses
 * it first.
 */
package com.obdevik

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.catalog.model.PreviewPractiseCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.ccvideo.helper.RecordVideoLoginHelper
import com.obdevik.ccvideo.helper.ReplayLoginHelper
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.IVideoService
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.dialog.LoadDialogBuild

class VideoService : IVideoService {

    override fun goRecordVideo(context: Context?, recordParams: RecordParams) {
        VideoArouterTurn.gotoRecordVideoActivity(context,recordParams)
    }

    /**
     * context must be non-null because it is force-unwrapped, so a null context throws before any
     * dialog appears.
     */
    override fun goRecordVideoForUserProductId(
        context: Context?,
        userProductId: Int,
        chapterId: Int,
        timeOffset: Long
    ) {
        LoadDialogBuild.init(context!!, "请稍后...")
        LoadDialogBuild.showProgressDialog()

        // The first lambda handles errors: it gets a code and message and closes the dialog and
        // shows a toast only when the message is non-null.
        CoroutineLaunchers.launchUI({ code: Int?, s: String? ->
            if (s != null) {
                ArkToastUtils.showToast(s)
                LoadDialogBuild.exitProgressDialog(context)
            }
        },
            {
                //获取课程id详情
                val courseDetailInfo = VideoRepository().getCourseDetailInfo(userProductId)
                // A null course detail closes the dialog and returns without any toast.
                if (courseDetailInfo == null) {
                    LoadDialogBuild.exitProgressDialog(context)
                    return@launchUI
                }


                //把右滑切换目录数据传进去
                val catalogContext = CatalogContext(
                    userProductId = userProductId,
                    curriculumId = courseDetailInfo.productCurriculumId,
                    productId = courseDetailInfo.productId,
                    productSkuId = courseDetailInfo.skuId,
                    chapterId = chapterId
                )

                //获取学习资料
                val courseResourceList = VideoRepository().getCourseResourceList(chapterId)
                // The dialog is dismissed before the list is checked, so both the empty-list exit
                // and the navigation path leave it closed.
                LoadDialogBuild.exitProgressDialog(context)
                if (courseResourceList.isNullOrEmpty()) {
                    ArkToastUtils.showToast("资源结果为空~")
                    return@launchUI
                }

                // Only the first resource decides the destination, and any others are ignored.
                val info = courseResourceList[0]

                when (info.resourceType) {
                    ResourceTypeEnum.RECORD.code -> {
                        //跳转视频学习页面
                        val catalogParams = if (info.learningForm != 0) {
                            val pid = info.parentId
                            val learnFormEnum = LearnFormEnum.fromCode(info.learningForm)
                            PreviewPractiseCatalogParams(
                                catalogContext, pid,
                                learnFormEnum
                            )
                        } else {
                            StudyGuideCatalogParams(catalogContext)
                        }
                        // timeOffset from the caller is passed unchanged as the first RecordParams
                        // argument.
                        goRecordVideo(context, RecordParams(timeOffset, catalogParams))

                    }
                    else -> {
                        // Any resource type other than RECORD only shows this toast, and nothing
                        // is navigated.
                        ArkToastUtils.showToast("该资源进行了升级迭代，请前往课表中查看并学习吧")
                    }
                }
            }
        )
    }

    override fun goAuditionRecordVideo(
        context: Context?,
        productId: Int,
        productCurriculumId: Int,
        videoId: Int
    ) {
        // The this qualifier is needed because the parameters productId and videoId shadow the
        // properties of the same names.
        val trialLessonParams = TrialLessonParams().apply {
            curriculumId = productCurriculumId
            this.productId = productId
            this.videoId = videoId
        }
        // Only catalogParams is supplied, so the other RecordParams fields take their defaults.
        goRecordVideo(context, RecordParams(catalogParams = trialLessonParams))
    }

    override fun goRecordingVideo(context: Context?, recordingVideoInfo: RecordingVideoInfo) {
        RecordVideoLoginHelper.goRecordVideoParameters(context, recordingVideoInfo)
    }

    override fun goReplayVideo(context: Context, replayVideoInfo: ReplayVideoInfo) {
        ReplayLoginHelper.goLiveRoomPage(context,replayVideoInfo)
    }

    override fun goLiveVideo(context: Context, liveRoomParameters: LiveRoomParameters) {
        LiveVideoLoginHelper.goLiveParameters(context,liveRoomParameters)
    }

    override fun goToAudioFragment(context: Context, audioUrl: String): Fragment {
        // The route result is cast to Fragment, so the cast throws if navigation returns null or a
        // non-Fragment, and the URL travels as a serializable extra.
        val fragment = ARouter.getInstance().build("/ccvideo/audio/AudioFragment")
            .withSerializable("extra_audio_url", audioUrl)
            .navigation(context) as Fragment
        return fragment
    }

    override fun goToPdfActivity(
        context: Context,
        title: String,
        url: String,
        catalogContext: CatalogContext?,
        isHideShare: Boolean
    ) {
        VideoArouterTurn.goToPdfActivity(context, title, url, catalogContext, isHideShare)
    }

    override fun goToPdfManagerActivity(context: Context, courseDetailInfo: CourseDetailInfo) {
        // CatalogContext is built positionally from the detail's id, curriculum id, product id and
        // sku id, with no chapter id supplied.
        VideoArouterTurn.goToPdfManagerActivity(
            context, LectureOnlineCatalogParams(
                CatalogContext(
                    courseDetailInfo.id,
                    courseDetailInfo.productCurriculumId,
                    courseDetailInfo.productId,
                    courseDetailInfo.skuId
                )
            )
        )
    }

    /**
     * No setup is needed, so init is left empty.
     */
    override fun init(context: Context) {}

}
