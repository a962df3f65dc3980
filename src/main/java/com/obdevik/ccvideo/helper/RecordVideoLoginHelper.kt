/*
 * Fills in a RecordingVideoInfo and opens the recorded-video player for it, after finishing the
 * activity returned by BaseApplication.returnPipActivity. Offline courses are filled synchronously
 * from the local download store. Other catalog types show a progress dialog and are filled inside
 * a UI coroutine from two remote calls: course detail first, then the chapter's resource list. The
 * same RecordingVideoInfo instance is mutated throughout and handed to the router, so the caller's
 * object ends up holding the resolved fields.
 */
package com.obdevik.ccvideo.helper

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.ccvideo.download.bean.ArkCourseInfo
import com.obdevik.ccvideo.download.bean.ArkVideoInfo
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.arkcatalog.enums.ResourceTypeEnum
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ResourceChildConfig
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.dialog.LoadDialogBuild

object RecordVideoLoginHelper {
    /**
     * context is force-unwrapped in both branches, so a null context throws before any navigation.
     */
    fun goRecordVideoParameters(context: Context?, recordingVideoInfo: RecordingVideoInfo) {
        if (null != BaseApplication.returnPipActivity()) {
            val returnPipActivity: AppCompatActivity = BaseApplication.returnPipActivity()!!
            returnPipActivity.finish()
        }
        if (recordingVideoInfo.courseCatalogEnum  == CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE) {
            // recordingVideoInfo.chapterId is passed as the resource key for the local lookup, and
            // the stored video's chapterId then overwrites it.
            val arkCourseInfo: ArkCourseInfo = ArkVideoDownloadDao.getArkCourseInfo(recordingVideoInfo.courseId.toString())
            val videoInfo: ArkVideoInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(UserInfoHolder.getUserInfo().id.toString(), recordingVideoInfo.courseId.toString(), recordingVideoInfo.chapterId.toString() + "")
            recordingVideoInfo.courseName = arkCourseInfo.courseName
            recordingVideoInfo.productId = arkCourseInfo.productId.toInt()
            recordingVideoInfo.productCurriculumId = arkCourseInfo.productCurriculumId.toInt()
            recordingVideoInfo.chapterId = videoInfo.chapterId.toInt()
            recordingVideoInfo.videoType = videoInfo.videType
            recordingVideoInfo.videoId = videoInfo.vid
            recordingVideoInfo.resourceId = videoInfo.resourceId
            recordingVideoInfo.videoName = videoInfo.resourceName
            VideoArouterTurn.gotoRecordingVideoPlayActivity(context!!, recordingVideoInfo)
        } else {
            LoadDialogBuild.init(context!!, "请稍后...")
            LoadDialogBuild.showProgressDialog()
            // The first lambda handles failures: when a message is present, it is shown as a toast
            // and the dialog is closed.
            CoroutineLaunchers.launchUI({ _, message ->
                message?.run {
                    ArkToastUtils.showToast(message)
                    LoadDialogBuild.exitProgressDialog(context)
                }
            }) {
                val repository = VideoRepository()
                //courseId转productId
                var courseDetailInfo: CourseDetailInfo? = repository.getCourseDetailInfo(recordingVideoInfo.courseId)
                // Without course detail, the dialog is closed and nothing opens, and no toast is
                // shown.
                if (null == courseDetailInfo){
                    LoadDialogBuild.exitProgressDialog(context)
                    return@launchUI
                }
                recordingVideoInfo.productId = courseDetailInfo.productId
                recordingVideoInfo.courseName=courseDetailInfo.productName
                recordingVideoInfo.productCurriculumId = courseDetailInfo.productCurriculumId
                recordingVideoInfo.courseDetailInfo=courseDetailInfo
                //代表知识巩固:直接跳转视频播放页
                if (recordingVideoInfo.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
                    VideoArouterTurn.gotoRecordingVideoPlayActivity(context, recordingVideoInfo)
                    LoadDialogBuild.exitProgressDialog(context)
                    return@launchUI
                }
                val courseResourceList  = VideoRepository().getCourseResourceList(recordingVideoInfo.chapterId)
                // Closing the dialog here covers every exit below, whether the list is empty or
                // not.
                LoadDialogBuild.exitProgressDialog(context)
                if (courseResourceList.isNullOrEmpty()) {
                   ArkToastUtils.showToast("资源结果为空~")
                   return@launchUI
                }
                // Only the chapter's first resource is used; any others are ignored.
                courseResourceList[0].let {
                    // Resources whose source is BAI_JIA_YUN get videoType "4", and all others get
                    // "1".
                    val videoType  =  if (it.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) "4" else "1"
                    if(it.resourceType == ResourceTypeEnum.RECORD.code){
                        recordingVideoInfo.videoId=it.vid
                        recordingVideoInfo.resourceId=it.resourceId
                        // A video name already set by the caller is kept; the resource name fills
                        // it only when it is empty.
                        if(TextUtils.isEmpty(recordingVideoInfo.videoName)){
                            recordingVideoInfo.videoName =  it.resourceName
                        }
                        recordingVideoInfo.videoType=videoType
                        // A nonzero learningForm attaches a ResourceChildConfig keyed by the
                        // resource's parentId and the product curriculum id; with 0, none is set.
                        if (it.learningForm!=0){
                            val resourceChildConfig = ResourceChildConfig()
                            resourceChildConfig.learningForm=it.learningForm
                            //节点id
                            resourceChildConfig.nodeId=it.parentId
                            //课表id
                            resourceChildConfig.id=recordingVideoInfo.productCurriculumId
                            recordingVideoInfo.resourceChildConfig=resourceChildConfig
                        }
                        VideoArouterTurn.gotoRecordingVideoPlayActivity(context,recordingVideoInfo)
                    }else{
                        // Non-record resources do not open the player and only show this notice.
                        ArkToastUtils.showToast("该资源进行了升级迭代，请前往课表中查看并学习呦")
                    }
                }
            }
        }


    }
}
