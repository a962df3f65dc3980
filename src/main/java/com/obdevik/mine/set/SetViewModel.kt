/*
 * Backs a settings screen in which each action shows a translucent loading view, does its work and
 * then hides the view again. The work runs through launchUI, or through the login service callback
 * in the case of logout. Results go into MutableLiveData fields that the screen observes through
 * read-only LiveData getters. Network calls go through a lazily created MineRepository, and error
 * messages are shown as toasts.
 */
package com.obdevik.mine.set

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.model.ThirdLoginBindStatus

import okhttp3.RequestBody

class SetViewModel(state: SavedStateHandle) : BaseViewModel() {
    /**
     * Lazy, so the repository is only built on the first network call; logout and getCacheSize
     * never create it.
     */
    val mineRepository by lazy { MineRepository() }

    val savedStateHandle = state

    /**
     * Each mutable field is written only inside this class and exposed through the matching
     * LiveData getter below it; the same pair repeats for every result.
     */
    val logoutSuccess = MutableLiveData<Boolean>()
    val logoutSuccessLiveData: LiveData<Boolean>
        get() = logoutSuccess

    val cacheSize = MutableLiveData<String>()
    val cacheSizeLiveData: LiveData<String>
        get() = cacheSize

    val thirdLoginBindStatus = MutableLiveData<ThirdLoginBindStatus>()
    val thirdLoginBindStatusLiveData: LiveData<ThirdLoginBindStatus>
        get() = thirdLoginBindStatus

    val onUnbindThirdLoginSuccess = MutableLiveData<Boolean>()
    val onUnbindThirdLoginSuccessLiveData: LiveData<Boolean>
        get() = onUnbindThirdLoginSuccess

    val onBindThirdLoginSuccess = MutableLiveData<Boolean>()
    val onBindThirdLoginSuccessLiveData: LiveData<Boolean>
        get() = onBindThirdLoginSuccess

    val onUploadUrlSuccess = MutableLiveData<String>()
    val onUploadUrlSuccessLiveData: LiveData<String>
        get() = onUploadUrlSuccess

    fun logout() {
        postShowTransLoadingViewEvent(true)
        // The loading view is hidden inside the callback, so it stays up until logout finishes;
        // the boolean result is forwarded unchanged, including false.
        LoginServiceARouter.getService().logout {
            postShowTransLoadingViewEvent(false)
            logoutSuccess.value = it
        }
    }

    fun getCacheSize() {
        // Measured synchronously on the calling thread, and setting value requires the main
        // thread, so this must be called from the UI.
        val folderSize = FileUtils.getFolderSize(BaseApplication.appContext.cacheDir)
        val formatSize = FileUtils.formatSize(folderSize)
        cacheSize.value = formatSize
    }

    fun getThirdLoginBindStatus(userId: Int) {
        // Returns before the loading view is shown, so no indicator is left visible when offline.
        if (!NetworkUtils.isConnected()) {
            ArkToastUtils.showToast("请检查网络是否正常")
            return
        }
        postShowTransLoadingViewEvent(true)
        launchUI(error = { e, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { ArkToastUtils.showToast(msg) }
        }, block = {
            val bindStatus = mineRepository.getThirdLoginStatus(userId)
            postShowTransLoadingViewEvent(false)
            if (bindStatus != null) {
                // A null result leaves the LiveData untouched, so observers keep the previous
                // status.
                thirdLoginBindStatus.value = bindStatus
            } else {
                postShowToastViewEvent("获取数据失败")
            }
        })
    }

    fun unBindThirdLogin(requestBody: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { e, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { ArkToastUtils.showToast(msg) }
        }, block = {
            val isBind = mineRepository.postUnbindThirdLogin(requestBody)
            postShowTransLoadingViewEvent(false)
            if (isBind == true) {
                onUnbindThirdLoginSuccess.value = true
            } else {
                postShowToastViewEvent("解绑失败")
            }
        })
    }

    fun bindThirdLogin(requestBody: RequestBody) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { e, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { ArkToastUtils.showToast(msg) }
        }, block = {
            val isBind = mineRepository.bingThirdLoginOnLogin(requestBody)
            postShowTransLoadingViewEvent(false)
            if (isBind == true) {
                // Same rule as unbinding: only true is posted, and a null result shows the failure
                // toast.
                onBindThirdLoginSuccess.value = true
            } else {
                postShowToastViewEvent("绑定失败")
            }
        })
    }

    /**
     * Unlike the bind methods, observers get a value on every outcome: an error or a null server
     * result both emit the url passed in.
     */
    fun uploadUrl(url: String, requestBody: RequestBody) {
        postShowTransLoadingViewEvent(true)
        // Falls back to the given url on error or when the server returns none
        launchUI(error = { e, msg ->
            postShowTransLoadingViewEvent(false)
            msg?.let { ArkToastUtils.showToast(msg) }
            onUploadUrlSuccess.value=url
        }, block = {
            val uploadedUrl = mineRepository.uploadUrl(requestBody)
            postShowTransLoadingViewEvent(false)
            onUploadUrlSuccess.value = uploadedUrl?:url
        })
    }

    companion object {
        /**
         * These are plain vals rather than const, so Java callers read them through companion
         * getters.
         */
        val SET_TYPE_WECHAT = 1
        val SET_TYPE_QQ = 3
        val SET_TYPE_SINA = 4
    }
}
