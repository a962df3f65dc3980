/*
 * Sets up Umeng analytics, sharing and push. init configures the SDK, registers the device for
 * push with the vendor channels and a click handler, then reports app start. On registration
 * success, a logged-in user's id is bound as a push alias, and uMdeleteAlias removes it.
 * Notification clicks are routed by after_open and the message extras to an H5 or native page, and
 * each routed click is reported to GrowingIO.
 */
package com.talrivel.qh.application

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.cookie.CookieUtils
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.talrivel.qh.activity.h5.SpecialTopicActivity
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.utils.GIOUtils
import com.talrivel.qh.utils.UserManager
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * 友盟工具类
 */
object UmengUtils {
  /**小米推送init*/

  var XiaomiId: String = "YOUR_XIAOMI_APP_ID"
    private set
  var XiaomiKey: String = "YOUR_XIAOMI_APP_KEY"
    private set
  /**魅族推送init*/

  var MeiZuAppId: String = "YOUR_MEIZU_APP_ID"
    private set
  var MeiZuAppKey: String = "YOUR_MEIZU_APP_KEY"
    private set
  /**oppo推送init*/

  var OppoAppKey: String = "YOUR_OPPO_APP_KEY"
    private set
  var OppoAppSecret: String = "YOUR_OPPO_APP_SECRET"
    private set
  /**友盟统计init*/
  var UMAppKey: String = "YOUR_UMENG_APP_KEY"
  /**
   * Unlike the vendor credentials, UMAppKey and UMSecret have public setters; uMConfigInit reads
   * them, so any change must happen before init.
   */
  var UMSecret: String = "YOUR_UMENG_SECRET"

  init {
    XiaomiId = "YOUR_XIAOMI_APP_ID"
    XiaomiKey = "YOUR_XIAOMI_APP_KEY"
    MeiZuAppId = "YOUR_MEIZU_APP_ID"
    MeiZuAppKey = "YOUR_MEIZU_APP_KEY"
    OppoAppKey = "YOUR_OPPO_APP_KEY"
    OppoAppSecret = "YOUR_OPPO_APP_SECRET"
    UMAppKey = "YOUR_UMENG_APP_KEY"
    UMSecret = "YOUR_UMENG_SECRET"
  }


  /**
   * The SDK is configured with key and channel before the push agent registers; onAppStart runs
   * last.
   */
  fun init() {
    uMConfigInit()
    uMPushAgentinit()
    PushAgent.getInstance(BaseApplication.getApplication()).onAppStart()
  }

  private fun uMConfigInit() {
    ArouterTurn.getShareService().initShareSDK(BaseApplication.getAppContext())
    //获取渠道名
    val channel = CookieUtils.getChannel(BaseApplication.getAppContext() as Context)
    UMConfigure.init(BaseApplication.getAppContext(), UMAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, UMSecret)
    // In manual mode, pages are counted only where the app itself reports page start and end.
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    UMConfigure.setLogEnabled(IxnoTixApplication.getApplication().isDebug())
    val config = UMShareConfig()
    config.isNeedAuthOnGetUserInfo(true)
    UMShareAPI.get(BaseApplication.getAppContext()).setShareConfig(config)
  }

  private fun uMPushAgentinit() {
    val mPushAgent = PushAgent.getInstance(BaseApplication.getAppContext())
    // Registration is asynchronous. On success the token is logged and, if a user is already
    // logged in, the alias is added here; failure is only logged.
    mPushAgent.register(object : UPushRegisterCallback {
      override fun onSuccess(deviceToken: String) {
        //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
        Log.e("deviceToken", deviceToken)
        if (UserManager.getInstance().isUserLogin()) {
          UmengUtils.uMAddAlias()
        }
      }

      override fun onFailure(s: String, s1: String) {
        Logger.e("xm失败")
      }
    })
    // Vendor channels are registered right after the register call; the !! throws if the
    // application is not yet set.
    initChannel(BaseApplication.getApplication()!!)

    // Notification taps go to notificationClick; custom actions are left unhandled.
    mPushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
      override fun handleMessage(context: Context, uMessage: UMessage) {
        notificationClick(context, uMessage)
      }

      override fun dealWithCustomAction(context: Context, msg: UMessage) {
      }
    })
  }


  /**
   * Xiaomi, Meizu and OPPO are registered with the stored credentials; Huawei and Vivo get the
   * context only.
   */
  fun initChannel(context: Application) {
    //注册小米推送通道
    MiPushRegistar.register(context, XiaomiId, XiaomiKey)
    //注册华为推送通道
    HuaWeiRegister.register(context)
    //注册魅族推送通道
    MeizuRegister.register(context, MeiZuAppId, MeiZuAppKey)
    //注册OPPO推送通道
    OppoRegister.register(context, OppoAppKey, OppoAppSecret)
    //注册Vivo推送通道
    VivoRegister.register(context)
  }

  /**
   * 添加别名
   *
   */
  fun uMAddAlias() {
    val mPushAgent = PushAgent.getInstance(BaseApplication.getApplication())
    // The alias is the current user id with the literal type string "ALIAS_TYPE.APP". Deletion
    // uses the same pair, so both methods must keep it identical.
    mPushAgent.addAlias(UserManager.getInstance().getUserId(), "ALIAS_TYPE.APP", object : UTrack.ICallBack {
      override fun onMessage(isSuccess: Boolean, message: String?) {
        Log.e("deviceToken", UserManager.getInstance().getUserId() + "=====addAlias=====" + isSuccess)
      }
    } as UPushAliasCallback)
  }

  /**
   * 删除别名
   *
   */
  fun uMdeleteAlias() {
    val mPushAgent = PushAgent.getInstance(BaseApplication.getApplication())
    // Reads the user id at call time, so it removes the alias only while that id is still the one
    // that was added.
    mPushAgent.deleteAlias(UserManager.getInstance().getUserId(), "ALIAS_TYPE.APP", object : UTrack.ICallBack {
      override fun onMessage(isSuccess: Boolean, message: String?) {
        Log.e("Push", "deleteAlias=====" + isSuccess)
      }
    } as UPushAliasCallback)
  }

  fun notificationClick(context: Context?, uMessage: UMessage) {
    try {
      Log.e("Push", "uMessage=====" + uMessage.extra.toString())
      var pushSystem = ""
      var linkType = ""
      var id = ""
      // Missing keys default to an empty string; a present value that is not a String fails the
      // cast and is caught below.
      val extra = uMessage.extra
      if (extra != null) {
        pushSystem = (if (extra.containsKey("pushSystem")) extra["pushSystem"] else "") as String
        linkType = (if (extra.containsKey("linkType")) extra["linkType"] else "") as String
        id = (if (extra.containsKey("Id")) extra["Id"] else "") as String
      }
      // go_app opens a course and needs a non-empty Id. An empty or "22" pushSystem picks the H5
      // page and any other value the native one; for example, pushSystem "5" with Id "123" opens
      // the native course detail for "123".
      if ("go_app" == uMessage.after_open) {
        if (TextUtils.isEmpty(id)) {
          return
        }
        Log.e("Push", "ExamType=====" + AppExamTypeHelper.isExamType22())
        if (TextUtils.isEmpty(pushSystem) || "22" == pushSystem) {
          H5CourseDetailActivity.openPageNewTast(context, id)
        } else {
          ArouterTurn.goToCourseDetailActivity(context!!, id)
        }
        GIOUtils.gioClickPush(uMessage.title, uMessage.text, "课程", id, "")
      } else if ("go_url" == uMessage.after_open) {
        if (TextUtils.isEmpty(pushSystem) || "22" == pushSystem) {
          SpecialTopicActivity.openPageNewTast(context, uMessage.url)
        } else {
          ArouterTurn.goToCommonWebviewActivity(context!!, "", uMessage.url)
        }
        GIOUtils.gioClickPush(uMessage.title, uMessage.text, "链接", "", uMessage.url)
      }
    } catch (e: Exception) {
      // Any failure, such as a non-String extra value, is only printed, so the tap opens nothing.
      e.printStackTrace()
    }

  }
}
