/*
 * Collects an SMS verification code for the phone number passed in, and sends the code on
 * according to the "sms_type" extra: login, a handoff to ResetPswActivity, third-party account
 * binding, or checks for a password or phone change. Multi-step flows resume in the model
 * callbacks. Binding uploads the avatar first, then binds using the returned URL and the stored
 * smsCode. A code check leads on to the next screen. One countdown timer locks the resend button:
 * it starts on the first onResume, starts again after each successful resend, and is cancelled in
 * onDestroy.
 */
package com.obdevik.login.view.impl

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.CountDownCallback
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.getCountDownTimer
import com.obdevik.login.R
import com.obdevik.login.model.impl.LoginModel
import com.obdevik.login.model.interf.ILoginModel
import com.obdevik.login.view.interf.ILoginView
import com.ixnotix.commonui.VerificationCodeView
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_verification_code.*

class VerificationCodeActivity : BaseMvpActivity<ILoginView, ILoginModel<ILoginView>>(), ILoginView {

    companion object {
        const val COUNT_DOWN_TIME = 60000
    }

    // Stays null until the first onResume creates it, so every use goes through a safe call.
    private var countDownTimer : CountDownTimer? = null
    // Set after the first countdown so that coming back to this screen, for example from
    // ResetPswActivity, does not restart the timer.
    private var isAlreadyAutoCountDown = false
    private var phoneNum = ""
    private var smsCodeType = "sms_type"
    // Holds the last entered code, because onUploadUrlSuccess and onCheckVerificationCodeSuccess
    // run later and still need it.
    private var smsCode = ""

    override fun createModel(): ILoginModel<ILoginView> {
        return LoginModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_verification_code
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBar(R.color.white, true)
    }

    override fun initIntentData() {
        super.initIntentData()
        // The double-bang throws if either extra is missing, so callers must always supply
        // "sms_type" and "phone_num".
        smsCodeType = intent.getStringExtra("sms_type")!!
        phoneNum = intent.getStringExtra("phone_num")!!
    }

    override fun initView() {
        tv_login_title.text = "输入验证码"
        tv_login_sub_title.text = "短信验证码已发送至$phoneNum"

        iv_login_close.setOnClickListener(this)
        tv_login_get_verification_code.setOnClickListener(this)
        view_verification_code.setOnInputFinishListener(object : VerificationCodeView.OnInputFinishListener {
            override fun onInputFinish(code: String) {
                smsCode = code
                // An unmatched type stores the code but sends nothing.
                when(smsCodeType){
                    "login" ->{
                        mModel.login(2, ParamsLoginHandler()
                            .addLoginCommonParams(1)
                            .addParams("phone", phoneNum)
                            .addParams("smsCode", code)
                            .build())
                    }
                    "forgetPassword" ->{
                        val intentToResetActivity = Intent(this@VerificationCodeActivity, ResetPswActivity::class.java)
                        intentToResetActivity.putExtra("phone_num", phoneNum)
                        intentToResetActivity.putExtra("sms_code", code)
                        intentToResetActivity.putExtra("sms_type", "forgetPassword")
                        startActivity(intentToResetActivity)
                    }
                    "binding" ->{
                        // Binding starts with the avatar upload; the bind request itself is sent
                        // from onUploadUrlSuccess. A missing avatar becomes an empty string in the
                        // first argument, but the "url" param gets the raw nullable value.
                        mModel.uploadUrl(intent?.getStringExtra("third_login_avatar") ?: "", ParamsHandler()
                            .addParams("fileExtension", "jpg")
                            .addParams("type", "image")
                            .addParams("url", intent?.getStringExtra("third_login_avatar"))
                            .build())
                    }
                    "modifyPasswordCode" ->{
                        mModel.checkVerificationCode(code, phoneNum,
                            "modifyPasswordCode")
                    }
                    "modifyPhoneCodeOld" ->{
                        // The old number is checked under the "modifyPhoneCode" type.
                        // onCheckVerificationCodeSuccess still routes on the local
                        // "modifyPhoneCodeOld" value.
                        mModel.checkVerificationCode(code, phoneNum, "modifyPhoneCode")
                    }

                    "modifyPhoneCodeNew" ->{
                        mModel.modifyPhoneNum(code, phoneNum)
                    }
                }

            }

        })
    }

    override fun onClick(id: Int?) {
        when(id){
            R.id.iv_login_close -> finish()
            R.id.tv_login_get_verification_code ->{

                // Quick repeat taps return here, so only one resend request goes out.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return
                }

                if (smsCodeType == "modifyPhoneCodeOld"
                    || smsCodeType == "modifyPhoneCodeNew"
                    || smsCodeType == "modifyPasswordCode"){

                    // Maps the type for the request. "modifyPhoneCodeNew" asks for
                    // "modifyPhoneCode", "modifyPasswordCode" passes through unchanged, and all
                    // other types use getVerificationCode below.
                    mModel.getVerificationCodeSafety(if (smsCodeType == "modifyPhoneCodeOld"
                            || smsCodeType == "modifyPhoneCodeNew")
                        "modifyPhoneCode" else smsCodeType, phoneNum)
                }else{
                    mModel.getVerificationCode(smsCodeType, phoneNum)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (!isAlreadyAutoCountDown){
            // Runs once on first display, because the subtitle already reports that a code was
            // sent. The button stays locked until onFinish.
            countDownTimer = getCountDownTimer(COUNT_DOWN_TIME, object : CountDownCallback {
                override fun onTick(second: Int) {
                    // Skips view updates while the activity is closing, since ticks can still
                    // arrive then.
                    if (isFinishing) {
                        return
                    }
                    tv_login_get_verification_code.text = "重新获取（$second）"
                }

                override fun onFinish() {
                    if (isFinishing) {
                        return
                    }
                    updateCountDownTimeUI(true)
                }
            })
            countDownTimer?.start()
            updateCountDownTimeUI(false)

            isAlreadyAutoCountDown = true
        }
    }

    // Passing true unlocks the button and shows the plain resend label on the primary background.
    // Passing false locks it on a grey background, with a 3 dp right padding instead of 10 dp.
    private fun updateCountDownTimeUI(isCompleted : Boolean) {
        if (isCompleted) {
            tv_login_get_verification_code.isClickable = true
            tv_login_get_verification_code.text = "重新获取"
            tv_login_get_verification_code.setBackgroundResource(R.drawable.shape_solid_primary_corner_4)
            tv_login_get_verification_code.setPadding(DensityUtils.dp2px(this, 10f),
                DensityUtils.dp2px(this, 5f), DensityUtils.dp2px(this, 10f),
                DensityUtils.dp2px(this, 5f))
        } else {
            tv_login_get_verification_code.isClickable = false
            tv_login_get_verification_code.setBackgroundResource(R.drawable.shape_solid_a5a5a5_corner_4)
            tv_login_get_verification_code.setPadding(DensityUtils.dp2px(this, 10f),
                DensityUtils.dp2px(this, 5f), DensityUtils.dp2px(this, 3f),
                DensityUtils.dp2px(this, 5f))
        }
    }

    override fun onGetVerificationCodeSuccess() {
        // Reuses the timer created in onResume, and locks the button again for a full new
        // countdown.
        countDownTimer?.start()
        updateCountDownTimeUI(false)
    }

    override fun onUploadUrlSuccess(resultUrl: String) {
        // Falls back to 0 when the extra is absent.
        val loginType = intent?.getIntExtra("third_login_type", 0)
        // Only type 1 sends "open_id_wx". For example, type 2 sends an empty openId.
        val openIdWx = if (loginType != 1) ""
        else intent?.getStringExtra("open_id_wx")
        mModel.bindPhoneWithThirdLogin(loginType, ParamsLoginHandler()
            .addLoginCommonParams(3)
            .addParams("type", loginType)
            .addParams("uniqueId", intent?.getStringExtra("unique_id"))
            .addParams("openId", openIdWx)
            .addParams("phone", phoneNum)
            .addParams("smsCode", smsCode)
            .addParams("avatar", resultUrl)
            .addParams("nickName", intent?.getStringExtra("third_login_nick_name"))
            .build())
    }

    // Nothing happens after binding succeeds.
    override fun onBindPhoneWithThirdLogin() {
    }

    override fun onLoginSuccess() {
        showToast("登录成功")
    }

    override fun onCheckVerificationCodeSuccess() {
        // Other types need no follow-up after the check.
        when(smsCodeType){
            "modifyPasswordCode" ->{
                val intentToResetActivity = Intent(this, ResetPswActivity::class.java)
                intentToResetActivity.putExtra("sms_type", "modifyPasswordCode")
                intentToResetActivity.putExtra("sms_code", smsCode)
                startActivity(intentToResetActivity)
            }
            "modifyPhoneCodeOld" ->{
                // A navigation failure is only logged, and the user stays on this screen.
                try {
                    ArouterTurn.gotoModifyPhoneInputActivity(this)
                }catch (e : Exception){
                    Logger.e("Exception:${e.localizedMessage}")
                }
            }
        }
    }

    override fun onModifyPhoneNumSuccess() {
        showToast("绑定新手机号成功")
    }

    override fun onUserInfoSuccess() {
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the timer so its callbacks no longer run after the activity is destroyed.
        countDownTimer?.cancel()
    }
}
