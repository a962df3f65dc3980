/*
 * Drives the login, third-party account binding, phone change, SMS code and password reset
 * screens. Most actions show the transparent loading view, then run a repository call through
 * launchUI with an error callback (code, msg) and a success block, and both paths hide the loading
 * view again. Results go out through the MutableLiveData flags, each paired with a read-only
 * LiveData getter, or through LoginApplication callbacks. Login and binding store the returned
 * token, then call getUserInfo, which builds LoginSuccessInfo from the shared loginType and
 * thirdLoginType state. SMS code requests are throttled per type-phone key through a map held in
 * the companion object.
 */
package com.obdevik.login.compose.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.common.bean.login.LoginSuccessInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.loginBody
import com.obdevik.login.LoginApplication
import com.obdevik.login.api.LoginRepository
import com.obdevik.login.compose.BaseLoginViewModel
import com.obdevik.network.config.ArkHttpConfig
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * 描述: 登录相关页面的ViewModel
 */
open class ComposeLoginViewModel : BaseLoginViewModel() {


    companion object {
        /**
         * Cooldown of 60 000 ms that starts after the server rejects a code request with 110021.
         */
        private const val ERROR_INTERVAL: Long = 60 * 1000

        /**
         * Maps a "type-phone" key to the time of its rejected request; as a companion field it is
         * shared by every instance of this ViewModel.
         */
        private val errorTimeMap: MutableMap<String, Long> = LinkedHashMap<String, Long>()
    }

    val loginRepository: LoginRepository by lazy {
        LoginRepository()
    }

    /**
     * Value 1 is the only type for which uploadUrlResult sends openIdWx; the value is also copied
     * into every LoginSuccessInfo.
     */
    val thirdLoginType = MutableLiveData<Int>()

    /**
     * 三方账号唯一标识
     */
    val uid = MutableLiveData<String > ()

    /**
     * Sent as openId only when thirdLoginType is 1; other types send an empty string.
     */
    val openIdWx = MutableLiveData<String > ()

    /**
     * 三方头像
     */
    val thirdLoginAvatar = MutableLiveData<String > ()

    /**
     * 三方昵称
     */
    val thirdLoginNickName = MutableLiveData<String > ()

    /**
     * 手机号码
     */
    val loginPhone = MutableLiveData<String >()

    /**
     * 密码
     */
    val loginPassWord = MutableLiveData<String >()

    /**
     * 密码
     */
    val restPassWord = MutableLiveData<String>()

    /**
     * 重复密码
     */
    val reRestPassWord = MutableLiveData<String>()

    val checkProtocol = MutableLiveData<Boolean>()

    /**
     * 登录方式
     */
    private var loginType = 1


    /**
     * Set to true by login when the server answers 7007, so the screen can open the phone binding
     * page.
     */
    val onBindPhoneWithThirdLogin = MutableLiveData<Boolean>()
    val onBindPhoneWithThirdLoginLiveData:LiveData<Boolean> get() = onBindPhoneWithThirdLogin
    val onModifyPhoneNumSuccess = MutableLiveData<Boolean>()
    val onModifyPhoneNumSuccessLiveData:LiveData<Boolean> get() = onModifyPhoneNumSuccess
    val onUserInfoSuccess = MutableLiveData<Boolean>()
    val onUserInfoSuccessLiveData:LiveData<Boolean> get() = onUserInfoSuccess
    val onGetVerificationCodeSuccess = MutableLiveData<Boolean>()
    val onGetVerificationCodeSuccessLiveData:LiveData<Boolean> get() = onGetVerificationCodeSuccess
    /**
     * Starts false and turns true when a code was already sent for the same key, so the screen
     * moves to code entry without a new request.
     */
    val onGoVerificationCode = MutableLiveData<Boolean>(false)
    val onGoVerificationCodeLiveData:LiveData<Boolean> get() = onGoVerificationCode
    val onCheckVerificationCodeSuccess = MutableLiveData<Boolean>()
    val onCheckVerificationCodeSuccessLiveData:LiveData<Boolean> get() = onCheckVerificationCodeSuccess
    val onResetPswSuccess = MutableLiveData<Boolean>()
    val onResetPswSuccessLiveData:LiveData<Boolean> get() = onResetPswSuccess
    val onModifyPswSuccess = MutableLiveData<Boolean>()
    val onModifyPswSuccessLiveData:LiveData<Boolean> get() = onModifyPswSuccess



    /**
     * Uploads the avatar body, then binds. On failure it binds with the given url instead; on
     * success it binds with the returned url, and a null result binds nothing.
     */
    fun uploadUrl(url: String,requestBody: RequestBody){
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            this.uploadUrlResult(url)
        }){
            val resultUrl = loginRepository.uploadUrl(requestBody)
            postShowTransLoadingViewEvent(false)
            resultUrl?.let { uploadUrlResult(it) }
        }
    }

    /**
     * Builds the bind request from the stored third-party fields, the phone and the smsCode held
     * by the base class, with resultUrl as the avatar.
     */
    fun uploadUrlResult(resultUrl:String){
        val type = thirdLoginType.value
        //仅微信登录时携带 openId
        val openId = when (type) {
            1 -> {
                openIdWx.value
            }
            else -> {
                ""
            }
        }
        // The type is passed along so bindPhoneWithThirdLogin stores it again before building
        // LoginSuccessInfo.
        bindPhoneWithThirdLogin(type, loginBody(3) {
            this.put("type", type)
            this.put("uniqueId", uid.value)
            this.put("openId", openId)
            this.put("phone", loginPhone.value)
            this.put("smsCode", smsCode.value)//验证码
            this.put("avatar", resultUrl)
            this.put("nickName", thirdLoginNickName.value)
        })
    }

    /**
     * Writes the body into an okio Buffer, reads it as UTF-8 JSON and takes the key with a null
     * fallback. For {"account":"a1"} and key "account" it returns "a1"; a missing key or a body
     * that is not JSON gives null.
     */
    fun getParameterFromRequestBody(requestBody:RequestBody, key:String):String?{
        var value:String? = null
        try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val jsonString = buffer.readUtf8()
            val jsonObject = JSONObject(jsonString)
            value = jsonObject.optString(key, null)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return value
    }

    /**
     * 登录
     * @param loginType 登录型
     */
    fun login(loginType: Int, requestBody: RequestBody) {
        //记录当前登录的账号
        getParameterFromRequestBody(requestBody, "account")?.let {
            // Recorded before the request runs, so it stays set even when the login fails.
            UserInfoHolder.account = it
        }

        // Kept for getUserInfo, which puts it into LoginSuccessInfo.
        this.loginType = loginType
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            // This code is handled as a routing case, so it neither shows a toast nor reports
            // loginFailure.
            if (code == 7007) {//第三方登录未绑定手机号，需要进入绑定页面
                //绑定页面
                onBindPhoneWithThirdLogin.value = true
            } else {
                msg?.let {
                    postShowToastViewEvent(msg)
                }
                //登录失败
                LoginApplication.loginFailure()
            }
        }) {
            val loginResult = loginRepository.login(requestBody)
            postShowTransLoadingViewEvent(false)
            // A null result only hides the loading view; no toast and no failure callback follow.
            loginResult?.let { loginResultInfo ->
                if (!TextUtils.isEmpty(loginResultInfo.token)) {
                    // The token goes to both holders before getUserInfo starts its request.
                    UserInfoHolder.token = loginResultInfo.token
                    ArkHttpConfig.TOKEN = loginResultInfo.token
                    // isNewUser from the login response is carried through to LoginSuccessInfo.
                    getUserInfo(loginResultInfo.isNewUser)
                } else {
                    //登录失败
                    postShowToastViewEvent("登录失败")
                    LoginApplication.loginFailure()
                }
            }
        }
    }


    /**
     * 绑定手机号 和三方登录
     */
    fun bindPhoneWithThirdLogin(thirdLoginType:Int?, requestBody:RequestBody) {
        // The binding path always reports loginType 3.
        loginType = 3
        // A null argument keeps the type already stored.
        thirdLoginType?.let {
            this.thirdLoginType.value = it
        }

        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            // Every bind error reports loginFailure; a toast only appears when msg is not null,
            // and for 7010 the server text is replaced by a fixed message.
            LoginApplication.loginFailure()
            msg?.let {
                postShowToastViewEvent(
                    if (code == 7010) {
                        "手机号已经绑定了其他三方账号，请重新输入"
                    }else{
                        msg
                    }
                )
            }
        }) {
            val loginResult = loginRepository.bindPhoneNum(requestBody)
            postShowTransLoadingViewEvent(false)
            // A null result hides the loading view and reports nothing else.
            loginResult?.let { loginResultInfo ->
                if (!TextUtils.isEmpty(loginResultInfo.token)) {
                    UserInfoHolder.token = loginResultInfo.token
                    ArkHttpConfig.TOKEN = loginResultInfo.token
                    getUserInfo(loginResultInfo.isNewUser)
                } else {
                    //登录失败
                    postShowToastViewEvent("登录失败")
                    LoginApplication.loginFailure()

                }
            }
        }
    }

    /**
     * 修改手机号
     */
    fun modifyPhoneNum(smsCode: String, phone: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { postShowToastViewEvent(it) }
        }) {
            // The response is not read; success is shown only because no error reached the
            // callback.
            loginRepository.modifyPhoneNum(smsCode, phone)
            postShowTransLoadingViewEvent(false)
            onModifyPhoneNumSuccess.value = true
        }
    }


    /**
     * 获取用户信息
     */
    fun getUserInfo(isNewUser: Boolean = false) {
        // Both outcomes call loginSuccess: the error path passes false as the fourth flag and no
        // phone, and the success path saves the user first and passes true with its phone.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let {
                postShowToastViewEvent(it)
            }

            LoginApplication.loginSuccess(
                LoginSuccessInfo(
                    isNewUser,
                    loginType, true, false, thirdLoginType.value!!
                )
            )
        }) {
            val userInfo = loginRepository.getUserInfo()
            postShowTransLoadingViewEvent(false)
            // A null userInfo leaves loginSuccess uncalled.
            userInfo?.let {
                UserInfoHolder.saveInfoToLocal(it)
                onUserInfoSuccess.value = true
                LoginApplication.loginSuccess(
                    LoginSuccessInfo(
                        isNewUser,
                        loginType, true, true, thirdLoginType.value!!, it.phone
                    )

                )
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getVerificationCode(
        type: String,
        phone: String,
        isSafety: Boolean = false,
        isGoVerificationCode: Boolean = true
    ) {
        //缓存键：类型-手机号
        val key = "$type-$phone"
        //当前时间
        val currentTime = System.currentTimeMillis()
        //下次可以发送的时间
        val nextSendTime = (errorTimeMap[key] ?: 0L) + ERROR_INTERVAL
        //得到还有多少时间可以获取验证码
        val overTime = nextSendTime - currentTime
        // Example: a rejection at 1 000 000 ms and a retry at 1 030 500 give nextSendTime 1 060
        // 000 and overTime 29 500, so the toast says (29 500 + 999) / 1000 = 30 s, rounding up. An
        // unknown key starts from 0, so overTime is negative and the request goes ahead.
        if (overTime > 0) {//如果大于0，则还没到获取验证码的时候
            postShowToastViewEvent("验证码发送过于频繁，请 ${((overTime + 999) / 1000).toInt()}s 后重试")
            return

        } else {
            // verificationCodeType holds the key of the last successful send, so a repeat for the
            // same type and phone skips the network call.
            if (key == verificationCodeType.value) {
                onGoVerificationCode.value = true
            } else {
                postShowTransLoadingViewEvent(true)
                launchUI({ code, msg ->
                    postShowTransLoadingViewEvent(false)
                    msg?.let {
                        postShowToastViewEvent(msg)
                    }
                    // Clearing the stored key makes the next attempt for this key send a new code.
                    verificationCodeType.value = ""
                    // Only this code starts the cooldown; other errors can be retried at once.
                    if (code == 110021) {
                        errorTimeMap[key] = System.currentTimeMillis()
                    }
                }) {
                    loginRepository.getVerificationCode(type, phone, isSafety)
                    postShowTransLoadingViewEvent(false)
                    // Posts isGoVerificationCode itself, so callers that pass false get false on
                    // success.
                    onGetVerificationCodeSuccess.value = isGoVerificationCode
                    verificationCodeType.value = key
                    // A successful send clears any cooldown left for this key.
                    errorTimeMap.remove(key)
                }
            }
        }
    }

    /**
     * 校验验证码
     */
    fun checkVerificationCode(smsCode: String, phoneNum: String, smsType: String) {
        // On success only the flag is set; the checked code is not stored here.
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { postShowToastViewEvent(it) }
        }) {
            loginRepository.checkVerificationCode(smsCode, phoneNum, smsType)
            postShowTransLoadingViewEvent(false)
            onCheckVerificationCodeSuccess.value = true
        }
    }


    /**
     * 忘记密码后 直接重置密码
     */
    fun forgetResetPsw(requestBody: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let {  postShowToastViewEvent(it) }
        }) {
            loginRepository.resetPsw(requestBody)
            postShowTransLoadingViewEvent(false)
            onResetPswSuccess.value = true
            // Runs after the flag is set, and only when resetPsw raised no error.
            LoginApplication.resetPswSuccess()
        }
    }

    /**
     * 校验成功后，重置密码
     */
    fun modifyResetPsw(smsCode: String, psw: String) {
        postShowTransLoadingViewEvent(true)
        launchUI({ code, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { postShowToastViewEvent(it) }
        }) {
            loginRepository.modifyResetPsw(smsCode, psw)
            postShowTransLoadingViewEvent(false)
            onModifyPswSuccess.value = true
            // Runs only when modifyResetPsw raised no error, after the screen flag is set.
            LoginApplication.onModifyPswSuccess()
        }
    }

}
