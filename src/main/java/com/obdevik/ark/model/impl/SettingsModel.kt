/*
 * Backs a settings screen with these actions: logout, cache size, third-party login status,
 * binding and unbinding, and a url upload. Each network method shows loading, takes
 * NetworkCommonApi from ArkNetWorkManager and applies RxUtils.applySchedulers. It then subscribes
 * a BaseArkObserver registered with compositeDisposable, which hides loading and calls a success
 * callback or onFailure. logout and getThirdLoginBindStatus also check connectivity when they
 * subscribe and stop before any request is sent if NetworkUtils reports no network. getCacheSize
 * makes no request and answers at once on the calling thread.
 */
package com.obdevik.ark.model.impl

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ark.model.interf.ISettingsModel
import com.obdevik.ark.view.interf.ISettingsView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.login.ThirdLoginBindStatus
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import okhttp3.RequestBody

class SettingsModel(view: ISettingsView) : BaseModel<ISettingsView>(view), ISettingsModel<ISettingsView> {

    override fun logout() {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .logout()
            .compose(RxUtils.applySchedulers())
            .doOnSubscribe {
                // Runs at subscription time. Throwing here disposes the upstream, so the request
                // never goes out, and RxJava passes the exception down as an error that carries
                // the network message.
                if (!NetworkUtils.isConnected()) {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                    throw RuntimeException("请检查网络是否正常")
                }
            }.subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                override fun onSuccess(result: Any?) {
                    // Every callback is wrapped in view?.let, so if the view is gone nothing runs,
                    // not even hideLoadingView.
                    view?.let {
                        it.hideLoadingView()
                        it.onLogoutSuccess()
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

    /**
     * Adds up the bytes under the app's cache directory and turns the total into a display string;
     * it shows no loading indicator.
     */
    override fun getCacheSize() {
        val folderSize = FileUtils.getFolderSize(BaseApplication.getAppContext().cacheDir)
        val s = FileUtils.formatFileSize(folderSize)
        view?.onGetCacheSuccess(s)
    }

    override fun getThirdLoginBindStatus(userId: Int) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .getThirdLoginStatus(userId)
            .compose(RxUtils.applySchedulers())
            .doOnSubscribe {
                if (!NetworkUtils.isConnected()) {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                    throw RuntimeException("请检查网络是否正常")
                }
            }
            .subscribe(object : BaseArkObserver<ThirdLoginBindStatus>(compositeDisposable) {
                // A null status counts as a failure and gets a fixed message, so
                // onGetThirdLoginStatusSuccess always receives a non-null value.
                override fun onSuccess(result: ThirdLoginBindStatus?) {
                    view?.let {
                        it.hideLoadingView()
                        if (result != null) {
                            it.onGetThirdLoginStatusSuccess(result)
                        } else {
                            it.onFailure("获取数据失败")
                        }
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

    /**
     * Only a non-null true counts as success; false and null both get the same fixed failure text.
     */
    override fun unBindThirdLogin(requestBody: RequestBody) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .postUnbindThirdLogin(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                override fun onSuccess(result: Boolean?) {
                    view?.let {
                        it.hideLoadingView()
                        if (result != null && result) {
                            it.onUnbindThirdLoginSuccess()
                        } else {
                            it.onFailure("解绑失败")
                        }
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

    /**
     * Same true-only success rule as unBindThirdLogin, but it posts to bingThirdLoginOnLogin.
     */
    override fun bindThirdLogin(requestBody: RequestBody) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .bingThirdLoginOnLogin(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Boolean>(compositeDisposable) {
                override fun onSuccess(result: Boolean?) {
                    view?.let {
                        it.hideLoadingView()
                        if (result != null && result) {
                            it.onBindThirdLoginSuccess()
                        } else {
                            it.onFailure("绑定失败")
                        }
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

    /**
     * The url parameter is not sent; only requestBody goes out, and url is used only as the
     * fallback when the request fails.
     */
    override fun uploadUrl(url: String, requestBody: RequestBody) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .uploadUrl(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<String?>(compositeDisposable) {
                // A null result hides loading but calls no callback.
                override fun onSuccess(result: String?) {
                    view?.hideLoadingView()
                    result?.let {
                        view?.onUploadUrlSuccess(result)
                    }
                }

                // The view gets the same callback as on success, so it cannot tell a failed upload
                // from one that returned the same url.
                override fun onFailure(code: Int, msg: String) {
                    view?.hideLoadingView()
                    // on failure the original url is passed on unchanged
                    view?.onUploadUrlSuccess(url)
                }

            })
    }

}
