/*
 * Sends password-reset and password-change requests for a reset-password view and relays each
 * result to that view and to LoginApplication. Each method shows the loading view, subscribes with
 * compositeDisposable and hides the loading view in both callbacks. The two methods share no state
 * and can be called in any order.
 */
package com.obdevik.login.model.impl

import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.login.LoginApplication
import com.obdevik.login.model.interf.IResetPswModel
import com.obdevik.login.view.interf.IResetPswView
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import okhttp3.RequestBody

class ResetPswModel(view: IResetPswView) : BaseModel<IResetPswView>(view), IResetPswModel<IResetPswView> {
    /**
     * 忘记密码 重置密码
     */
    override fun forgetResetPsw(requestBody: RequestBody) {
        // LoginApplication is told the outcome in both callbacks, even when no view is attached.
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .resetPsw(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    view?.hideLoadingView()
                    view?.onResetPswSuccess()
                    LoginApplication.resetPswSuccess()
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    view?.onFailure(msg)
                    LoginApplication.resetPswFailure()
                }
            })
    }

    /**
     * Sends the SMS code together with the new password in one request, with no separate
     * verification step.
     */
    override fun modifyResetPsw(smsCode: String, psw: String) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .modifyResetPsw(smsCode, psw)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any?>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    val iResetPswView = view
                    // LoginApplication.onModifyPswSuccess runs only while a view is attached. A
                    // failure is shown on the view but never reported to LoginApplication.
                    if (iResetPswView != null) {
                        iResetPswView.hideLoadingView()
                        iResetPswView.onModifyPswSuccess()
                        LoginApplication.onModifyPswSuccess()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    val iResetPswView = view
                    iResetPswView?.hideLoadingView()
                    iResetPswView?.onFailure(msg)
                }
            })
    }
}
