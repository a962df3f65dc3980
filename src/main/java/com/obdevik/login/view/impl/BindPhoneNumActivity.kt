/*
 * Reuses the forgot-password screen to bind a phone number after a third-party login. onCreate
 * stores the extras from the launching intent, and initView changes the titles after the parent's
 * setup. The next button asks the model for an SMS code of type binding. When the model reports
 * success, the number and every stored third-party extra go on to VerificationCodeActivity, which
 * continues the binding there.
 */
package com.obdevik.login.view.impl

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import android.content.Intent

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.utils.RegexUtil
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.LoginEditText

/**
 * 描述：绑定手机号码Activity
 */
class BindPhoneNumActivity:FindPswActivity(){

   private var uniqueId:String?=null
   private var openIdWX:String?=null
   private var thirdLoginType:Int?=null
   private var thirdLoginAvatar:String?=null
   private var thirdLoginNickName:String?=null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setStatusBar(R.color.white,true)
      uniqueId= intent.getStringExtra("unique_id")
      openIdWX= intent.getStringExtra("open_id_wx")
      // A missing extra gives 0 rather than null, so after onCreate the forwarded third_login_type
      // is always an Int.
      thirdLoginType= intent.getIntExtra("third_login_type",0)
      thirdLoginAvatar= intent.getStringExtra("third_login_avatar")
      thirdLoginNickName= intent.getStringExtra("third_login_nick_name")
   }

   override fun initView(){
      // super sets up the listeners, the hint and the 11-digit limit, and sets its own title; the
      // two lines below then replace the parent's text.
      super.initView()
      findViewById<TextView>(com.obdevik.login.R.id.tv_login_title).text="绑定手机号码"
      findViewById<TextView>(com.obdevik.login.R.id.tv_login_sub_title).text="绑定手机号，让你的账号更安全"
   }


   override fun onClick(integer: Int?) {
      when(integer){
         com.obdevik.login.R.id.iv_login_close->this.finish()
         com.obdevik.login.R.id.tv_login_next->{//发送验证码
            val phoneNum=findViewById<LoginEditText>(com.obdevik.login.R.id.et_login_input_first).text.toString()
            if(!TextUtils.isEmpty(phoneNum)&& RegexUtil.isCellphone(findViewById<LoginEditText>(com.obdevik.login.R.id.et_login_input_first).text.toString())){
               // The type string binding is also sent as the sms_type extra on success, so the two
               // values must stay equal.
               mModel.getVerificationCode("binding",findViewById<LoginEditText>(com.obdevik.login.R.id.et_login_input_first).text.toString())
            }else{
               val toast = Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT)
               toast.show()
               VdsAgent.showToast(toast)
            }
         }
      }
   }

   override fun onGetVerificationCodeSuccess() {
      val intent = Intent(this@BindPhoneNumActivity, VerificationCodeActivity::class.java)
      intent.putExtra("sms_type","binding")
      // The number is read again from the input field when the callback fires, not saved when the
      // code was requested.
      intent.putExtra("phone_num",findViewById<LoginEditText>(com.obdevik.login.R.id.et_login_input_first).text.toString())
      intent.putExtra("unique_id",uniqueId)
      intent.putExtra("open_id_wx",openIdWX)
      intent.putExtra("third_login_type",thirdLoginType)
      intent.putExtra("third_login_avatar",thirdLoginAvatar)
      intent.putExtra("third_login_nick_name",thirdLoginNickName)
      startActivity(intent)
   }
}
