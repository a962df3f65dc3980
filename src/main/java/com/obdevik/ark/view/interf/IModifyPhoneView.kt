/*
 * Phone change flow callbacks for the verification code request, the bind check, and failures.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView

interface IModifyPhoneView : IBaseView {

    fun onGetVerificationCodeSuccess()

    fun onCheckBindPhoneSuccess()

    fun onFailure(errorMsg: String)

}
