/*
 * View callbacks for requesting and checking a verification code, or reporting a failure message.
 */
package com.obdevik.login.view.interf

import com.obdevik.common.base.view.IBaseView

interface IVerificationCodeView : IBaseView {
    fun onGetVerificationCodeSuccess()
    fun onCheckVerificationCodeSuccess()
    fun onFailure(errorMsg: String)
}
