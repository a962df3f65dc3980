/*
 * Sends login and verification-code requests through NetworkCommonApi, applying
 * RxUtils.applySchedulers to each stream. Both observers are built with the injected
 * CompositeDisposable. Disposing that container from its owner is therefore what ties these
 * requests to the owner's lifecycle.
 */
package com.talrivel.qh.networkImpl.login

import com.obdevik.common.bean.login.LoginResultInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.NetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

import okhttp3.RequestBody

/**
 * The caller owns the CompositeDisposable. This class only hands it to each observer and never
 * clears or disposes it.
 */
class LoginServiceImpl(private val compositeDisposable: CompositeDisposable) : LoginService {
    override fun login(requestBody: RequestBody) {

        NetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .login(requestBody).compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<LoginResultInfo>(compositeDisposable) {
                override fun onSuccess(result: LoginResultInfo?) {
                }

                // In BaseArkObserver the parameter order is status and then msg, which is the
                // reverse of BaseObserver's onFailure used in the other services.
                override fun onFailure(status: Int, msg: String) {
                }

            })
    }

    override fun getVerificationCode(type: String, phone: String) {
        NetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getVerificationCodeLogin(type, phone)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(status: Int, msg: String) {
                }

            })
    }
}
