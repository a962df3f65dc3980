/*
 * Turns a course record into a live room and opens the matching player screen. goLiveParameters
 * checks the network and finishes any activity that BaseApplication.returnPipActivity returns. It
 * then shows a loading dialog and, in a coroutine, loads the course detail and resource list into
 * the LiveRoomParameters. It branches on the first resource's source: CC rooms go through
 * goLiveRoomPage, which logs in through DWLive and navigates from the login callback, while BJY
 * rooms navigate directly. mGroupId is shared state, written by goLiveParameters and read by
 * goLiveRoomPage, so the former must run first for the login group to match the course.
 */
package com.obdevik.ccvideo.helper

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.NetworkUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.Configs
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.living.authentication.LiveAuthentication
import com.obdevik.living.authentication.LiveEntry
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.dialog.LoadDialogBuild

object LiveVideoLoginHelper {
    /**
     * Group id sent with the CC login; it is replaced by the course's sku id only when course
     * detail loads, so otherwise it keeps the value from an earlier call.
     */
    @JvmField
    var mGroupId = "QIHANG"

    @JvmField
    var isOpenGroup = false

    fun goLiveParameters(
        context: Context,
        liveRoomParameters: LiveRoomParameters
    ) {
        if (!NetworkUtils.isConnected()) {
            ArkToastUtils.showToast("当前无网络，请检查后重试")
            return
        }
        if (BaseApplication.returnPipActivity() != null) {
            BaseApplication.returnPipActivity()!!.finish()
        }
        LoadDialogBuild.init(
            context,
            "请稍后..."
        )
        LoadDialogBuild.showProgressDialog()
        // The error callback closes the loading dialog. On success, the BJY branch closes it right
        // after navigating, the CC path closes it in the login callbacks, and the other paths close
        // it before they end.
        CoroutineLaunchers.launchUI({ _, errorMsg ->
            if (errorMsg != null) {
                ArkToastUtils.showToast(errorMsg)
                LoadDialogBuild.exitProgressDialog(context)
            }

        }, {
            // When course detail is null, the product fields stay as the caller passed them and
            // mGroupId is left unchanged.
            val courseFromCourseRecord = VideoRepository().getCourseDetailInfo(liveRoomParameters.openCourseRecordId)
            if (courseFromCourseRecord!=null){
                mGroupId = courseFromCourseRecord.skuId.toString() + ""
                liveRoomParameters.productId = courseFromCourseRecord.productId
                liveRoomParameters.productSkuId = courseFromCourseRecord.skuId
                liveRoomParameters.curriculumId =
                    courseFromCourseRecord.productCurriculumId
                liveRoomParameters.productName = courseFromCourseRecord.productName
            }
            val courseResourceInfos =
                VideoRepository().getCourseResourceList(liveRoomParameters.chapterId)
            // A missing or empty resource list ends the flow with no toast and no navigation, only
            // closing the dialog.
            if (courseResourceInfos == null || courseResourceInfos.isEmpty()) {
                LoadDialogBuild.exitProgressDialog(context)
                return@launchUI
            }
            // Only the first resource is used; any further entries are ignored.
            liveRoomParameters.roomId = courseResourceInfos[0].roomId
            liveRoomParameters.liveId = courseResourceInfos[0].resourceId
            //cc直播平台
            if (courseResourceInfos[0].resourceSource == ResourceSourceEnum.DEFAULT.code || courseResourceInfos[0].resourceSource == ResourceSourceEnum.CC.code) {
                goLiveRoomPage(context, liveRoomParameters)
            } else if (courseResourceInfos[0].resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) {
                //百家云直播
                val bjyInfo = VideoRepository().postCourseResourceBJY(liveRoomParameters.roomId,
                        liveRoomParameters.openCourseRecordId)
                // If the BJY request returns null, navigation still happens with whatever bjyInfo
                // the parameters already carried.
                if (bjyInfo!=null){
                    liveRoomParameters.bjyInfo=bjyInfo
                }
                VideoArouterTurn.gotoLivingVideoPlayNewBJYActivity(
                    context!!,
                    liveRoomParameters
                )
                LoadDialogBuild.exitProgressDialog(context)
            } else {
                // A resource source that is neither CC nor BJY closes the dialog without opening
                // anything.
                LoadDialogBuild.exitProgressDialog(context)
            }
        })
    }

    fun goLiveRoomPage(
        context: Context,
        liveRoomParameters: LiveRoomParameters
    ) {
        val courseRecordId = liveRoomParameters.openCourseRecordId
        val roomId = liveRoomParameters.roomId
        val userId: String = Configs.USERID_LIVE_ARK
        // The token carries the real user id and course record id as JSON, while userId is a fixed
        // config constant shared by every viewer.
        val viewerToken = LiveAuthentication(LiveEntry.GENERAL, UserInfoHolder.userInfo.id, courseRecordId).toJson()
        val loginInfo = LoginInfo()
        loginInfo.roomId = roomId
        loginInfo.userId = userId
        loginInfo.viewerName = getUserName()
        loginInfo.viewerToken = viewerToken
        loginInfo.groupId = mGroupId
        // The listener must be registered before startLogin is called. Its callbacks hop onto the
        // UI thread through runOnUiThread, so context must be an Activity, or the cast throws.
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(
                info: TemplateInfo?,
                viewer: Viewer?,
                roomInfo: RoomInfo?,
                publishInfo: PublishInfo?
            ) {
                (context as Activity).runOnUiThread {
                    LoadDialogBuild.exitProgressDialog(context)
                    VideoArouterTurn.gotoLivingVideoPlayNewActivity(
                        context,
                        liveRoomParameters
                    )
                }
            }

            override fun onException(e: DWLiveException) {
                (context as Activity).runOnUiThread {
                    ArkToastUtils.showToast(e.message!!)
                    LoadDialogBuild.exitProgressDialog(context)
                }
            }
        }, loginInfo)
        DWLive.getInstance().startLogin()
    }

    /**
     * Prefers the nickname, then the user name, and otherwise builds a guest label with six random
     * digits. For example, a Math.random() result of 0.0421 gives 42100, which is padded to
     * "042100". The number is drawn anew on each call, so a guest may get a different name on
     * every login.
     */
    @JvmStatic
    fun getUserName(): String {
        val user = UserInfoHolder.userInfo
        return if (user.nickName.isNotEmpty()) {
            user.nickName
        } else if (user.userName.isNotEmpty()) {
            user.userName
        } else {
            //生成六位游客数字
            "游客" + (Math.random() * 1000000).toInt().toString().padStart(6, '0')
        }
    }
}
