/*
 * Forwards login and account calls to LoginApiManager.api, running each through BaseRepository's
 * requestResponse inside a suspend function and returning its result as the declared type. Callers
 * build most request bodies themselves. The exception is the password change, which assembles its
 * JSON body here. Each method is one independent call, with no shared state or required order.
 */
package com.obdevik.login.api

import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.common.bean.login.LoginResultInfo
import com.obdevik.network.repository.BaseRepository
import okhttp3.RequestBody

class LoginRepository : BaseRepository() {

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): UserInfo {
        return requestResponse { LoginApiManager.api.getUserInfo() }
    }

    /**
     * 登录
     */
    suspend fun login(requestBody: RequestBody): LoginResultInfo {
        return requestResponse { LoginApiManager.api.login(requestBody) }
    }

    /**
     * 获取验证码
     * @param type string 验证码类型
     * @param phone string 手机号
     * @param isSafety 为 true 时走安全验证接口，否则走登录接口
     */
    suspend fun getVerificationCode(
        type: String,
        phone: String,
        isSafety: Boolean = false
    ): Any {
        // The flag chooses between two separate endpoints. With the default false, the login
        // endpoint is used.
        if (isSafety) {
            return requestResponse {
                LoginApiManager.api.getVerificationCodeSafety(type, phone)
            }
        }
        return requestResponse {
            LoginApiManager.api.getVerificationCodeLogin(type, phone)
        }
    }

    suspend fun resetPsw(requestBody: RequestBody): Any {
        return requestResponse { LoginApiManager.api.resetPsw(requestBody) }
    }

    suspend fun modifyResetPsw(smsCode: String, password: String): Any {
        // userId is read from UserInfoHolder when the call is made, so the body carries whichever
        // user is held at that moment.
        val body = jsonBody {
            put("code", smsCode)
            put("password", password)
            put("userId", UserInfoHolder.userInfo.id)
        }
        return requestResponse { LoginApiManager.api.modifyResetPsw(body) }
    }

    suspend fun bindPhoneNum(requestBody: RequestBody): LoginResultInfo {
        return requestResponse { LoginApiManager.api.bindPhoneNum(requestBody) }
    }

    /**
     * The arguments go to the API in the order code, phone, type, which differs from
     * getVerificationCode's type, phone order.
     */
    suspend fun checkVerificationCode(code: String, phone: String, type: String): Any {
        return requestResponse {
            LoginApiManager.api.checkVerificationCode(code, phone, type)
        }
    }

    suspend fun modifyPhoneNum(code: String, phone: String): Any {
        return requestResponse {
            LoginApiManager.api.modifyPhoneNum(code, phone)
        }
    }

    suspend fun uploadUrl(requestBody: RequestBody): String {
        return requestResponse { LoginApiManager.api.uploadUrl(requestBody) }
    }
}
