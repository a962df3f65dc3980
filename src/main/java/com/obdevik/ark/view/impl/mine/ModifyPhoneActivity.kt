/*
 * Shows the user's bound phone number and, when Next is tapped, asks the model to send a
 * verification code to that number; on success it opens the verification-code screen. The code
 * type, smsType, comes in through the sms_type extra set by startActivity. It flips between
 * "modifyPhoneCode", which is always what gets requested, and "modifyPhoneCodeOld", which is what
 * gets passed on after success. Any other value is sent and passed on unchanged.
 */
package com.obdevik.ark.view.impl.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.ModifyPhoneModel
import com.obdevik.ark.model.interf.IModifyPhoneModel
import com.obdevik.ark.view.interf.IModifyPhoneView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.StringUtils
import com.ixnotix.commonui.MediumBoldTextView
import com.orhanobut.logger.Logger

class ModifyPhoneActivity : BaseMvpActivity<IModifyPhoneView, IModifyPhoneModel<IModifyPhoneView>>(), IModifyPhoneView {

    private var smsType = "modifyPhoneCode" //验证码类型
    override fun createModel(): IModifyPhoneModel<IModifyPhoneView> {
        return ModifyPhoneModel(this)
    }

    companion object {
        /**
         * Launches the screen with the extra that onCreate reads back into smsType.
         */
        fun startActivity(context: Context, smsType: String) {
            val intent = Intent(context, ModifyPhoneActivity::class.java)
            intent.putExtra("sms_type", smsType)
            context.startActivity(intent)
        }
    }

    override fun onCheckBindPhoneSuccess() {
    }


    override fun getContentViewResId(): Int {
        return R.layout.activity_modify_phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smsType = intent.getStringExtra("sms_type")
    }

    override fun initView() {
        super.initView()
        findViewById<MediumBoldTextView>(R.id.tv_login_title).text = "已绑定手机号"
        UserInfoHolder.userInfo?.let {
            // The sub-title is only set when user info is held; otherwise it keeps the layout's
            // text.
            findViewById<TextView>(R.id.tv_login_sub_title).text = StringUtils.phoneHide(it.phone, 3, 6)
        }

        findViewById<ImageView>(R.id.iv_login_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)

    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            R.id.iv_login_close -> {
                finish()
            }
            R.id.tv_next -> {
                // An empty or missing phone stops here, with a log entry only and no toast.
                if (TextUtils.isEmpty(UserInfoHolder.userInfo?.phone)) {
                    Logger.e("手机号为空")
                    return
                }
                // Turns the value set after an earlier success back, so repeated taps on Next
                // always request "modifyPhoneCode".
                if (smsType == "modifyPhoneCodeOld") {
                    smsType = "modifyPhoneCode"
                }
                //请求验证码
                mModel.getVerificationCodeSafety(smsType, UserInfoHolder.userInfo!!.phone

                )
            }
        }
    }

    override fun onGetVerificationCodeSuccess() {

        // If the screen was started with "modifyPhoneCode", that value is requested, then changed
        // here to "modifyPhoneCodeOld" and handed to the next screen.
        if (smsType == "modifyPhoneCode") {
            smsType = "modifyPhoneCodeOld"
        }

        var phone = UserInfoHolder.userInfo?.phone
        ArouterTurn.gotoVerificationCodeActivity(this, smsType, phone!!)

    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }


}
