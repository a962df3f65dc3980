/*
 * Opens the login module's screens. Each method builds an ARouter request from a path in
 * LoginARouterConfig, attaches extras keyed by LoginKeyConstants and navigates from the given
 * context. Login navigation first writes client type, extra info and address into
 * ParamsLoginHandler's static fields, so those values outlive the call and stay in place until
 * overwritten.
 */
package com.obdevik.login.router

import android.content.Context
import com.obdevik.ark.view.impl.mine.ModifyPhoneActivity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.common.utils.ParamsLoginHandler
import kotlin.jvm.JvmStatic

object LoginARouterTurn {

    /**
     * 跳转到修改/设置手机号界面
     */
    fun goToModifyPhoneActivity(context: Context, smsType: String) {
        // Changing the phone starts on the bound-phone page, which requests the code and then
        // opens the code screen: the bound phone's code first, then the new number.
        if (smsType == "modifyPhoneCode") {
            ModifyPhoneActivity.startActivity(context, smsType)
            return
        }
        // Every other SMS type opens the change-password route, with the type carried in the
        // EXTRA_SMS_TYPE extra.
        ARouter.getInstance().build(LoginARouterConfig.ACTIVITY_COMPOSE_CHANGE_PASSWORD)
            .withString(LoginKeyConstants.EXTRA_SMS_TYPE, smsType)
            .navigation(context)
    }

    /**
     * 跳转到注销账号的界面
     */
    fun goToCancelAccountActivity(context: Context) {
        ARouter.getInstance().build(LoginARouterConfig.ACTIVITY_COMPOSE_CANCEL_ACCOUNT)
            .navigation(context)
    }

    /**
     * 跳转到登录界面
     */
    @JvmStatic
    fun goToLoginActivity(
        context: Context,
        loginReturnType: String,
        clientType: String = "17",
        address: String = "",
        extraInfo: String = ""
    ) {
        // An empty clientType leaves the previous CLIENT_TYPE in place, and a non-numeric one
        // makes parseInt throw NumberFormatException before anything navigates.
        if (!TextUtils.isEmpty(clientType)) {
            ParamsLoginHandler.CLIENT_TYPE = Integer.parseInt(clientType)
        }
        //参数为key-value 形式，我们把它传递给login模块
        if (!TextUtils.isEmpty(extraInfo)) {
            // Gson turns the JSON object into a map, with JSON numbers arriving as Double;
            // malformed JSON throws, and an empty string keeps the old EXTRA_INFO.
            ParamsLoginHandler.EXTRA_INFO = Gson().fromJson(
                extraInfo,
                object : TypeToken<Map<String, Any>>() {}.type
            )
        }
        // Unlike the other two values, ADDRESS is always overwritten, so calling without an
        // address resets it to an empty string.
        ParamsLoginHandler.ADDRESS = address
        ARouter.getInstance().build(LoginARouterConfig.ACTIVITY_COMPOSE_LOGIN)
            .withString(LoginKeyConstants.EXTRA_LOGIN_SUCCESS_RETURN_TYPE, loginReturnType)
            .navigation(context)
    }
}
