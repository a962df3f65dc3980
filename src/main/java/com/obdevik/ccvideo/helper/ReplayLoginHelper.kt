/*
 * Opens a course chapter's replay in the player, using locally stored download records when the
 * chapter is downloaded, or else fetching course, resource and replay details from the server.
 * goLiveRoomPage fills the passed ReplayVideoInfo and picks a video type. Types "2" and "3" then
 * go through goCCReplay, whose login callback opens the player. Other types open the player
 * directly. The group id and comment-group flag kept on LiveVideoLoginHelper are written here and
 * read back when the login info is built. userName supplies a display name from the profile,
 * falling back to a zero-padded random guest number.
 */
package com.obdevik.ccvideo.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.handle.CCPlayBackVideoDownload
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.dialog.LoadDialogBuild
import com.qh.tool.log.QHLog

object ReplayLoginHelper {
    /**
     * 回放
     * 跳转至直播间页面
     */
    fun goLiveRoomPage(context: Context, replayVideoInfo: ReplayVideoInfo) {
        if (BaseApplication.returnPipActivity() != null) BaseApplication.returnPipActivity()!!.finish()// 支持画中画时，跳转新页面销毁画中画页
        // A downloaded chapter is opened from database rows alone; the network is touched only for
        // the optional subtitle fetch below.
        val isDownloaded =
            CatalogDownloadManager.isDownloaded(replayVideoInfo.chapterId)
        if (isDownloaded) {
            val findCourseInfoNodeResource = StudyDbManager.getDb().courseInfoNodeResourceDao()
                .queryFindCourseInfoNodeResource(replayVideoInfo.chapterId)
            val courseInfoNode =
                StudyDbManager.getDb().courseInfoNodeDao().queryCourseInfoNode(replayVideoInfo.chapterId)
            val findCourseInformation =
                StudyDbManager.getDb().courseInformationDao().queryFindCourseInformation(
                    replayVideoInfo.courseId
                )
            // Only a missing node resource aborts; a missing course node or course information
            // falls back to empty names and zero ids.
            if (findCourseInfoNodeResource == null) {
                ArkToastUtils.showToast("资源不存在~")
                return
            }
            // Comments are treated as enabled whenever isCommentGroup is any non-zero value.
            LiveVideoLoginHelper.isOpenGroup =
                findCourseInfoNodeResource.ccReplayInfo.isCommentGroup != 0
            // mGroupId is assigned on both branches, so a value left from a previously opened
            // course is not carried over.
            if (findCourseInformation?.skuId != null) {
                LiveVideoLoginHelper.mGroupId = findCourseInformation.skuId.toString()
            } else {
                LiveVideoLoginHelper.mGroupId = ""
            }
            replayVideoInfo.roomId = findCourseInfoNodeResource.roomId ?: ""
            replayVideoInfo.resourceId = findCourseInfoNodeResource.resourceId
            replayVideoInfo.videoName = courseInfoNode?.name ?: ""
            replayVideoInfo.videoId = findCourseInfoNodeResource.ccReplayInfo.ccId ?: ""
            replayVideoInfo.isCache = true
            replayVideoInfo.downloadPath = findCourseInfoNodeResource.downloadPath
            // Subtitles are fetched only when online and the app's version code is at most 630;
            // otherwise playback proceeds without this call.
            if (NetworkUtils.isConnected() && PhoneVersionUtils.getVersionCode() <= 630) {
                CCPlayBackVideoDownload.getSubtitles(replayVideoInfo.videoId)
            }
            // Any exception here is swallowed: fields assigned before the failing line keep their
            // new values, the rest keep their old ones, and navigation still happens.
            try {
                replayVideoInfo.productId = findCourseInformation?.productId ?: 0
                replayVideoInfo.productName = findCourseInformation?.productName ?: ""
                replayVideoInfo.productSkuId = findCourseInformation?.skuId ?: 0
                replayVideoInfo.curriculumId =
                    findCourseInformation?.productCurriculumId ?: 0
                replayVideoInfo.recordId =
                    findCourseInfoNodeResource.ccReplayInfo.replayId
            } catch (e: Exception) {
            }
            // Downloaded replays get type "5" for the BAI_JIA_YUN source and "3" for every other
            // source, and go to the player without an SDK login.
            if (findCourseInfoNodeResource.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) {
                replayVideoInfo.videoType = "5"
            } else {
                replayVideoInfo.videoType = "3"
            }
            VideoArouterTurn.gotoReplayPlayActivity(context, replayVideoInfo)
        } else {
            // The network check runs before the dialog is shown, so this early return leaves no
            // dialog to close.
            if (!NetworkUtils.isConnected()) {
                ArkToastUtils.showToast("当前无网络，请检查后重试")
                return
            }
            // This loading dialog is closed by the error handler below, by either callback in
            // goCCReplay, or at the end of the block when goCCReplay is not called.
            LoadDialogBuild.init(context, "请稍后...")
            LoadDialogBuild.showProgressDialog()
            // Anything thrown inside the block, such as the null assertion on getUserReplay,
            // reaches this handler, which shows the error and closes the dialog.
            CoroutineLaunchers.launchUI({ _, error ->
                if (error != null) {
                    ArkToastUtils.showToast(error)
                    LoadDialogBuild.exitProgressDialog(context)
                }
            }) {
                val repository = VideoRepository()
                val courseDetailInfo =
                    repository.getCourseDetailInfo(replayVideoInfo.courseId)
                // When course details are null, mGroupId and the product fields keep whatever
                // values they already held.
                if (courseDetailInfo != null) {
                    LiveVideoLoginHelper.mGroupId = "${courseDetailInfo.skuId}"
                    replayVideoInfo.productId = courseDetailInfo.productId
                    replayVideoInfo.productName = courseDetailInfo.productName
                    replayVideoInfo.curriculumId = courseDetailInfo.productCurriculumId
                    replayVideoInfo.productSkuId = courseDetailInfo.skuId
                }
                val courseResourceList =
                    VideoRepository().getCourseResourceList(replayVideoInfo.chapterId)
                // Only the first resource is used. Source 0 or 1 gives type "2", source 2 gives
                // "4", and any other source leaves videoType as it was.
                if (!courseResourceList.isNullOrEmpty()) {
                    replayVideoInfo.roomId = courseResourceList[0].roomId
                    replayVideoInfo.resourceId = courseResourceList[0].resourceId
                    if (courseResourceList[0].resourceSource == 0 || courseResourceList[0].resourceSource == 1) {
                        replayVideoInfo.videoType = "2"
                    } else if (courseResourceList[0].resourceSource == 2) {
                        replayVideoInfo.videoType = "4"
                    }
                }
                // The lookup uses the resourceId just taken from the first resource, or the prior
                // value if the list was empty; a null reply throws and ends in the error handler.
                val userReplay =
                    VideoRepository().getUserReplay(replayVideoInfo.resourceId)!!
                if (!TextUtils.isEmpty(userReplay.baiJiaYunId)) {
                    replayVideoInfo.videoId = userReplay.baiJiaYunId
                }
                // ccId is checked after baiJiaYunId, so when both are present the ccId becomes the
                // video id.
                if (!TextUtils.isEmpty(userReplay.ccId)) {
                    replayVideoInfo.videoId = userReplay.ccId
                }
                replayVideoInfo.recordId = userReplay.id
                replayVideoInfo.videoName = userReplay.title
                // Types "2" and "3" need an SDK login before playback. Types "4" and "5" open the
                // player at once. Any other value just closes the dialog without navigating.
                if (replayVideoInfo.videoType == "3" || replayVideoInfo.videoType == "2") {
                    goCCReplay(context, replayVideoInfo)
                } else if (replayVideoInfo.videoType == "5" || replayVideoInfo.videoType == "4") {
                    LoadDialogBuild.exitProgressDialog(context)
                    VideoArouterTurn.gotoReplayPlayActivity(context, replayVideoInfo)
                } else {
                    LoadDialogBuild.exitProgressDialog(context)
                }
            }
        }
    }

    // cc回放
    fun goCCReplay(context: Context, replayVideoInfo: ReplayVideoInfo) {
        val replayLoginInfo = ReplayLoginInfo()
        replayLoginInfo.liveId = ""
        replayLoginInfo.userId = Configs.USERID_LIVE_ARK
        replayLoginInfo.roomId = replayVideoInfo.roomId
        // The SDK record id is the videoId, the ccId filled in earlier, not
        // replayVideoInfo.recordId, which holds the user replay id.
        replayLoginInfo.recordId = replayVideoInfo.videoId
        replayLoginInfo.viewerName = LiveVideoLoginHelper.getUserName()
        // The group id is whatever goLiveRoomPage last stored, so calling this method on its own
        // reuses the value from the previous course.
        replayLoginInfo.groupId = LiveVideoLoginHelper.mGroupId
        // The token joins user id and course id with a colon, e.g. user 42 and course 7 give
        // "42:7".
        replayLoginInfo.viewerToken = "${UserInfoHolder.getUserInfo().id}:${replayVideoInfo.courseId}"
        QHLog.i("replayLoginInfo", "replayLoginInfo:$replayLoginInfo")
        val replayLoginListener: DWLiveReplayLoginListener =
            object : DWLiveReplayLoginListener() {
                // The callbacks are posted onto the UI thread through the context cast to
                // Activity, so a non-Activity context fails with a ClassCastException.
                override fun onLogin(
                    templateInfo: TemplateInfo?,
                    marquee: Marquee?
                ) {
                    (context as Activity).runOnUiThread {
                        LoadDialogBuild.exitProgressDialog(context)
                        VideoArouterTurn.gotoReplayPlayActivity(context, replayVideoInfo)
                    }
                }

                override fun onException(e: DWLiveException) {// 登录回放异常回调
                    (context as Activity).runOnUiThread {
                        // The non-null assertion throws if the SDK exception carries no message,
                        // and the dialog is then not closed.
                        ArkToastUtils.showToast(e.message!!)
                        LoadDialogBuild.exitProgressDialog(context)
                    }
                }
            }
        // The outcome arrives only through the listener; both callbacks close the loading dialog
        // shown by goLiveRoomPage.
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, replayLoginListener)
    }


    /**
     * The nickname is preferred, then the account user name, and only when both are empty is a
     * guest name generated.
     */
    val userName: String
        // 获取获取用户名字
        get() {
            val name: String
            name = if (!TextUtils.isEmpty(UserInfoHolder.getUserInfo().nickName)) {
                UserInfoHolder.getUserInfo().nickName
            } else if (!TextUtils.isEmpty(UserInfoHolder.getUserInfo().userName)) {
                UserInfoHolder.getUserInfo().userName
            } else { // 随机游客-用户名称
                // Math.random() * 1000000 truncates to 0..999999, and the loop left-pads it with
                // zeros to six digits, e.g. 4821 becomes "004821", giving "游客004821".
                var guetName = "" + (Math.random() * 1000000).toInt()
                if (!TextUtils.isEmpty(guetName)) {
                    val num = 6 - guetName.length
                    if (num > 0) {
                        for (i in 0 until num) {
                            guetName = "0$guetName"
                        }
                    }
                }
                "游客$guetName"
            }
            return name
        }
}
