/*
 * Loads the current user's profile from the network, saves it locally through UserInfoHolder and
 * then hands it to the view. A loading indicator is shown for the length of the request.
 */
package com.obdevik.ark.model.impl

import com.obdevik.ark.model.interf.IUserInfoModel
import com.obdevik.ark.view.interf.IUserInfoView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

class UserInfoModel(view: IUserInfoView) : BaseModel<IUserInfoView>(view), IUserInfoModel<IUserInfoView> {

    override fun getUserInfo() {
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getUserInfo()
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<UserInfo?>(compositeDisposable) {
                override fun onSuccess(result: UserInfo?) {
                    getView()?.hideLoadingView()
                    // A null result hides the loading view but is neither saved nor passed on.
                    // Saving comes before the view callback, so the local copy is already updated
                    // when the view is notified.
                    result?.let {
                        UserInfoHolder.saveInfoToLocal(it)
                        getView()?.onUserInfoSuccess(it)
                    }
                }

                // On failure the locally stored user info is left untouched.
                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

}
