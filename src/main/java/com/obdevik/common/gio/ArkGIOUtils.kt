/*
 * Builds GrowingIO analytics events for login, ads, courses, question practice, pushes, sharing
 * and device details. Each method fills a fresh JSONObject, mostly with keys ending in _var, and
 * hands it to GrowingIO.getInstance().track under a fixed event name. Every payload also carries
 * the platform value, so all events share that field. The methods keep no state of their own. The
 * one shared state they touch is ParamsLoginHandler.EXTRA_INFO, which loginBuryingPoint reads and
 * then replaces with an empty map. Durations arrive in milliseconds and are sent as whole seconds
 * in text form.
 */
package com.obdevik.common.gio

import android.os.Build
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.NotifyManagerUtils
import com.obdevik.common.utils.ParamsLoginHandler
import com.qh.tool.log.QHLog
import org.json.JSONException
import org.json.JSONObject

object ArkGIOUtils : GioCommon() {

    //直播间页面名称
    val livepage = "直播间"

    /**
     * 登录埋点
     */
    fun loginBuryingPoint(isNewUser: Boolean, loginChannel: String, phoneNum: String) {
        // Only a new user gets registerSuccess_event, and it is sent first. Every login, new user
        // or not, then sends loginSuccess_event, so a first login produces two events in that
        // order.
        if (isNewUser) {
            //注册
            val newUserParam = JSONObject()
            newUserParam.put("registerMethod_var", loginChannel)
            newUserParam.put("mobilePhone_var", phoneNum)
            newUserParam.put("platform_var", platform)
            // EXTRA_INFO holds extra key/value pairs, and each pair is copied into the
            // registration payload as is. JSONObject.put replaces existing keys, so a pair named
            // like one set above, such as platform_var, overrides the earlier value.
            val extraPii = ParamsLoginHandler.EXTRA_INFO
            if (extraPii.isNotEmpty())
                for ((key, value) in extraPii) {
                    newUserParam.put(key, value)
                }
            GrowingIO.getInstance().track("registerSuccess_event", newUserParam)
        }
        //登录
        val updateParam = JSONObject()
        updateParam.put("loginMethod_var", loginChannel)
        updateParam.put("mobilePhone_var", phoneNum)
        updateParam.put("platform_var", platform)
        GrowingIO.getInstance().track("loginSuccess_event", updateParam)
        // The map is replaced only after both events are sent, so the extra pairs reach at most
        // this one registration. The reset also runs for existing users, so pairs left over from a
        // login with no registration are dropped too.
        if (ParamsLoginHandler.EXTRA_INFO.isNotEmpty()) ParamsLoginHandler.EXTRA_INFO = LinkedHashMap()
    }


    /**
     * 专题详情页停留
     * @param topicId 专题ID
     * @param topicName 专题名称
     * @param browsingDuration 浏览时长(毫秒)
     */
    fun gioSpecialVideoDetailExit(topicId: String, topicName: String, browsingDuration: Long) {
        val paramJsonObj = JSONObject()
        paramJsonObj.put("topicId_var", topicId)
        paramJsonObj.put("topicName_var", topicName)
        // Milliseconds become whole seconds by integer division, so 2999 ms is reported as "2" and
        // anything under 1000 ms as "0". The result is sent as a string, not a number.
        paramJsonObj.put("browsingDuration_var", (browsingDuration / 1000).toString())
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("specialVideoDetailexit_event", paramJsonObj)
    }

    /**
     * 广告展示
     * @param adPosition 广告位
     * @param pageName 页面名称
     * @param adSequence 广告序号
     * @param adId 广告ID
     * @param adName 广告名称
     * @param jumpType 跳转类型
     */
    fun adShown(
        adPosition: String, pageName: String,
        adSequence: String, adId: String,
        adName: String, jumpType: String = ""
    ) {
        val paramJsonObj = JSONObject()
        paramJsonObj.put("adPosition_var", adPosition)
        paramJsonObj.put("pageName_var", pageName)
        paramJsonObj.put("adSequence_var", adSequence)
        paramJsonObj.put("adId_var", adId)
        paramJsonObj.put("adName_var", adName)
        // Ad impressions always send an empty business line, unlike adClick and adClose, which
        // take one from the caller.
        paramJsonObj.put("linesBusiness_var", "")
        paramJsonObj.put("jumpType_var", jumpType)
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("adShown_event", paramJsonObj)
    }

    /**
     * 广告点击
     * @param adPosition 广告位
     * @param pageName 页面名称
     * @param videoID 视频id
     * @param adSequence 广告序号
     * @param adId 广告ID
     * @param adName 广告名称
     * @param linesBusiness 专业线
     * @param jumpType 跳转类型
     */
    fun adClick(
        adPosition: String, pageName: String, videoID: String,
        adSequence: String, adId: String,
        adName: String, linesBusiness: String = "", jumpType: String = ""
    ) {
        // Uses the same fields as adShown plus videoID_var, with linesBusiness_var taken from the
        // caller. Both optional strings default to empty, so their keys are always present in the
        // payload.
        val paramJsonObj = JSONObject()
        paramJsonObj.put("adPosition_var", adPosition)
        paramJsonObj.put("pageName_var", pageName)
        paramJsonObj.put("videoID_var", videoID)
        paramJsonObj.put("adSequence_var", adSequence)
        paramJsonObj.put("adId_var", adId)
        paramJsonObj.put("adName_var", adName)
        paramJsonObj.put("linesBusiness_var", linesBusiness)
        paramJsonObj.put("jumpType_var", jumpType)
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("adClick_event", paramJsonObj)
    }

    /**
     * 广告关闭
     *
     * @param adPosition 广告位
     * @param pageName 页面名称
     * @param adSequence 广告序号
     * @param adId 广告ID
     * @param adName 广告名字
     * @param linesBusiness 专业线
     * @param jumpType 跳转类型
     */
    fun adClose(
        adPosition: String, pageName: String,
        adSequence: String, adId: String, adName: String,
        linesBusiness: String = "", jumpType: String = ""
    ) {
        // Uses the same layout as adClick without the video ID.
        val paramJsonObj = JSONObject()
        paramJsonObj.put("adPosition_var", adPosition)
        paramJsonObj.put("pageName_var", pageName)
        paramJsonObj.put("adSequence_var", adSequence)
        paramJsonObj.put("adId_var", adId)
        paramJsonObj.put("adName_var", adName)
        paramJsonObj.put("linesBusiness_var", linesBusiness)
        paramJsonObj.put("jumpType_var", jumpType)
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("adClose_event", paramJsonObj)
    }

    /**
     * 进入个人中心
     */
    fun gioShopCar() {
        val paramJsonObj = JSONObject()
        // The page name is fixed, so callers pass nothing. The event goes out as shopCar_event.
        paramJsonObj.put("pageName_var", "个人页")
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("shopCar_event", paramJsonObj)
    }

    /**
     * 听题 videoID_var  videoName_var  videoType_var录播 isAudition_var
     */
    fun gioListenQuestion(videoID: String, videoName: String, isAudition: Boolean) {
        val paramJsonObj = JSONObject()
        paramJsonObj.put("videoID_var", videoID)
        paramJsonObj.put("videoName_var", videoName)
        // The video type is always the fixed recorded-lecture label. The audition flag is sent as
        // the yes/no text used across this object, not as a JSON boolean.
        paramJsonObj.put("videoType_var", "录播")
        paramJsonObj.put("isAudition_var", if (isAudition) "是" else "否")
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("listenQuestion_event", paramJsonObj)
    }

    /**
     * 刷题
     */
    fun gioBrushQuestion(
        discipline_var: String, //科目名称
        questiontype_var: String, //题型名称
        enter_var: String = "题库"
    ) {
        val paramJsonObj = JSONObject()
        paramJsonObj.put("discipline_var", discipline_var) //内科学
        paramJsonObj.put("questiontype_var", questiontype_var)//A1型题
        // When the caller omits enter_var, it defaults to the question-bank label.
        paramJsonObj.put("enter_var", enter_var) //题库、 直播间、导学页、个人练习页
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("brushQuestion_event", paramJsonObj)
    }

    /**
     * 收藏项
     */
    fun gioCollectQuestion(
        questionId: Int, //题目ID
        paperId: Int, //试卷ID
        paperName: String, //试卷名称
        businessLine: Int //业务线
    ) {
        val paramJsonObj = JSONObject()
        // Question and paper IDs go in as JSON numbers, while the other IDs in this object are
        // sent as strings.
        paramJsonObj.put("questionId_var", questionId)
        paramJsonObj.put("paperId_var", paperId)
        paramJsonObj.put("paperName_var", paperName)
        //来源：主业务线为题库，其余为导学页
        paramJsonObj.put(
            "enter_var",
            if (businessLine == TkBusinessLineEnum.TK_BUSINESS_MAIN.type) "题库" else "导学页"
        )
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("collectQuestion_event", paramJsonObj)
    }

    /**
     *分享成功
     */
    fun gioShare(pageName: String, sharePlat: String) {
        val paramJsonObj = JSONObject()
        paramJsonObj.put("pageName_var", pageName)
        paramJsonObj.put("shareplat_var", sharePlat)
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("share_event", paramJsonObj)
    }

    /**
     * gio 课程详情函数
     * @param courseId 课程ID
     * @param browseEntrance 浏览入口
     */
    fun gioCourserDetailBrowse(
        courseId: String, courseName: String, courseCate: String, courseSubject: String,
        coursePrice: Double, browsingDuration: Long,
        browseEntrance: String,  pageType:String= "产品"
    ) {
        val paramObj = JSONObject()
        paramObj.put("courseName_var", courseName)
        paramObj.put("courseCate_var", courseCate)
        paramObj.put("courseSubject_var", courseSubject)
        paramObj.put("coursePrice_var", coursePrice)
        // Login status is read when this method is called, so it reflects the state at that moment
        // rather than when the page opened.
        paramObj.put("isLogin_var", if (UserInfoHolder.isUserLogin()) "是" else "否")
        // Duration is converted to whole seconds and capped at 1800. For example, 2,500,000 ms
        // gives 2500 s and is sent as "1800", while 90,500 ms is sent as "90".
        var duration = browsingDuration / 1000
        if (duration > 1800) {
            duration = 1800 // 30分钟
        }
        paramObj.put("courseId_var", courseId)
        paramObj.put("browsingDuration_var", duration.toString())
        // The entrance is sent under the bare key browseEntrance, with no _var suffix, so any
        // report reading it must use that exact name.
        paramObj.put("browseEntrance", browseEntrance)
        paramObj.put("pageType_var", pageType)
        paramObj.put("platform_var", platform)
        // The full payload is written to the log before it is tracked, so the logged text matches
        // what is sent.
        QHLog.i("gioCourserDetailBrowse","===$paramObj")
        GrowingIO.getInstance().track("courseDetailexit_event", paramObj)
    }

    /**
     * Records a home visit, sending the caller's source text under homeform_var.
     */
    fun gioHome(homeStr: String): Unit {
        val paramObj = JSONObject()
        paramObj.put("homeform_var", homeStr)
        paramObj.put("platform_var", platform)
        GrowingIO.getInstance().track("homeVisit_event", paramObj)
    }

    /**
     * 考试
     * @param testType 试题类型
     * @param courseId 导学ID
     * @param courseName 导学名称
     * @param testId 试题ID
     * @param testName 试题名称

     */
    fun gioExamClick(testType:String,courseId:String,courseName:String,testId:String,testName:String){
        val paramObj = JSONObject()
        paramObj.put("testType_var", testType)
        paramObj.put("courseId_var", courseId)
        paramObj.put("courseName_var", courseName)
        paramObj.put("testId_var", testId)
        paramObj.put("testName_var", testName)
        paramObj.put("platform_var", platform)
        GrowingIO.getInstance().track("examClick_event", paramObj)
    }

    /**
     * 上报应用通知开关状态
     */
    fun gioNotify() {
        // Notification enablement is checked against the application context on every call, so
        // each event reports the current switch state as yes/no text.
        val isOpen = NotifyManagerUtils.isEnabledNotification(BaseApplication.appContext)
        val paramObj = JSONObject()
        paramObj.put("open_var", if (isOpen) "是" else "否")
        paramObj.put("platform_var", platform)
        GrowingIO.getInstance().track("Push_event", paramObj)
    }

    /**
     * 在任意页面复制
     */
    fun gioPasswordCopied(campaignName: String) {
        val paramObj = JSONObject()
        paramObj.put("campaignName_var", campaignName)
        paramObj.put("platform_var", platform)
        GrowingIO.getInstance().track("passwordCopied_event", paramObj)
    }

    /**
     * 点击push
     * @param pushType 推送方式（PUSH 推动，DIALOG 弹窗，PENDANT 悬浮窗，NOTICE 公告）
     * @param pushUrl 推送路径
     * @param courseId 导学ID
     * @param pushTitle 信息标题
     * @param pushContent 信息内容
     */
    fun gioClickPush(
        pushTitle: String,
        pushContent: String,
        pushType: String,
        courseId: String? = null,
        pushUrl: String?
    ) {
        // Any exception while building or tracking the event is swallowed, so a failed report
        // never reaches the caller handling the push click.
        try {
            val paramJsonObj = JSONObject()
            // A null URL or course ID leaves that key out entirely rather than sending an empty
            // value. The course ID is stored under courseIdList_var.
            if (pushUrl != null) {
                paramJsonObj.put("pushUrl_var", pushUrl)
            }
            if (courseId != null) {
                paramJsonObj.put("courseIdList_var", courseId)
            }
            paramJsonObj.put("pushTitle_var", pushTitle)
            paramJsonObj.put("pushContent_var", pushContent)
            paramJsonObj.put("pushType_var", pushType)
            paramJsonObj.put("platform_var", platform)
            GrowingIO.getInstance().track("pushClick_event", paramJsonObj)
        } catch (e: Exception) { }

    }

    /**
     * 短链
     * @param enterVar 入口（消息盒子；站内广告位；公众号文章;公众号菜单;渠道来源链接;短信链接）
     * @param jumpType 跳转类型
     * @param courseName 导学名称
     * @param videoName 视频名
     * @param videoID 视频ID
     * @param courseId 导学ID
     * @param courseCate 导学分类
     */
    fun gioShortChain(
        enterVar: String = "站内广告位",
        jumpType: String = "课程详情页",
        courseId: String = "",
        courseName: String = "",
        courseCate: String = "",
        videoID: String = "",
        videoName: String = ""
    ) {
        // Every parameter has a default, so callers name only the values that differ. Empty
        // defaults still send their keys. Failures are swallowed, as in gioClickPush.
        try {
            val paramJsonObj = JSONObject()
            paramJsonObj.put("enter_var", enterVar)
            paramJsonObj.put("jumpType_var", jumpType)
            paramJsonObj.put("courseId_var", courseId)
            paramJsonObj.put("courseName_var", courseName)
            paramJsonObj.put("courseCate_var", courseCate)
            paramJsonObj.put("videoID_var", videoID)
            paramJsonObj.put("videoName_var", videoName)
            paramJsonObj.put("platform_var", platform)
            GrowingIO.getInstance().track("shortChain_event", paramJsonObj)
        } catch (e: Exception) { }

    }

    /**
     * 题库页进入浮窗进行答疑咨询入口点击（助教）
     * @param enterVar 来源（站内广告位；教师首页）
     */
    fun gioQuestionAssistant(enterVar: String = "") {
        // If the source is omitted, enter_var is sent as an empty string rather than left out.
        val paramJsonObj = JSONObject()
        paramJsonObj.put("enter_var", enterVar)
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("enterAppAssistant_event", paramJsonObj)
    }

    /**
     * deviceAbi_var和platform_var
     */
    @Throws(JSONException::class)
    fun gioDeviceAbi() {
        val paramJsonObj = JSONObject()
        // Build.SUPPORTED_ABIS lists ABIs in the device's order of preference. The reported value
        // is therefore the most preferred of the two ARM ABIs the device supports.
        val supportedABIS = Build.SUPPORTED_ABIS
        paramJsonObj.put("deviceAbi_var", resolveDeviceAbi(supportedABIS))
        paramJsonObj.put("platform_var", platform)
        GrowingIO.getInstance().track("deviceAbi_event", paramJsonObj)
    }

    /**
     * 取第一个 arm64-v8a 或 armeabi-v7a，都没有则为 other
     */
    internal fun resolveDeviceAbi(supportedAbis: Array<String>): String {
        // Checks the ABIs in the given order and returns the first match. For example,
        // ["arm64-v8a", "armeabi-v7a"] gives arm64-v8a and ["x86_64", "armeabi-v7a"] gives
        // armeabi-v7a. An empty array, or one like ["x86"], gives other.
        for (abi in supportedAbis) {
            if (abi == "arm64-v8a" || abi == "armeabi-v7a") {
                return abi
            }
        }
        return "other"
    }
}
