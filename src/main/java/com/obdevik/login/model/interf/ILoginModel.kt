/*
 * Extends the verification-code model contract with account operations for a view type V; three of
 * its four calls take a prepared okhttp RequestBody.
 */
package com.obdevik.login.model.interf

import com.obdevik.common.base.view.IBaseView

import okhttp3.RequestBody

interface ILoginModel<V:IBaseView>:IVerificationCodeModel<V> {

   //登录
   fun login(loginType: Int, requestBody: RequestBody)

   /**
    * 微信或者qq登录后绑定手机号码
    */
   fun bindPhoneWithThirdLogin(thirdLoginType: Int?, requestBody: RequestBody)

   /**
    * @param url:上传请求链接
    */
   fun uploadUrl(url: String, requestBody: RequestBody)

   /**
    * 修改绑定的手机号码
    */
   fun modifyPhoneNum(smsCode:String,phone:String)
}
