/*
 * Implements ILoginService, handing navigation to LoginARouterTurn and the login check for actions
 * to LoginContext. Logout is the only logic handled here. It checks the local login state first
 * and then sends a request, and each outcome reports a Boolean to the optional callback.
 */
package com.obdevik.login

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.LoginParams
import com.obdevik.common.bean.LoginResult
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.ILoginService
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.login.api.LoginApiManager
import com.obdevik.login.router.LoginARouterTurn
import com.obdevik.login.status.LoginContext

class LoginService : ILoginService {

    override fun init(context: Context) {

    }

    /**
     * With no user logged in, only the toast is shown and the callback gets false (so a caller's
     * loading view is hidden); no logout request is sent.
     */
    override fun logout(onLogoutSuccess: ((Boolean) -> Unit)?) {
        if (!UserInfoHolder.isUserLogin()) {
            ArkToastUtils.showToast("已退出登陆～")
            onLogoutSuccess?.invoke(false)
            return
        }
        // The first lambda handles a failed request: the callback gets false and any message is
        // shown as a toast. The second lambda sends the logout request, and the third runs once it
        // succeeds.
        CoroutineLaunchers.launchUIWithResult(
            { _, message ->
                onLogoutSuccess?.invoke(false)
                message?.let {
                    ArkToastUtils.showToast(it)
                }
            },
            {
                LoginApiManager.api.logout()
            },
            {
                // Local user data is cleared only after the server call succeeds, so a failed
                // request leaves the user logged in on the device.
                UserInfoHolder.logout()
                onLogoutSuccess?.invoke(true)
            }
        )

    }

    override fun goToModifyPhoneActivity(context: Context, smsType: String) {
        LoginARouterTurn.goToModifyPhoneActivity(context, smsType)
    }

    override fun goToCancelAccountActivity(context: Context) {
        LoginARouterTurn.goToCancelAccountActivity(context)
    }

    override fun goToLoginActivity(
        context: Context,
        loginReturnType: String,
        clientType: String,
        address: String,
        extraInfo: String
    ) {
        LoginARouterTurn.goToLoginActivity(context, loginReturnType, clientType, address, extraInfo)
    }

    override fun action(
        context: LifecycleOwner,
        requestLogin: Boolean,
        loginParams: Map<LoginParams, Any>,
        interceptBlock: Boolean,
        block: (LoginResult) -> Unit
    ) {
        // Passes all arguments through unchanged, so LoginContext alone decides how requestLogin
        // and interceptBlock affect when block is called.
        LoginContext.action(context, requestLogin, loginParams, interceptBlock, block)
    }

}
