/*
 * Reports analytics events to the GrowingIO SDK and builds device-identifier parameters for an
 * activation request. Each tracking method fills a fresh JSONObject with "_var" properties, adds
 * platform_var, and passes it to GrowingIO.getInstance().track under a fixed event name.
 * gioWithJoinInGroup first fetches course details and tracks only inside the success callback. The
 * channel read through CookieUtils decides both isStatistics and the platformType value that
 * setParam and setStrParam add. ttRegister sends the map that setParam fills to the ACTIVATION
 * endpoint.
 */
package com.talrivel.qh.utils

import android.text.TextUtils
import android.util.Log
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.network.callback.SingleCallback
import com.obdevik.network.cookie.CookieUtils
import com.orhanobut.logger.Logger
import com.squareup.okhttp.Request
import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.bean.course.CourseInfoDetailBean
import com.talrivel.qh.net.HTTPInterface
import com.talrivel.qh.net.OkHttpClientManager
import com.talrivel.qh.networkImpl.CourseServiceImpl
import org.json.JSONObject
import java.util.HashMap

/**
 * GrowingIO 埋点统计工具类
 */
object GIOUtils {

    /**
     * Sent as platform_var with every event built in this object, so all of them carry the same
     * platform label.
     */
    val platform = "安卓"

    //登录事件
    fun login(
        userId:String = "",
        loginMethod:String,
        mobilePhone:String,
        isSuccess:String,
        testType:String
    ) {
        val json = JSONObject()
        json.put("loginMethod_var",loginMethod)//登录方式
        json.put("mobilePhone_var",mobilePhone)//用户手机号码
        json.put("isSuccess_var",isSuccess)//是否登录成功("1"(是)，"2"(否))
        json.put("examSeason_var",testType)//当前的考期ID
        json.put("platform_var", platform)//平台
        // Only an isSuccess of exactly "1" binds the user before tracking, so a failed login with
        // the default empty userId never reaches setUserId. The event is tracked either way, under
        // the same loginSuccess_event name.
        if (TextUtils.equals("1",isSuccess))
                setUserId(userId)
        GrowingIO.getInstance()
            .track("loginSuccess_event", json)
    }

    //注册事件
    fun register(
        registerMethod:String,
        mobilePhone:String,
        isSuccess:String,
        testType:String
    ) {
        val json = JSONObject()
        json.put("registerMethod_var",registerMethod)//注册方式
        json.put("mobilePhone_var",mobilePhone)//用户手机号码
        json.put("isSuccess_var",isSuccess)//是否注册成功("1"(是)，"2"(否))
        json.put("examSeason_var",testType)//当前的考期ID
        json.put("platform_var", platform)//平台

        // Unlike login, a successful registration tracks the event but binds no user ID.
        GrowingIO.getInstance()
            .track("registerSuccess_event", json)
    }

    //赠送课程、优惠券活动事件
    fun getGiveActivity(
        campaignId:String,
        campaignName:String,
        campaignType:String,
        giftType:String,
        courseIdList:String,
        courseNameList:String,
        couponIdList:String,
        couponNameList:String
    ){
        val json = JSONObject()
        json.put("campaignId_var",campaignId)//活动ID
        json.put("campaignName_var",campaignName)//活动名称
        json.put("campaignType_var",campaignType)//活动类型
        json.put("giftType_var",giftType)//赠送内容类型("1"(课程)，"2"(优惠券))
        json.put("courseIdList_var",courseIdList)//课程ID列表
        json.put("courseNameList_var",courseNameList)//课程名称列表
        json.put("couponIdList_var",couponIdList)//优惠券ID列表
        json.put("couponNameList_var",couponNameList)//优惠券名称列表
        json.put("platform_var", platform)//平台
        // Logs the whole property set at info level before tracking it.
        Log.i("zxzx",json.toString())
        GrowingIO.getInstance()
            .track("showGiveActivity_event", json)
    }

    //广告展示
    fun adShown(
        adPosition:String,
        pageName:String,
        adSequence:String,
        adId:String,
        adName:String,
        examSeason:String
    ){
        val json = JSONObject()
        json.put("adPosition_var",adPosition)//广告位置
        json.put("pageName_var",pageName)//页面名称
        json.put("adSequence_var",adSequence)//广告序号
        json.put("adId_var",adId)//广告ID
        json.put("adName_var",adName)//广告名称
        json.put("examSeason_var",examSeason)//当前的考期ID
        json.put("platform_var", platform)//平台
        GrowingIO.getInstance()
            .track("adShown_event", json)
    }

    //广告点击
    fun adClick(
        adPosition:String,
        pageName:String,
        adSequence:String,
        adId:String,
        adName:String,
        examSeason:String
    ){
        val json = JSONObject()
        json.put("adPosition_var",adPosition)//广告位置
        json.put("pageName_var",pageName)//页面名称
        json.put("adSequence_var",adSequence)//广告序号
        json.put("adId_var",adId)//广告ID
        json.put("adName_var",adName)//广告名称
        json.put("examSeason_var",examSeason)//当前的考期ID
        json.put("platform_var", platform)//平台
        GrowingIO.getInstance()
            .track("adClick_event", json)
    }

    //收听课程
    fun listenCourse(
        videoID:String,
        videoName:String,
        videoType:String,
        videoCate:String,
        isAudition:String,
        courseId:String,
        courseName:String,
        courseDirectory:String
    ){
        val json = JSONObject()
        json.put("videoID_var",videoID)//视频ID
        json.put("videoName_var",videoName)//视频名称
        json.put("videoType_var",videoType)//视频类型("1"(直播)，"2"(录播)，"3"(面授录像)，"4"(讲义))
        json.put("videoCate_var",videoCate)//视频分类("1"(视频)，"2"(音频))
        json.put("isAudition_var",isAudition)//是否试听("1"(是)，"2"(否))
        json.put("courseId_var",courseId)//课程ID
        json.put("courseName_var",courseName)//课程名称
        json.put("courseDirectory_var",courseDirectory)//试听课程的科目目录
        json.put("platform_var", platform)//平台
        Log.i("listenCourse",json.toString())
        GrowingIO.getInstance()
            .track("listenCourse_event", json)
    }

    /**
     * 绑定注册的用户名
     *
     * @param userId
     */
    fun setUserId(userId: String) {
        // Binds the GrowingIO user first, then sets the userPhone people variable from
        // UserManager's phone at call time. That value is not the mobilePhone passed to login.
        GrowingIO.getInstance()
            .setUserId(userId)
        GrowingIO.getInstance().setPeopleVariable("userPhone", UserManager.getInstance().phone)
    }

    /**
     * 清除绑定的用户ID
     */
    fun clearUserId() {
        GrowingIO.getInstance().clearUserId()
    }

    //激活接口
    fun ttRegister() {
        // setParam fills the map with device identifiers and platformType before the JSON post.
        // Both callbacks only log, so a failed activation is neither retried nor reported to the
        // caller.
        val param = HashMap<String, String>()
        setParam(param)
        OkHttpClientManager.postAsynJson(HTTPInterface.ACTIVATION, object :
            OkHttpClientManager.ResultCallback<String>() {

            override fun onError(request: Request, e: Exception) {
                Log.i("zxzx", "onError")
            }

            override fun onResponse(response: String) {
                Log.i("zxzx", "response")
            }
        }, param)
    }

    //投放渠道
    val jinritoutiao = "jinritoutiao"
    val guangdiantong = "guangdiantong"
    val guangdiantong2 = "guangdiantong2"
    val guangdiantong3 = "guangdiantong3"
    val kuaishou = "kuaishou"

    /**
     * 是否需要统计上报的判断条件
     */
    fun isStatistics(): Boolean {
        val channel = CookieUtils.getChannel(IxnoTixApplication.context)
        // True only for the five channel constants above. The comparison is exact and
        // case-sensitive, so any other channel, or a null one, returns false.
        return channel == jinritoutiao ||channel == guangdiantong|| channel == guangdiantong2|| channel == guangdiantong3||channel == kuaishou
    }
    /**
     * 设置参数
     */
    fun setParam(param: MutableMap<String, String>) {
        val channel = CookieUtils.getChannel(IxnoTixApplication.context)
        val imei = DeviceUtils.getIMEI(IxnoTixApplication.context)
        // The identifier keys are written for every channel and overwrite any entries with the
        // same keys already in param.
        param["imei"] = imei
        // idfa is always sent with an empty value from this method.
        val idfa = ""
        param["idfa"] = idfa
        val androidId = DeviceUtils.getAndroidId(IxnoTixApplication.context)
        param["androidId"] = androidId
        val oaid = DeviceUtils.OAID
        param["oaid"] = oaid
        val mac = DeviceUtils.getMac(IxnoTixApplication.context)
        param["mac"] = mac
        // jinritoutiao gives "1", any of the three guangdiantong values give "2", and kuaishou
        // gives "3". For any other channel the platformType key is not written at all, so an entry
        // the caller put there earlier stays as it was.
        if (channel == jinritoutiao) {
            param["platformType"] = "1"//1 是头条 2 广点通
        } else if (channel == guangdiantong || channel == guangdiantong2 || channel == guangdiantong3) {
            param["platformType"] = "2"//1 是头条 2 广点通
        } else if (channel == kuaishou){
            param["platformType"] = "3"//1 是头条 2 广点通 3快手
        }
    }

    //课程一键加群埋点：【课程l路径名称-页面】
    fun gioWithJoinInGroup(courseId:String,pageName:String){
        try {
            // The event needs the course name, category, type and group info, so tracking waits
            // for getCourseDetail to return a result. The outer try/catch only covers exceptions
            // thrown synchronously while the request is being started.
            CourseServiceImpl().getCourseDetail(courseId, object :SingleCallback<CourseInfoDetailBean>{
                override fun onSuccess(result: CourseInfoDetailBean?) {
                    val json = JSONObject()
                    json.put("pageName_var",pageName)//页面名称
                    json.put("courseId_var",courseId)//课程ID
                    // result is nullable. A null result still tracks the event, and org.json's put
                    // with a null value removes the key, so these properties are left out rather
                    // than sent as null.
                    json.put("courseName_var",result?.courseName)//课程名称
                    json.put("courseSubject_var",result?.categoryName)//课程科目
                    // Course types "1" to "4" map to display labels. Any other type, or a null
                    // result, yields null, which leaves courseCate_var out of the event.
                    json.put("courseCate_var",when(result?.courseType){
                        "1"->"录播"
                        "2"->"直播"
                        "3"->"面授"
                        "4"->"名师VIP"
                        else->null
                    })//课程类型
                    // Type "1" reports the qq field and type "2" the wechat field. Type "3" sends
                    // an empty number with a group-type label. Anything else, including a null
                    // result, sends both values as empty strings, so these two keys are present in
                    // every addGroup_event.
                    when(result?.qqGroupInfo?.type){
                        "1"->{
                            json.put("groupNumber_var",result?.qqGroupInfo?.qq)//群编号
                            json.put("groupType_var","QQ")//群类型
                        }
                        "2"->{
                            json.put("groupNumber_var",result?.qqGroupInfo?.wechat)//群编号
                            json.put("groupType_var","微信")//群类型
                        }
                        "3"->{
                            json.put("groupNumber_var","")//群编号
                            json.put("groupType_var","微信群")//群类型
                        }
                        else->{
                            json.put("groupNumber_var","")//群编号
                            json.put("groupType_var","")//群类型
                        }
                    }
                    json.put("platform_var", platform)//平台
                    GrowingIO.getInstance().track("addGroup_event",json)
                }

                // When fetching the course details fails, the error is only logged and no
                // addGroup_event is tracked.
                override fun onError(msg: String?) {
                    Logger.e("一键加群埋点失败："+msg)
                }

            })
        }catch (e:Exception){
            Logger.e("一键加群埋点失败：gioWithJoinInGroup - "+e.message)
        }
    }

    //推送点击埋点：【推送点击】
    fun gioClickPush(pushTitle:String,pushContent:String,pushType:String,courseId:String?,pushUrl:String?){
        try {
            val json = JSONObject()
            // pushUrl_var and courseIdList_var are added only when they are non-null, so pushes
            // without them omit the keys instead of sending empty values.
            if(pushUrl!=null) json.put("pushUrl_var",pushUrl)//推送链接
            if(courseId!=null) json.put("courseIdList_var",courseId)//课程ID
            json.put("pushTitle_var",pushTitle)//推送标题
            json.put("pushContent_var",pushContent)//推送内容
            json.put("pushType_var",pushType)//推送类型
            json.put("platform_var", platform)//平台
            GrowingIO.getInstance().track("pushClick_event",json)
        }catch (e:Exception){
            // Any exception from building or tracking the event is logged and swallowed, so it
            // never propagates to the caller.
            Logger.e("推送点击埋点：gioClickPush - "+e.message)
        }
    }

    /**
     * 设置参数
     */
    fun setStrParam(url: String):String {
        // Every parameter is appended with "&" and none with "?", so url must already contain a
        // query string for the result to parse as separate parameters.
        var strUrl = url
        val channel = CookieUtils.getChannel(IxnoTixApplication.context)
        // Each val extends the previous one, so oaid ends up holding the whole chain. For example,
        // IMEI A, Android ID B, OAID C and MAC D produce url +
        // "&imei=A&idfa=&androidId=B&oaid=C&mac=D".
        val imei = "&imei=" + DeviceUtils.getIMEI(IxnoTixApplication.context)
        val idfa = imei + "&idfa="
        val androidId = idfa + "&androidId=" + DeviceUtils.getAndroidId(IxnoTixApplication.context)
        val oaid = androidId + "&oaid=" + DeviceUtils.OAID

        strUrl+=oaid + "&mac=" + DeviceUtils.getMac(IxnoTixApplication.context)

        // Same channel-to-platformType mapping as setParam. A channel that matches none of the
        // constants adds no platformType parameter.
        if (channel == jinritoutiao) {
            strUrl+="&platformType=1"//1 是头条 2 广点通
        } else if (channel == guangdiantong||channel == guangdiantong2||channel == guangdiantong3) {
            strUrl+="&platformType=2"//1 是头条 2 广点通
        }else if (channel == kuaishou){
            strUrl+="&platformType=3"//1 是头条 2 广点通 3快手
        }
        return strUrl

    }

}
