/*
 * Runs the login-related network requests for a login view and reports each outcome to that view
 * and to LoginApplication. Password login and third-party phone binding both store the returned
 * token in UserInfoHolder, NetWorkManager and ArkHttpConfig and then call getUserInfo. getUserInfo
 * saves the profile and reports a LoginSuccessInfo built from the loginType and thirdLoginType
 * fields those two calls set earlier. Verification-code calls are passed to a
 * VerificationCodeModel that is created on first use and shares this view. The requests started
 * here show the loading view first and hide it in their callbacks, and their subscriptions go into
 * compositeDisposable.
 */
package com.obdevik.login.model.impl

import android.text.TextUtils
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.login.LoginResultInfo
import com.obdevik.common.bean.login.LoginSuccessInfo
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.RxUtils
import com.obdevik.login.LoginApplication
import com.obdevik.login.model.interf.ILoginModel
import com.obdevik.login.model.interf.IVerificationCodeModel
import com.obdevik.login.view.interf.ILoginView
import com.obdevik.login.view.interf.IVerificationCodeView
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.NetWorkManager
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.observer.BaseArkObserver
import com.orhanobut.logger.Logger
import okhttp3.RequestBody

class LoginModel(view: ILoginView) : BaseModel<ILoginView>(view), ILoginModel<ILoginView> {
    /**
     * Starts at 1. It is overwritten by login() with its argument, or set to 3 by
     * bindPhoneWithThirdLogin, and it is read only when getUserInfo builds its LoginSuccessInfo.
     */
    private var loginType = 1
    /**
     * Stays 0 until bindPhoneWithThirdLogin receives a non-null value. login() never resets it, so
     * a later password login reports the last bound value.
     */
    private var thirdLoginType = 0
    /**
     * Built once by whichever verification method runs first, registered through
     * addDelegateModelToCache, and reused by all three verification methods.
     */
    private var verificationCodeModel: IVerificationCodeModel<IVerificationCodeView>? = null
    override fun login(loginType: Int, requestBody: RequestBody) {
        // Stored before the request because getUserInfo reads it only after the token arrives, and
        // it must report this login's type.
        this.loginType = loginType
        val iLoginView = view
        iLoginView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .login(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<LoginResultInfo?>(compositeDisposable) {
                override fun onSuccess(result: LoginResultInfo?) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    // A null result only hides the loading view: neither the view's onFailure nor
                    // LoginApplication is called, and no profile request follows.
                    if (null != result) {
                        // The token is saved and handed to both HTTP stacks before the profile
                        // request is issued.
                        if (!TextUtils.isEmpty(result.token)) {
                            UserInfoHolder.token = result.token
                            NetWorkManager.setToken(UserInfoHolder.token)
                            ArkHttpConfig.TOKEN = result.token
                            // isNewUser is passed through so that the final LoginSuccessInfo
                            // carries it, whether or not the profile request succeeds.
                            getUserInfo(result.isNewUser)
                        } else {
                            Logger.e("获取token失败")
                            val iLoginView = view
                            iLoginView?.onFailure("登录失败")
                            // An empty token counts as a failed login even though the request
                            // itself succeeded.
                            LoginApplication.loginFailure()
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()

                    //手机号没有绑定账号
                    if (code == 7007) {
                        // For this code the view is sent to the bind-phone step and
                        // LoginApplication.loginFailure is not called. Every other code reports
                        // failure to both the view and LoginApplication.
                        if (null != view) {
                            view!!.onBindPhoneWithThirdLogin()
                        }
                    } else {
                        val iLoginView = view
                        iLoginView?.onFailure(msg)
                        LoginApplication.loginFailure()
                    }
                }
            })
    }

    override fun getVerificationCode(type: String, phone: String) {
        val iLoginView = view
        // With no view attached the call does nothing. The cast to IVerificationCodeView throws
        // ClassCastException if the view does not implement that interface.
        if (iLoginView != null) {
            if (null == verificationCodeModel) {
                verificationCodeModel = VerificationCodeModel(iLoginView as IVerificationCodeView)
                addDelegateModelToCache(verificationCodeModel!!)
            }
            // The delegate picks its endpoint from type. For example, "modifyPhoneCode" goes to
            // the safety endpoint and any other type goes to the login endpoint.
            verificationCodeModel!!.getVerificationCode(type, phone)
        }
    }

    override fun getVerificationCodeSafety(type: String, phone: String) {
        val iLoginView = view
        if (iLoginView != null) {
            if (null == verificationCodeModel) {
                verificationCodeModel = VerificationCodeModel(iLoginView as IVerificationCodeView)
                addDelegateModelToCache(verificationCodeModel!!)
            }
            // Unlike getVerificationCode, this always uses the safety endpoint, whatever type is.
            verificationCodeModel!!.getVerificationCodeSafety(type, phone)
        }
    }

    override fun checkVerificationCode(smsCode: String, phoneNum: String, smsType: String) {
        val iLoginView = view
        if (iLoginView != null) {
            if (null == verificationCodeModel) {
                verificationCodeModel = VerificationCodeModel(iLoginView as IVerificationCodeView)
                addDelegateModelToCache(verificationCodeModel!!)
            }
            // The arguments are passed on in the same order: smsCode, phoneNum, then smsType.
            verificationCodeModel!!.checkVerificationCode(smsCode, phoneNum, smsType)
        }
    }

    override fun bindPhoneWithThirdLogin(thirdLoginType: Int?, requestBody: RequestBody) {
        //绑定手机号成功，需要给用户分配token
        this.loginType = 3
        // A null argument keeps the previous thirdLoginType, which is 0 if it was never set.
        if (null != thirdLoginType) {
            this.thirdLoginType = thirdLoginType
        }
        val iLoginView = view
        iLoginView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .bindPhoneNum(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<LoginResultInfo?>(compositeDisposable) {
                override fun onSuccess(result: LoginResultInfo?) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    val iBindPhoneWithThirdLoginView = view
                    // The view hears onLoginSuccess before the token is checked, so with an empty
                    // token it gets onLoginSuccess and then onFailure.
                    iBindPhoneWithThirdLoginView?.onLoginSuccess()
                    if (null != result) {
                        if (!TextUtils.isEmpty(result.token)) {
                            UserInfoHolder.token = result.token
                            NetWorkManager.setToken(UserInfoHolder.token)
                            ArkHttpConfig.TOKEN = result.token
                            getUserInfo(result.isNewUser)
                        } else {
                            Logger.e("获取token失败")
                            val iLoginView2 = view
                            iLoginView2?.onFailure("登录失败")
                            LoginApplication.loginFailure()
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    // Here loginFailure is reported for every failure code, with no exception like
                    // the 7007 branch in login().
                    LoginApplication.loginFailure()
                    val iLoginView2 = view
                    // For code 7010 the server's message is replaced with fixed text. All other
                    // codes pass msg through unchanged.
                    if (code == 7010) {
                        iLoginView2?.onFailure("手机号已经绑定了其他三方账号，请重新输入")
                    } else {
                        iLoginView2?.onFailure(msg)
                    }
                }
            })
    }

    /**
     * Touches neither the token nor LoginApplication. The response body is ignored, and success is
     * reported through onModifyPhoneNumSuccess alone.
     */
    override fun modifyPhoneNum(smsCode: String, phone: String) {
        val iLoginView = view
        iLoginView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .modifyPhoneNum(smsCode, phone)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    val iModifyPhoneWithLoginView = view
                    iModifyPhoneWithLoginView?.onModifyPhoneNumSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    val iModifyPhoneWithLoginView = view
                    iModifyPhoneWithLoginView?.onFailure(msg)
                }
            })
    }

    override fun uploadUrl(url: String, requestBody: RequestBody) {
        val iMyInfoView = view
        iMyInfoView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .uploadUrl(requestBody)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<String?>(compositeDisposable) {
                    // This url is the server's response and shadows the method parameter only
                    // inside onSuccess.
                    override fun onSuccess(url: String?) {
                        view?.hideLoadingView()
                        // A null response hides the loading view and sends the view no result at
                        // all.
                        if (null != url) {
                            view?.onUploadUrlSuccess(url)
                        }
                    }

                    // on failure the original url is reported back
                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        // Here url is still the method parameter, because onFailure does not
                        // shadow it.
                        view?.onUploadUrlSuccess(url)
                    }
                })
    }

    /**
     * Called from both login flows once the token is stored. loginType and thirdLoginType are read
     * when the response arrives, so a login or bind started before then changes what is reported.
     */
    fun getUserInfo(isNewUser: Boolean = false) {
        val iLoginView = view
        iLoginView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .userInfo
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UserInfo?>(compositeDisposable) {
                override fun onSuccess(result: UserInfo?) {
                    val iLoginView = view
                    iLoginView?.hideLoadingView()
                    // A null profile only hides the loading view. LoginApplication hears nothing,
                    // even though the token is already stored.
                    if (null != result) {
                        // Saved before the view and LoginApplication are notified, so both find
                        // the new profile already stored.
                        UserInfoHolder.saveInfoToLocal(result)
                        val iLoginView = view
                        iLoginView?.onUserInfoSuccess()
                        LoginApplication.loginSuccess(
                            LoginSuccessInfo(
                                isNewUser = isNewUser,
                                loginType = loginType,
                                loginSuccess = true,
                                userInfoSuccess = true,
                                thirdLoginType = thirdLoginType,
                                phoneNum = result.phone
                            )
                        )
                    }
                }

                // Login still counts as successful here because the token is already stored.
                // userInfoSuccess = false tells LoginApplication that the profile is missing.
                override fun onFailure(code: Int, msg: String) {
                    val iLoginView = view
                    // With no view attached, nothing is reported, including to LoginApplication.
                    if (iLoginView != null) {
                        iLoginView.hideLoadingView()
                        iLoginView.onFailure(msg)
                        LoginApplication.loginSuccess(
                            LoginSuccessInfo(isNewUser = isNewUser, loginType = loginType, loginSuccess = true, userInfoSuccess = false, thirdLoginType = thirdLoginType)
                        )
                    }
                }
            })
    }

}
