/*
 * Builds GrowingIO payloads for recorded and live playback, course detail exits and in-player
 * actions. Each call fills a new JSONObject with fixed *_var keys and the inherited platform_var.
 * The value-added, AI tab, recorded and live playback methods pass the payload to classSizeTrack,
 * which adds the class-size name inside a coroutine launch before sending. The other methods call
 * track directly and send at once. Boolean flags become the strings 是 or 否, and playback types
 * become fixed labels. The singleton keeps no state beyond the inherited platform string.
 */
package com.obdevik.common.gio

import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.config.UserInfoHolder
import org.json.JSONObject

/**
 * desc:GrowingIo录播播放相关数据埋点
 */
object GioVideoUtils : GioCommon() {

    /**
     * Sends videoValue_event. productId becomes text here and is parsed back to Int in
     * classSizeTrack for the class-type lookup, so the default 0 queries class type 0.
     */
    fun onValueAddedServiceClick(
        videoValueEvent: GioVideoValueEvent, buttonName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("videoID_var", videoValueEvent.videoId)
        jsonObject.put("videoName_var", videoValueEvent.videoName)
        jsonObject.put("videoType_var", videoValueEvent.videoType)
        jsonObject.put("courseId_var", videoValueEvent.productId.toString())
        jsonObject.put("courseName_var", videoValueEvent.productName)
        jsonObject.put("buttonName_var", buttonName)
        jsonObject.put("platform_var", platform)
        classSizeTrack(videoValueEvent.productId.toString(), "videoValue_event", jsonObject)
    }

    /**
     * 功能描述 AI学标签页点击
     *
     * productId: 用户当前购买的产品id, 没有购买传0
     * productName: 用户当前购买的产品名, 没有购买传空
     * buttonName: 按钮名称
     * videoType: 视频类型
     * videoId: 视频id
     * videoName: 视频名字
     */
    fun trackAiStudyTabClick(
        videoValueEvent: GioVideoValueEvent, buttonName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("videoID_var", videoValueEvent.videoId)
        jsonObject.put("videoName_var", videoValueEvent.videoName)
        jsonObject.put("videoType_var", videoValueEvent.videoType)
        jsonObject.put("courseId_var", videoValueEvent.productId.toString())
        jsonObject.put("courseName_var", videoValueEvent.productName)
        jsonObject.put("buttonName_var", buttonName)
        jsonObject.put("platform_var", platform)
        // The payload is the same as onValueAddedServiceClick; only the event name differs.
        classSizeTrack(videoValueEvent.productId.toString(), "aiService_event", jsonObject)
    }

    /**
     *
     * courseId 课程ID
     * courseName 课程名称
     * courseSubject 课程科目
     * coursePrice 课程价格
     * isLogin
     * browsingDuration 浏览时长
     * isAudition  是否是试看
     */
    fun gioVideoDetailExitEvent(
        courseId: String,
        courseName: String,
        courseSubject: String,
        coursePrice: Double,
        browsingDuration: Long,
        isAudition: Boolean = false
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("courseId_var", courseId)
        jsonObject.put("courseName_var", courseName)
        jsonObject.put("courseSubject_var", courseSubject)
        // coursePrice is put as a Double, so it reaches GrowingIO as a number while the other
        // fields are strings.
        jsonObject.put("coursePrice_var", coursePrice)
        // Login state is read when the exit event fires, not when browsing began.
        jsonObject.put("isLogin_var", if (UserInfoHolder.isUserLogin()) "是" else "否")
        // Integer division truncates, so 2500 becomes "2" and 999 becomes "0".
        jsonObject.put("browsingDuration_var", (browsingDuration / 1000).toString())
        jsonObject.put("isAudition_var", if (isAudition) "是" else "否")
        jsonObject.put("platform_var", platform)
        // This is sent directly without the class-size lookup, so it carries no classSize_var.
        GrowingIO.getInstance().track("videoDetailexit_event", jsonObject)
    }

    /**
     * 功能描述  记录所有录播播放相关数据埋点 videoID_var 视频ID
     *
     * videoName_var 视频名字
     * videoType_var 视频类型
     * isAudition_var 是否是试看
     * courseId_var 课程ID
     * courseName_var 课程名字
     * enter_var 从哪个入口进入的视频
     *
     */
    fun recordVideoBuryingPoint(
        videoID_var: String,
        videoName_var: String,
        isReplayVideo: Boolean,
        isAudition_var: Boolean,
        courseId_var: String,
        courseName_var: String,
        enter_var: String
    ) {
        // A trial view always reports the course detail page as its entry and overrides enter_var.
        // Otherwise enter_var passes through unchanged.
        val enter = if (isAudition_var) "课程详情页" else enter_var
        val jsonObject = JSONObject()
        jsonObject.put("videoID_var", videoID_var)
        jsonObject.put("videoName_var", videoName_var)
        // Only the replay and recorded labels are set here. liveVideoBuryingPoint sends the live
        // label under the same listenCourse_event.
        jsonObject.put("videoType_var", if (isReplayVideo) "直播回放" else "录播")
        jsonObject.put("isAudition_var", if (isAudition_var) "是" else "否")
        jsonObject.put("courseId_var", "$courseId_var")
        jsonObject.put("courseName_var", courseName_var)
        jsonObject.put("enter_var", "$enter")
        jsonObject.put("platform_var", platform)
        // courseId_var must parse as Int, because classSizeTrack converts it for the class-type
        // request.
        classSizeTrack(courseId_var.toString(), "listenCourse_event", jsonObject)
    }

    /**
     * 功能描述  记录所有直播播放相关数据埋点 videoID_var 视频ID
     *
     * videoName_var 视频名字
     * courseId_var 课程ID
     * courseName_var 课程名字
     * enter_var 从哪个入口进入的视频
     *
     */
    fun liveVideoBuryingPoint(
        videoID_var: String,
        videoName_var: String,
        courseId_var: String,
        courseName_var: String,
        enter_var:String = "其他"
    ) {
        // Live playback shares listenCourse_event with recorded playback. No trial flag is taken,
        // so the type is fixed to live and isAudition_var to 否.
        val jsonObject = JSONObject()
        jsonObject.put("videoID_var", "$videoID_var")
        jsonObject.put("videoName_var", videoName_var)
        jsonObject.put("videoType_var", "直播")
        jsonObject.put("isAudition_var", "否")
        jsonObject.put("courseId_var", courseId_var)
        jsonObject.put("courseName_var", courseName_var)
        jsonObject.put("enter_var", enter_var)
        jsonObject.put("platform_var", platform)
        // When the caller gives no entry, enter_var falls back to the fixed default label.
        classSizeTrack(courseId_var, "listenCourse_event", jsonObject)
    }

    /**
     * 功能描述  记录所有录播播放知识点数据埋点 videoID 视频ID videoName 视频名字  videoType 视频类型 courseId courseId courseName courseName
     *[videoID,videoName,videoType,courseId,courseName]
     */
    fun gioClickKnowledge(
        videoID: String, videoName: String, videoType: String, courseId: String, courseName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("videoID_var", videoID)
        jsonObject.put("videoName_var", videoName)
        jsonObject.put("videoType_var", videoType)
        jsonObject.put("courseId_var", courseId)
        jsonObject.put("courseName_var", courseName)
        jsonObject.put("platform_var", platform)
        // The knowledge-point, tagging, interaction and picture-in-picture events all call track
        // directly, so none of them carries classSize_var.
        GrowingIO.getInstance().track("clickKnowledge_event", jsonObject)
    }

    /**
     * 功能描述 记录所有视频console打点 videoID 打点时的视频ID videoName 打点时的视频名字 courseId courseId courseName 打点时所属的课程名字
     *[courseId,courseName,videoID,videoName]
     */
    fun gioVideoTagging(
        courseId: String, courseName: String, videoID: String, videoName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("courseId_var", courseId)
        jsonObject.put("courseName_var", courseName)
        jsonObject.put("videoID_var", videoID)
        jsonObject.put("videoName_var", videoName)
        jsonObject.put("platform_var", platform)
        GrowingIO.getInstance().track("VideoTagging_event", jsonObject)
    }

    /**
     *  记录互动埋点
     */
    fun gioLiveInteractionEvent(
        buttonName: String,
        courseId: String,
        courseName: String,
        videoID: String,
        videoName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("buttonName_var", buttonName)
        jsonObject.put("courseId_var", courseId)
        jsonObject.put("courseName_var", courseName)
        jsonObject.put("videoID_var", "$videoID")
        jsonObject.put("videoName_var", videoName)
        jsonObject.put("platform_var", platform)
        GrowingIO.getInstance().track("liveInteraction_event", jsonObject)
    }

    /**
     *  记录进入画中画数据
     */
    fun gioEnterPictureEvent(
        courseId: String, courseName: String, videoID: String, videoName: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("courseId_var", courseId)
        jsonObject.put("courseName_var", courseName)
        jsonObject.put("videoID_var", "$videoID")
        jsonObject.put("videoName_var", videoName)
        jsonObject.put("platform_var", platform)
        GrowingIO.getInstance().track("enterPicture_event", jsonObject)
    }
}
