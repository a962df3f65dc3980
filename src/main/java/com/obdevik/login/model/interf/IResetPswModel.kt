/*
 * Model contract for two password resets: after login with an SMS code, or in the forgot-password
 * flow with a RequestBody.
 */
package com.obdevik.login.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

import okhttp3.RequestBody

interface IResetPswModel<V:IBaseView>:IBaseModel<V> {

   /**
    * 重置密码（登陆后重置）
    */
   fun modifyResetPsw(smsCode:String,psw:String)


   /**
    * 重置密码（忘记密码中重置）
    */
   fun forgetResetPsw(requestBody: RequestBody)
}
