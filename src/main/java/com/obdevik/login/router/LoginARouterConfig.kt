/*
 * Holds the ARouter paths of the login module's screens; LoginARouterTurn builds all its
 * navigation from them, and the change-password path also serves every SMS type but one.
 */
package com.obdevik.login.router

/**********************************************路由名************************************************/
interface LoginARouterConfig {
    companion object {
        const val ACTIVITY_COMPOSE_LOGIN = "/login/ComposeLoginActivity"
        const val ACTIVITY_COMPOSE_CHANGE_PASSWORD = "/login/changePassWord/ChangePasswordActivity"
        const val ACTIVITY_COMPOSE_CANCEL_ACCOUNT = "/login/cancel/CancelAccountActivity"

        /**********************************************路由名结束****************************************************/
    }
}
