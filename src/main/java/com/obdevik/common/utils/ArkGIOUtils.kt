/*
 * Sends GrowingIO analytics events for login, video playback and ad exposure, click and close, and
 * binds the analytics user identity. Each method builds a fresh JSONObject from its arguments,
 * adds a platform value and hands it to GrowingIO.getInstance().track under a fixed event name.
 * Nothing is kept between calls. Keys end in _var and event names end in _event, so renaming one
 * changes what the analytics side receives.
 */
package com.obdevik.common.utils

import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.config.UserInfoHolder
import org.json.JSONObject

object ArkGIOUtils {
    /**
     * Each getter returns the same literal on every read. platform fills platform_var in every
     * event here except recordVideoBuryingPoint, which takes that value from its caller.
     */
    val platform get() = "安卓"                     //平台来源(必填)
    val livepage get() = "直播间"
    val launchPage get() = "启动页"

    /**
     * 登录成功埋点
     */
    fun loginBuryingPoint(isNewUser: Boolean,               //是否新用户（必填）
                          loginChannel: String,             //登陆方式（必填）
                          phoneNum: String,                 //手机号（必填）
    ){
        //注册
        if (isNewUser){
            // A new user gets registerSuccess_event first and then, below, loginSuccess_event as
            // well, so one call sends two events. An existing user gets only the login event.
            val jsonObject = JSONObject()
            jsonObject.put ("registerMethod_var", loginChannel)
            jsonObject.put ("mobilePhone_var", phoneNum)
            jsonObject.put ("platform_var", platform)
            GrowingIO.getInstance().track( "registerSuccess_event", jsonObject)
        }

        //登录
        val jsonObject = JSONObject()
        // Sent on every call. Registration puts the channel under registerMethod_var, while login
        // puts it under loginMethod_var.
        jsonObject.put ("loginMethod_var", loginChannel)
        jsonObject.put ("mobilePhone_var", phoneNum)
        jsonObject.put ("platform_var", platform)
        GrowingIO.getInstance().track( "loginSuccess_event", jsonObject)
    }

    /**
     * 视频点击播放埋点
     */
    fun recordVideoBuryingPoint(videoID_var: String,         //视频ID（必填）
                                videoName_var: String,       //视频名称（必填）
                                isReplayVideo: Boolean,             //回放视频还是录播视频
                                isAudition_var: Boolean,     //是否试听课程（必填）
                                courseId_var: String,        //所属课程ID
                                courseName_var: String,      //所属课程名称
                                platform_var: String,        //平台来源(必填)
    ) {
        val jsonObject = JSONObject()
        jsonObject.put ("videoID_var", videoID_var)
        jsonObject.put ("videoName_var", videoName_var)
        // The booleans become fixed labels instead of true/false. Here one label marks replay and
        // another marks recorded, and below isAudition_var gets a yes or no label.
        jsonObject.put ("videoType_var", if (isReplayVideo) "直播回放" else "录播")
        jsonObject.put ("isAudition_var", if (isAudition_var) "是" else "否")
        jsonObject.put ("courseId_var", courseId_var)
        jsonObject.put ("courseName_var", courseName_var)
        // Unlike the other methods, the platform value comes from the caller rather than from the
        // platform property.
        jsonObject.put ("platform_var", platform_var)
        GrowingIO.getInstance().track( "listenCourse_event", jsonObject)
    }

    /**
     * 直播点击播放埋点
     */
    fun liveVideoBuryingPoint(videoID_var: String,         //视频ID（必填）
                              videoName_var: String,       //视频名称（必填）
                              courseId_var: String,        //所属课程ID
                              courseName_var: String,      //所属课程名称
    ) {
        val jsonObject = JSONObject()
        jsonObject.put ("videoID_var", videoID_var)
        jsonObject.put ("videoName_var", videoName_var)
        // Shares listenCourse_event with recordVideoBuryingPoint, so videoType_var is what
        // separates them; it carries a third label for live. isAudition_var is always the no
        // label, so live plays are never reported as trials.
        jsonObject.put ("videoType_var", "直播")
        jsonObject.put ("isAudition_var", "否")
        jsonObject.put ("courseId_var", courseId_var)
        jsonObject.put ("courseName_var", courseName_var)
        jsonObject.put ("platform_var", platform)
        GrowingIO.getInstance().track( "listenCourse_event", jsonObject)
    }
    
    /**
     * 广告曝光埋点
     */
    fun adShown(adPosition: String,       //广告投放位置（必填）
                pageName: String,         //页面名（必填）
                adSequence: String,       //广告序号
                adId: String,             //广告id
                adName: String,           //广告名称（必填）
                jumpType: String,         //跳转类型
    ){
        // The key set matches adClose exactly, and adClick adds videoID_var. Here
        // linesBusiness_var is not a parameter and is always sent empty.
        val jsonObject = JSONObject()
        jsonObject.put ("adPosition_var", adPosition)
        jsonObject.put ("pageName_var", pageName)
        jsonObject.put ("adSequence_var", adSequence)
        jsonObject.put ("adId_var", adId)
        jsonObject.put ("adName_var", adName)
        jsonObject.put ("linesBusiness_var", "")
        jsonObject.put ("jumpType_var", jumpType)
        jsonObject.put ("platform_var", platform)
        GrowingIO.getInstance().track( "adShown_event", jsonObject)
    }

    /**
     * 广告点击埋点
     */
    fun adClick(adPosition: String,       //广告投放位置（必填）
                pageName: String,         //页面名（必填）
                videoID: String,          //激活视频播放位置视频ID
                adSequence: String,       //广告序号
                adId: String,             //广告id
                adName: String,           //广告名称（必填）
                linesBusiness: String = "",      //广告业务线
                jumpType: String = "",           //跳转类型
    ){
        // Callers may omit linesBusiness and jumpType; the defaults still put empty strings under
        // those keys instead of leaving them out.
        val jsonObject = JSONObject()
        jsonObject.put ("adPosition_var", adPosition)
        jsonObject.put ("pageName_var", pageName)
        jsonObject.put ("videoID_var", videoID)
        jsonObject.put ("adSequence_var", adSequence)
        jsonObject.put ("adId_var", adId)
        jsonObject.put ("adName_var", adName)
        jsonObject.put ("linesBusiness_var", linesBusiness)
        jsonObject.put ("jumpType_var", jumpType)
        jsonObject.put ("platform_var", platform)
        GrowingIO.getInstance().track( "adClick_event", jsonObject)
    }

    /**
     * 广告关闭埋点
     */
    fun adClose(adPosition: String,       //广告投放位置（必填）
                pageName: String,         //页面名（必填）
                adSequence: String,       //广告序号
                adId: String,             //广告id
                adName: String,           //广告名称（必填）
                linesBusiness: String = "",      //广告业务线
                jumpType: String = "",           //跳转类型
    ){
        // Same payload as adShown, sent as adClose_event, with linesBusiness taken from the
        // caller.
        val jsonObject = JSONObject()
        jsonObject.put ("adPosition_var", adPosition)
        jsonObject.put ("pageName_var", pageName)
        jsonObject.put ("adSequence_var", adSequence)
        jsonObject.put ("adId_var", adId)
        jsonObject.put ("adName_var", adName)
        jsonObject.put ("linesBusiness_var", linesBusiness)
        jsonObject.put ("jumpType_var", jumpType)
        jsonObject.put ("platform_var", platform)
        GrowingIO.getInstance().track( "adClose_event", jsonObject)
    }

    /**
     * Binds later events to userId and stores the phone as the userPhone people variable. The
     * phone is not passed in but is read from UserInfoHolder.userInfo at call time, so that holder
     * must already hold the matching user's data.
     */
    fun setUserId(userId: String){
        //设置用户id和用户手机号变量
        GrowingIO.getInstance().apply {
            // Inside apply, GrowingIO is the innermost receiver, so this calls its own setUserId
            // rather than this method again.
            setUserId(userId)
            setPeopleVariable("userPhone", UserInfoHolder.userInfo.phone)
        }
    }
}
