/*
 * Asks the server to cancel the current user's account and reports the outcome to the bound view.
 * cancelAccount shows the loading view and sends the request through RxUtils.applySchedulers. On
 * success or failure it hides the loading view, then calls onAccountCancelSuccess or onFailure
 * with the server message. The view is read as nullable at each step, so a detached view receives
 * nothing.
 */
package com.obdevik.ark.model.impl

import android.annotation.SuppressLint
import com.obdevik.ark.model.interf.IAccountCancelModel
import com.obdevik.ark.view.interf.IAccountCancelView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

class AccountCancelModel(view: IAccountCancelView) : BaseModel<IAccountCancelView>(view), IAccountCancelModel<IAccountCancelView> {
    @SuppressLint("CheckResult")
    override fun cancelAccount() {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .cancelAccount()
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                // The response body is ignored, so any successful response counts as a cancelled
                // account.
                override fun onSuccess(result: Any?) {
                    view?.let {
                        it.hideLoadingView()
                        it.onAccountCancelSuccess()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    view?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })
    }
}
