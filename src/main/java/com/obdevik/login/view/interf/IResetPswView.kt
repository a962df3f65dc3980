/*
 * View callbacks that report a password reset, a password change, or a failure message.
 */
package com.obdevik.login.view.interf

import com.obdevik.common.base.view.IBaseView

interface IResetPswView : IBaseView {
    fun onResetPswSuccess()
    fun onModifyPswSuccess()
    fun onFailure(errorMsg: String)
}
