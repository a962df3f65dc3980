/*
 * Declares the login module's service contract: opening the login screen and registering a
 * listener for success or failure of login, user-info fetching and password reset.
 */
package com.obdevik.common.router.moduleservice

import com.obdevik.common.base.model.IBaseModuleService

interface ILoginModuleService : IBaseModuleService {

    interface OnLoginResultListener {
        fun loginSuccess()
        fun loginFailure()
        fun getUserInfoSuccess()
        fun getUserInfoFailure()
        fun resetPswSuccess()
        fun resetPswFailure()
    }

    /**
     *  开启登录页面
     */
    fun startLoginActivity()

    fun setOnLoginResultListener(onLoginResultListener: OnLoginResultListener)
}
