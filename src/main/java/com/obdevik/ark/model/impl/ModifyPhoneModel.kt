package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.IModifyPhoneModel
import com.obdevik.ark.view.interf.IModifyPhoneView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

/**
 * 更换手机号: checks that a new number is bound to no account, and asks the safety endpoint for
 * the SMS code. Each request shows loading and hides it on success and on failure.
 */
class ModifyPhoneModel(view: IModifyPhoneView) : BaseModel<IModifyPhoneView>(view), IModifyPhoneModel<IModifyPhoneView> {

    override fun getVerificationCodeSafety(type: String, phone: String) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getVerificationCodeSafety(type, phone)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    view?.hideLoadingView()
                    view?.onGetVerificationCodeSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onFailure(msg)
                }
            })
    }

    /**
     * The server answers whether the number is already bound; only a free number goes on.
     */
    override fun checkPhoneBind(phone: String) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .checkPhoneBind(phone)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Boolean?>(compositeDisposable) {
                override fun onSuccess(result: Boolean?) {
                    view?.hideLoadingView()
                    if (result == true) {
                        view?.onFailure("该手机号已被其他账号绑定")
                    } else {
                        view?.onCheckBindPhoneSuccess()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onFailure(msg)
                }
            })
    }
}
