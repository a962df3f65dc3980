package com.obdevik.login.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

/**
 * 描述：验证码相关
 */
interface IVerificationCodeModel<V:IBaseView>: IBaseModel<V> {

   /**
    * 获取验证码
    * @param type 固定值，每个接口都不相同
    */
   fun getVerificationCode(type: String,phone:String)

   /**
    * 获取验证码--安全绑定手机号
    * @param type 固定值，每个接口都不相同
    */
   fun getVerificationCodeSafety(type: String,phone:String)

   /**
    * 校验验证码
    * @param smsType 固定值，每个接口都不相同
    * @param phoneNum 手机号码
    */
   fun checkVerificationCode(smsCode:String,phoneNum:String,smsType: String)
}
