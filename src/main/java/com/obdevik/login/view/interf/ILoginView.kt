/*
 * Callbacks a login screen receives for login, user info, phone-number and upload results.
 */
package com.obdevik.login.view.interf

interface ILoginView : IVerificationCodeView {
    fun onLoginSuccess()
    fun onUserInfoSuccess()
    fun onModifyPhoneNumSuccess()
    fun onBindPhoneWithThirdLogin()
    fun onUploadUrlSuccess(resultUrl: String)

}
