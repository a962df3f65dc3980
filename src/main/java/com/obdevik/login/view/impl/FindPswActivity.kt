/*
 * Drives the first step of password recovery, where the user types a phone number to receive an
 * SMS code. The next button becomes clickable only at 11 characters. A click checks the number
 * with RegexUtil.isCellphone and asks the model for a code of type forgetPassword. The model is
 * built with this activity as its view, and its results arrive through the IVerificationCodeView
 * callbacks. On success the activity opens VerificationCodeActivity with the type and the number.
 * The class is open, so BindPhoneNumActivity reuses the layout, validation and button state while
 * overriding the titles, the click handling and the success callback.
 */
package com.obdevik.login.view.impl

import android.os.Bundle
import android.support.constraint.Group
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.content.Intent

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.utils.RegexUtil
import com.obdevik.login.R
import com.obdevik.login.model.impl.VerificationCodeModel
import com.obdevik.login.model.interf.IVerificationCodeModel
import com.obdevik.login.view.interf.IVerificationCodeView
import com.ixnotix.commonui.LoginEditText
import com.ixnotix.commonui.TextWatcherImpl

/**
 * 描述：忘记密码
 */
open class FindPswActivity: BaseMvpActivity<IVerificationCodeView, IVerificationCodeModel<IVerificationCodeView>>(),
      IVerificationCodeView {

   override fun createModel(): IVerificationCodeModel<IVerificationCodeView> {
      return VerificationCodeModel(this)
   }

   override fun getContentViewResId(): Int {
      return R.layout.activity_find_psw
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setStatusBar(com.obdevik.iqh_common_module.R.color.white,true)
   }

   /**
    * The second input group and both links below the button are hidden, so the shared layout shows
    * a single phone field.
    */
   override fun initView(){
      findViewById<TextView>(R.id.tv_login_title).text="找回密码"

      findViewById<LoginEditText>(R.id.et_login_input_first).hint="请输入手机号码"
      // This matches the length-11 test in the watcher, so only a full-length entry can enable the
      // button.
      findViewById<LoginEditText>(R.id.et_login_input_first).setMaxLength(11)
      findViewById<Group>(R.id.group_login_input_second).visibility=View.GONE;
      VdsAgent.onSetViewVisibility(findViewById<Group>(R.id.group_login_input_second), View.GONE)
      findViewById<TextView>(R.id.tv_login_next).text="发送验证码"
      findViewById<TextView>(R.id.tv_login_next).visibility=View.VISIBLE
      VdsAgent.onSetViewVisibility(findViewById<TextView>(R.id.tv_login_next), View.VISIBLE)
      findViewById<TextView>(R.id.tv_login_left_tv_below_btn).visibility=View.GONE
      VdsAgent.onSetViewVisibility(findViewById<TextView>(R.id.tv_login_left_tv_below_btn), View.GONE)
      findViewById<TextView>(R.id.tv_login_right_tv_below_btn).visibility=View.GONE
      VdsAgent.onSetViewVisibility(findViewById<TextView>(R.id.tv_login_right_tv_below_btn), View.GONE)
      findViewById<ImageView>(R.id.iv_login_close).setOnClickListener(this)
      findViewById<TextView>(R.id.tv_login_next).setOnClickListener(this)
      findViewById<LoginEditText>(R.id.et_login_input_first).addTextChangedListener(object :TextWatcherImpl(){
         override fun afterTextChanged(s: Editable?) {
            s?.let{
               // Any other length greys the button and turns off clicks; for example, 10 digits
               // after a deletion.
               updateNextBtnUi((it.toString().length==11))
            }
         }
      })
      // Start disabled, because the watcher only runs after the first edit.
      updateNextBtnUi(false)
   }



   override fun onClick(integer: Int?) {
      when(integer){
         R.id.iv_login_close->this.finish()
         R.id.tv_login_next->{//发送验证码
            // Length 11 alone is not enough: 11 characters that fail the cellphone regex get the
            // toast instead of a request.
            if(!TextUtils.isEmpty(findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())&& RegexUtil.isCellphone(findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())){
               mModel.getVerificationCode("forgetPassword",findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())
            }else{
               val toast = Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT)
               toast.show()
               VdsAgent.showToast(toast)
            }
         }
      }
   }



   /**
    * 更新下一步按钮的颜色状态
    *  @param flag:是否能点击
    */
   private fun updateNextBtnUi(flag:Boolean){
      // Clickability and background are set together, so the button looks disabled exactly when
      // taps are ignored.
      findViewById<TextView>(R.id.tv_login_next).isClickable=flag
      findViewById<TextView>(R.id.tv_login_next).setBackgroundResource(if(flag) R.drawable.shape_solid_primary_corner_4 else R.drawable.shape_solid_50primary_corner_4)
   }

   override fun onGetVerificationCodeSuccess() {
      val intent = Intent(this@FindPswActivity, VerificationCodeActivity::class.java)
      intent.putExtra("sms_type","forgetPassword")
      intent.putExtra("phone_num",findViewById<LoginEditText>(R.id.et_login_input_first).text.toString())
      startActivity(intent)
   }

   override fun onCheckVerificationCodeSuccess() {
      //不执行任何操作
   }

   /**
    * Any error message from the model is shown as a toast, and the screen stays as it is.
    */
   override fun onFailure(errorMsg: String) {
      showToast(errorMsg)
   }
}
