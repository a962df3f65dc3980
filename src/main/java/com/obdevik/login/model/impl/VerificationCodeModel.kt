/*
 * Requests and checks SMS verification codes for a verification view. LoginModel creates one and
 * hands it the same view. Each method shows the loading view and subscribes with
 * compositeDisposable. Each then hides the loading view and reports either a success callback or
 * onFailure with the server message. Responses carry no data the code reads, so success is only a
 * signal to the view.
 */
package com.obdevik.login.model.impl

import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.login.model.interf.IVerificationCodeModel
import com.obdevik.login.view.interf.IVerificationCodeView
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

class VerificationCodeModel(view: IVerificationCodeView) : BaseModel<IVerificationCodeView>(view), IVerificationCodeModel<IVerificationCodeView> {
    override fun getVerificationCode(type: String, phone: String) {
        val iVerificationCodeView = view
        iVerificationCodeView?.showLoadingView()
        // modify-phone and modify-password codes go through the safety endpoint
        val observable = if (type == "modifyPhoneCode" ||
            type == "modifyPasswordCode"
        ){
            ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                    .getVerificationCodeSafety(type, phone)
        } else {
            // Any other type goes to the login endpoint, including case variants of the two names
            // above, because == compares strings exactly.
            ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                    .getVerificationCodeLogin(type, phone)
        }
        // Both endpoints share this one observer, so the view cannot tell from the callback which
        // endpoint answered.
        observable.compose(RxUtils.applySchedulers()).subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
            override fun onSuccess(result: Any?) {
                val iVerificationCodeView = view
                iVerificationCodeView?.hideLoadingView()
                iVerificationCodeView?.onGetVerificationCodeSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                val iVerificationCodeView = view
                iVerificationCodeView?.hideLoadingView()
                iVerificationCodeView?.onFailure(msg)
            }
        })
    }

    /**
     * Always calls the safety endpoint. It matches getVerificationCode only when type is
     * "modifyPhoneCode" or "modifyPasswordCode".
     */
    override fun getVerificationCodeSafety(type: String, phone: String) {
        val iVerificationCodeView = view
        iVerificationCodeView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .getVerificationCodeSafety(type, phone)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                    override fun onSuccess(result: Any?) {
                        val iVerificationCodeView = view
                        iVerificationCodeView?.hideLoadingView()
                        iVerificationCodeView?.onGetVerificationCodeSuccess()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        val iVerificationCodeView = view
                        iVerificationCodeView?.hideLoadingView()
                        iVerificationCodeView?.onFailure(msg)
                    }
                })
    }

    /**
     * Passes smsCode, phoneNum and smsType in that order. The result is not stored, so a later
     * step cannot check here whether the code was accepted.
     */
    override fun checkVerificationCode(smsCode: String, phoneNum: String, smsType: String) {
        val iVerificationCodeView = view
        iVerificationCodeView?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .checkVerificationCode(smsCode, phoneNum, smsType)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    val iVerificationCodeView = view
                    iVerificationCodeView?.hideLoadingView()
                    // This is the only sign that the check passed, and it goes to the view alone.
                    iVerificationCodeView?.onCheckVerificationCodeSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    val iVerificationCodeView = view
                    iVerificationCodeView?.hideLoadingView()
                    iVerificationCodeView?.onFailure(msg)
                }
            })
    }
}
