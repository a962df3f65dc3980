/*
 * Declares the Retrofit suspend endpoints for login, SMS codes, phone binding and changes,
 * password changes and resets, account cancellation, logout, the upload URL and user info. Each
 * endpoint returns an HttpResult wrapper. Most paths come from LoginUrlConstant, while the
 * upload-URL and user-info paths are written inline. All paths are relative, so Retrofit resolves
 * them against its base URL. Calls that take a body receive a ready RequestBody, such as the JSON
 * body built in OldChangePassRepository. SMS-code calls send type, phone and code as query
 * parameters instead.
 */
package com.obdevik.login.api

import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.login.LoginResultInfo
import com.obdevik.network.bean.HttpResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LoginInterface {

    /**
     * 登录
     * */
    @POST(LoginUrlConstant.URL_POST_LOGIN)
    suspend fun login(@Body requestBody: RequestBody): HttpResult<LoginResultInfo>


    /**
     * 获取短信验证码
     * */
    @POST(LoginUrlConstant.URL_POST_VERIFICATION_CODE_LOGIN)
    suspend fun getVerificationCodeLogin(
        @Query("type") type: String, @Query("phone") phone: String
    ): HttpResult<Any>


    /**
     * 第三方登录绑定手机号
     * */
    @POST(LoginUrlConstant.URL_POST_BIND_PHONE)
    suspend fun bindPhoneNum(@Body requestBody: RequestBody): HttpResult<LoginResultInfo>


    /**
     * 获取短信验证码 （安全验证）
     * */
    @POST(LoginUrlConstant.URL_POST_VERIFICATION_CODE_SAFETY)
    suspend fun getVerificationCodeSafety(
        @Query("type") type: String, @Query("phone") phone: String
    ): HttpResult<Any>


    /**
     * 新手机号验证 （安全验证）
     * */
    @POST(LoginUrlConstant.URL_POST_CHECK_VERIFICATION_CODE)
    suspend fun checkVerificationCode(
        @Query("code") code: String,
        @Query("phone") phone: String,
        @Query("type") type: String
    ): HttpResult<Any>


    /**
     * 修改手机号
     * */
    @PUT(LoginUrlConstant.URL_PUT_MODIFY_PHONE)
    suspend fun modifyPhoneNum(
        @Query("code") code: String, @Query("phone") phone: String
    ): HttpResult<Any>


    /**
     * 修改密码
     * */
    @PUT(LoginUrlConstant.URL_PUT_MODIFY_RESET_PSW_OLD)
    suspend fun modifyResetPswOld(@Body requestBody: RequestBody): HttpResult<Any>

    /**
     * 用户注销
     */
    @PUT(LoginUrlConstant.URL_PUT_ACCOUNT_CANCELLATION)
    suspend fun cancelAccount(): HttpResult<Any>

    /**
     * 忘记密码重设
     * */
    @PUT(LoginUrlConstant.URL_PUT_FORGET_RESET_PSW)
    suspend fun resetPsw(@Body requestBody: RequestBody): HttpResult<Any>


    /**
     * 用户通过短信验证码设置密码
     */
    @PUT(LoginUrlConstant.URL_PUT_MODIFY_RESET_PSW_V2)
    suspend fun modifyResetPsw(@Body requestBody: RequestBody): HttpResult<Any>

    /**
     * 上传文件
     */
    @POST("ref/v1/oss/url")
    suspend fun uploadUrl(
        @Body requestBody: RequestBody,
    ): HttpResult<String?>

    /**
     * 退出登录
     * */
    @POST(LoginUrlConstant.URL_POST_LOGOUT)
    suspend fun logout(): HttpResult<Any>

    /**
     * 获取当前登录的用户信息
     */
    @GET("app/v1/user/info")
    suspend fun getUserInfo(): HttpResult<UserInfo>
}
