/*
 * ARouter provider contract for login flows: opening the login, phone-change and
 * account-cancellation screens, running a login action that reports a LoginResult through a
 * callback, and logging out with an optional success callback.
 */
package com.obdevik.common.iservice

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult

/**
 * loginParams defaults to a new empty map created for each call, and logout accepts a null
 * callback.
 */
interface ILoginService : IProvider{

    /**
     * 跳转至登录页
     */
    fun goToLoginActivity(
        context: Context,
        loginReturnType:String,//跳转页面类型
        clientType: String ="",
        address: String ="",
        extraInfo: String =""// 附加信息
    )

    /**
     * 登录
     */
    fun action (
        context: LifecycleOwner,
        requestLogin:Boolean,
        loginParams: Map<LoginParams, Any> = mutableMapOf(),
        interceptBlock: Boolean = false,
        block: (result: LoginResult) -> Unit
    )

    /**
     * 退出登录
     * onLogoutSuccess：是否成功
     */
    fun logout(onLogoutSuccess: ((success: Boolean) -> Unit)?)

    /**
     * 跳转至修改手机号
     */
    fun goToModifyPhoneActivity(context: Context, smsType: String)

    /**
     * 注销
     */
    fun goToCancelAccountActivity(context: Context)
}
