/*
 * Sets up the Umeng analytics, share and push SDKs, registers the vendor push channels, and
 * handles incoming push messages. init runs the SDK configuration first, then push registration
 * and handler installation, then onAppStart. For each arriving notification, the message handler
 * builds the system notification and, on the UI thread, queues a PushDialog into the shared
 * mPushMq, which looperShowDialog drains one dialog per second. Notification clicks go to
 * notificationClick, which reports the click through onClickUpload and then routes on after_open
 * plus the linkType or openMethod extras. The push alias is the logged-in user's userCode, added
 * after successful registration or through uMAddAlias and removed through uMdeleteAlias.
 */
package com.qh.main.utils

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.enumbean.PushLinkTypeEnum
import com.obdevik.common.bean.enumbean.PushOpenMethodeEnum
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.qh.main.PushQueue
import com.qh.main.activity.main.MainRepository
import com.qh.main.dialog.PushDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object UmengUtils {
    /**
     * UMAppKey and UMSecret are vars read when uMConfigInit runs, so any reassignment must happen
     * before init.
     */
    var UMAppKey = "YOUR_UMENG_APP_KEY"

    var UMSecret = "YOUR_UMENG_MESSAGE_SECRET"
    /**
     * This and the Meizu and OPPO values below are passed to the vendor registrars in initChannel.
     */
    val XiaomiId = "YOUR_XIAOMI_APP_ID"

    val XiaomiKey = "YOUR_XIAOMI_APP_KEY"

    val MeiZuAppId = "YOUR_MEIZU_APP_ID"

    val MeiZuAppKey = "YOUR_MEIZU_APP_KEY"

    val OppoAppKey = "YOUR_OPPO_APP_KEY"

    val OppoAppSecret = "YOUR_OPPO_APP_SECRET"

    /**
     * Shared by the message handler, which adds dialogs on the UI thread, and looperShowDialog,
     * which removes and shows them.
     */
    val mPushMq = PushQueue()

    /**
     * SDK configuration runs before push registration, and onAppStart is called only after both.
     */
    fun init() {
        uMConfigInit()
        uMPushAgentinit()
        PushAgent.getInstance(BaseApplication.application).onAppStart()
    }

    private fun uMConfigInit() {
        ShareServiceARouter.getService().initShareSDK(BaseApplication.appContext)
        // The distribution channel from PhoneVersionUtils is reported to UMConfigure.init together
        // with the key and message secret.
        val channel = PhoneVersionUtils.getChannel(BaseApplication.appContext)
        UMConfigure.init(BaseApplication.appContext,
                UMAppKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                UMSecret,
                )
        // In manual mode, page views are recorded only where the app reports them itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        // SDK logging follows the application's debug flag.
        UMConfigure.setLogEnabled(BaseApplication.application.isDebug())

        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(BaseApplication.appContext).setShareConfig(config)
        // WeChat file sharing goes through this FileProvider authority, which has to match a
        // provider declared in the manifest.
        PlatformConfig.setWXFileProvider("com.talrivel.qh.fileprovider")
    }

    private fun uMPushAgentinit() {
        val mPushAgent = PushAgent.getInstance(BaseApplication.appContext)
        mPushAgent.register(object : UPushRegisterCallback {
            // The alias is bound only if a user is already logged in; otherwise uMAddAlias has to
            // be called after login.
            override fun onSuccess(deviceToken: String) {
                Log.e("deviceToken", deviceToken)
                if (UserInfoHolder.isUserLogin()) {
                    uMAddAlias()
                }
            }

            // A registration failure is ignored, and no retry is made here.
            override fun onFailure(s: String, s1: String) {

            }
        })
        //这里只列了小米、oppo、vivo、华为、魅族，荣耀，其余照着前边列的加
        initChannel(BaseApplication.application)
        // Opened notifications are routed through notificationClick, and custom actions are
        // dropped.
        val notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun handleMessage(context: Context, uMessage: UMessage) {
                notificationClick(context, uMessage)
            }

            override fun dealWithCustomAction(context: Context, msg: UMessage) {
            }
        }

        //处理推送消息：构建通知栏通知，并在应用内弹出推送弹窗
        val messageHandler = object : UmengMessageHandler() {
            // Called for each displayed push; besides building the notification, it queues an
            // in-app dialog as a side effect.
            override fun getNotification(context: Context, msg: UMessage): Notification {
                val builder: Notification.Builder
                // On API 26 and above the builder needs a channel id, which getDefaultModeChannel
                // always returns on those versions.
                if (Build.VERSION.SDK_INT >= 26) {
                    val channel = getDefaultModeChannel(context)
                    builder = Notification.Builder(context, channel?.id)
                } else {
                    builder = Notification.Builder(context)
                }

                builder.setSmallIcon(getSmallIconId(context, msg))
                        .setLargeIcon(getLargeIcon(context, msg))
                        .setTicker(msg.ticker)
                        .setContentTitle(msg.title)
                        .setStyle(Notification.BigTextStyle().bigText(msg.text))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                // A dialog is created only while at least one activity exists, and it is bound to
                // the current activity; looperShowDialog is started even when nothing was queued.
                ThreadUtils.runOnUiThread(Runnable {
                    if (BaseApplication.allActivities.size > 0) {
                        val pushDialog = PushDialog(BaseApplication.currentActivity(), msg)
                        mPushMq.add(pushDialog)
                    }
                    looperShowDialog()
                })
                return builder.notification
            }


            // Custom (non-notification) messages get the default handling and are then only
            // logged.
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                super.dealWithCustomMessage(context, msg)
                val extra = msg.extra
                Log.e("notificationClick", "uMessage2=====" + extra)
                Log.i("mPushAgent", "custom receiver:" + msg.raw)
            }
        }

        mPushAgent.notificationClickHandler = notificationClickHandler
        mPushAgent.messageHandler = messageHandler
    }

    /**
     * Each call schedules a single round one second later, and a round reschedules itself while
     * mPushMq still has elements. With three dialogs queued and one chain running, they appear at
     * about 1 s, 2 s and 3 s. Every incoming message starts its own chain, so dialogs from
     * messages arriving close together can show less than a second apart.
     */
    fun looperShowDialog() {
        // 每隔1秒依次弹出队列中的推送弹窗
        ThreadUtils.runOnUiThreadDelay({
            // Any exception while taking or showing a dialog drops that dialog, and the next round
            // is still scheduled below while entries remain.
            try {
                val take = mPushMq.poll()
                // The dialog is passed to WindowShowInjector before show so the tracking SDK
                // records it; a null take makes the following line throw, and the empty catch
                // swallows that.
                WindowShowInjector.dialogShow(take)
                take!!.show()
            } catch (e: Exception) {
            }
            if (mPushMq.elements.size > 0) {
                looperShowDialog()
            }

        }, 1000)
    }

    /**
     * Returns the existing "custom" channel if there is one; otherwise it creates that channel at
     * default importance, named after the push agent's channel name. Returns null below API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    internal fun getDefaultModeChannel(context: Context): NotificationChannel? {
        //只有sdk>=8.0时才进行下面操作
        if (Build.VERSION.SDK_INT >= 26) {
            val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var mNotificationChannel: NotificationChannel? = notifyManager.getNotificationChannel("custom")
            // 通知渠道的id
            val id = "custom"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            if (mNotificationChannel != null) {
                return mNotificationChannel
            } else {
                // 构建通知渠道
                mNotificationChannel = NotificationChannel(id, PushAgent.getInstance(context).notificationChannelName, importance)
                // 最后在notificationmanager中创建该通知渠道
                notifyManager.createNotificationChannel(mNotificationChannel)
                return mNotificationChannel
            }
        }
        return null
    }

    /**
     * Registers each vendor push channel against the application. Xiaomi, Meizu and OPPO take the
     * credentials declared above, while vivo, Honor and Huawei take none here.
     */
    fun initChannel(context: Application) {
        //小米通道
        MiPushRegistar.register(context, XiaomiId, XiaomiKey)
        //魅族通道
        MeizuRegister.register(context, MeiZuAppId, MeiZuAppKey)
        //OPPO通道
        OppoRegister.register(context, OppoAppKey, OppoAppSecret)
        //vivo通道
        VivoRegister.register(context)
        //华为通道
        if (HonorUtils.isHonorNewDevice()) {
            //荣耀通道
            HonorRegister.register(context)
        } else {
            // HonorRegister is called on both branches, and HuaWeiRegister only when
            // HonorUtils.isHonorNewDevice is false.
            HonorRegister.register(context)
            HuaWeiRegister.register(context)
        }

    }

    fun uMAddAlias() {
        // The alias type string must stay identical in uMdeleteAlias, or the delete will not match
        // this alias; the callback only logs the success flag.
        PushAgent.getInstance(BaseApplication.application).addAlias(UserInfoHolder.userInfo.userCode,
                "ALIAS_TYPE.APP") { b, _ -> Log.e("deviceToken", "${UserInfoHolder.userInfo.userCode}=====addAlias=====$b") }
    }

    fun uMdeleteAlias() {
        // userCode is read at call time, so this must run while UserInfoHolder still holds the
        // user whose alias was added.
        PushAgent.getInstance(BaseApplication.application).deleteAlias(UserInfoHolder.userInfo.userCode,
                "ALIAS_TYPE.APP") { b, _ -> Log.e("Push", "deleteAlias=====$b") }
    }

    fun onClickUpload(uMessage: UMessage) {
        var map = uMessage.extra
        // The click is reported only for a logged-in user and a message with extras.
        if (UserInfoHolder.isUserLogin() && map != null) {
            // taskId falls back to "0" when the key is missing or its value is empty. For example,
            // extras {"taskId":"42"} post 42, and no taskId key posts 0.
            var taskId = "0"
            if (map.containsKey("taskId")) {
                taskId = map["taskId"].toString()
            }
            if (TextUtils.isEmpty(taskId)) {
                taskId = "0"
            }
            // A failed report only shows the error message as a toast, and navigation in
            // notificationClick is not affected.
            CoroutineLaunchers.launchUI(errorBlock = { code, msg ->
                msg?.let { ArkToastUtils.showToast(it) }
            }) {
                MainRepository().postPushRecordClick(taskId.toInt())
            }
        }

    }


    fun notificationClick(context: Context?, uMessage: UMessage) {
        try {
            val extra = uMessage.extra
            Log.e("notificationClick", "uMessage=====$extra")
            // Each of the four keys is cast to String; a missing key leaves "", and a non-string
            // value throws into the catch below.
            var map = uMessage.extra
            var linkType = ""
            var id = ""
            var questionId = ""
            var openMethod = ""
            if (map != null) {
                if (map!!.containsKey("linkType")) {
                    linkType = map.get("linkType") as String
                }
                if (map!!.containsKey("Id")) {
                    id = map.get("Id") as String
                }
                if (map!!.containsKey("questionId")) {
                    questionId = map.get("questionId") as String

                }
                if (map!!.containsKey("openMethod")) {
                    openMethod = map.get("openMethod") as String
                }
            }
            // The click is reported before any routing, so it is recorded even when routing later
            // returns early or does nothing.
            onClickUpload(uMessage)
            // For go_app, routing is by linkType, and a linkType that matches none of the branches
            // opens nothing.
            if (uMessage.after_open.equals("go_app")) {
                //为应用内部跳转
                if (linkType == PushLinkTypeEnum.PRODUCT_DETAIL.type) {
                    //商品详情
                    if (TextUtils.isEmpty(id)) {
                        // Without an id, neither navigation nor the analytics event happens.
                        return
                    }
                    WebServiceARouterTurn.getWebService().goToCourseDetailActivity(context!!, id)
                    ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "课程", id, "")
                } else if (linkType == PushLinkTypeEnum.QUESTION_DETAIL.type) {
                    //问题详情
                    if (TextUtils.isEmpty(questionId)) {
                        return
                    }
                    // A non-numeric questionId makes toInt throw, which lands in the catch below.
                    FindARouterTurn.goToArkQuestionDetailSelectedActivity(context!!, questionId.toInt())
                    ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "答疑", questionId, "")
                } else if (linkType == PushLinkTypeEnum.STUDY_CENTER.type) {
                    //学习中心
                    MainServiceARouter.getService().goToStudyPage(context!!)
                    ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "学习中心", pushUrl = "")
                } else if (linkType == PushLinkTypeEnum.GO_HOME.type) {
                    //首页
                    MainServiceARouter.getService().goToHomePage(context!!)
                    ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "首页", pushUrl = "")
                } else if (linkType == PushLinkTypeEnum.MEMBER_CENTER.type) {
                    //会员中心
                    WebServiceARouterTurn.getWebService().goToMemberCenter(context!!)
                    // The member-center event carries a URL built from ARK_H5_BASE_URL, while the
                    // other in-app targets send an empty pushUrl.
                    ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "会员中心", pushUrl = GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/member?hiddenNavigationBar=1")
                }
            } else if (uMessage.after_open.equals("go_url")) {
                //为链接跳转
                /**
                 * 默认跳转内部浏览器
                 */
                if (TextUtils.isEmpty(openMethod)) {
                    // An empty openMethod and any value matching none of the branches below both
                    // open the in-app webview with the message URL.
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context!!, "", uMessage.url)

                } else if (openMethod == PushOpenMethodeEnum.PUSH_INTERNAL_BROWSER.type) {
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context!!, "", uMessage.url)

                } else if (openMethod == PushOpenMethodeEnum.PUSH_EXTERNAL_BROWSER.type) {
                    // The external browser and the two JumpExternalHelper shop targets receive the
                    // raw message URL.
                    JumpExternalHelper.openBrowser(context!!, uMessage.url)
                } else if (openMethod == PushOpenMethodeEnum.PUSH_TAOBAO_TOPIC.type) {
                    JumpExternalHelper.totaoBao(context!!, uMessage.url)

                } else if (openMethod == PushOpenMethodeEnum.PUSH_TAOBAO_DETAIL.type) {
                    JumpExternalHelper.toTaoBaoBrowser(context!!, uMessage.url)
                } else {
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(context!!, "", uMessage.url)
                }

                // Every go_url click records a link event with the URL, whichever openMethod was
                // chosen.
                ArkGIOUtils.gioClickPush(uMessage.title, uMessage.text, "链接", "", uMessage.url)

            }
        } catch (e: Exception) {
            // Any failure, including a null context hitting one of the !! calls, is only printed,
            // and the tap then has no further effect.
            e.printStackTrace()
        }


    }


}
