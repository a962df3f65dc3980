/*
 * Sets up the login module when the process starts and passes login outcomes on to the rest of the
 * app. onCreate initialises preferences, the stored user info, the HTTP client and the one-click
 * login SDK in that order, so the HTTP client is given UserInfoHolder.getToken() only after
 * UserInfoHolder.init() has run. The companion keeps state that other screens share:
 * LOGIN_RETURN_TYPE picks the tag of the success event, and one listener, set through the router
 * service, receives success and password-reset results. On login success the code posts an event,
 * records analytics, notifies the listener and then closes the module's activities.
 */
package com.obdevik.login

import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.Utils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.login.LoginSuccessInfo
import com.obdevik.common.bean.other.InitData
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.router.moduleservice.ILoginModuleService
import com.obdevik.common.router.moduleservice.ModuleRouter
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.jverification.controller.JverificationController
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.cookie.GlobalConfig
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class LoginApplication : BaseApplication(), IAppService {
    override fun onCreate() {
        super.onCreate()
        baseInit()
        SpAppUtils.init(this)
        UserInfoHolder.init()
        // The token is read here after UserInfoHolder.init(), so moving this line above that call
        // changes what the client starts with.
        ArkHttpConfig.init(this, GlobalConfig.getInstance().ARK_BASE_URL, UserInfoHolder.getToken())
        Utils.init(this)
        initJPushSetting()
    }

    private fun initJPushSetting() {
        JVerificationInterface.setDebugMode(true)
        JVerificationInterface.init(application) { i, s ->
            // 8000: SDK initialised successfully, prefetch the one-click login number
            if (i == 8000) {
                JverificationController.preLogin()
            }
        }
    }

    companion object {
        @JvmStatic
        var LOGIN_RETURN_TYPE = "login_success"

        /**
         * Holds one listener at a time: each setOnLoginResultListener call replaces the previous
         * one, and while it is null the result callbacks are skipped.
         */
        private var onLoginResultListener: ILoginModuleService.OnLoginResultListener? = null


        /**
         * Matches any activity whose class name contains "com.obdevik.login", which includes
         * sub-packages. Removing through the iterator avoids a ConcurrentModificationException
         * while looping.
         */
        private fun finishActivitiesInLogin() {
            val iterator = getAllActivities().iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                Logger.e("activity.componentName.className:" + activity.componentName.className)
                if (activity.componentName.className.contains("com.obdevik.login")) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }

        fun loginSuccess(loginSuccessInfo: LoginSuccessInfo) {
            // With any tag other than "login_success_current", for example the default
            // "login_success", subscribers get an event that carries the full LoginSuccessInfo.
            if (LOGIN_RETURN_TYPE != "login_success_current") {
                val loginEventMessage = LoginEventMessage(LOGIN_RETURN_TYPE)
                loginEventMessage.oldLoginInfo = loginSuccessInfo
                EventBus.getDefault().post(loginEventMessage)
            }
            // The analytics user id is set only when the stored user info has a non-null userCode.
            UserInfoHolder.getUserInfo().userCode?.let { ArkGIOUtils.setUserId(it) }
            gioBuryingPoint(loginSuccessInfo)
            onLoginResultListener?.loginSuccess()
            // Runs last, after the event post and the listener callback.
            finishActivitiesInLogin()
        }

        fun resetPswSuccess() {
            EventBus.getDefault()
                .post(LoginEventMessage("psw_success"))
            onLoginResultListener?.resetPswSuccess()
        }

        fun resetPswFailure() {
            onLoginResultListener?.resetPswFailure()
        }

        fun onModifyPswSuccess() {
            EventBus.getDefault()
                .post(LoginEventMessage("modify_psw_success"))
        }

        fun loginFailure() {

        }

        private fun gioBuryingPoint(loginSuccessInfo: LoginSuccessInfo) {
            // Maps the numeric login type to a channel label. For type 3 the social channel comes
            // from thirdLoginType: 1 and 4 each have their own label, and any other value, such as
            // 2, gets the QQ label. Types outside 1 to 4 get the unknown-channel label.
            val loginType: String = when (loginSuccessInfo.loginType) {
                1 -> "密码登录"
                2 -> "验证码登录"
                3 -> {
                    if (loginSuccessInfo.thirdLoginType == 1) "微信"
                    else if (loginSuccessInfo.thirdLoginType == 4) "微博"
                    else "QQ"
                }

                4 -> "一键登录"
                else -> "未知渠道"
            }
            ArkGIOUtils.loginBuryingPoint(
                loginSuccessInfo.isNewUser,
                loginType,
                loginSuccessInfo.phoneNum
            )
        }

    }

    override fun initApp(mainApp: IAppService, initData: InitData) {

        // Registered under the "com.obdevik.login" key, so callers must look it up with that exact
        // string.
        ModuleRouter.addService("com.obdevik.login",
            object : ILoginModuleService {
                override fun startLoginActivity() {
                }

                override fun setOnLoginResultListener(onLoginResultListener: ILoginModuleService.OnLoginResultListener) {
                    Companion.onLoginResultListener = onLoginResultListener
                }
            }
        )
    }
}
