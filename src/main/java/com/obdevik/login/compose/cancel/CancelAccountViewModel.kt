/*
 * Submits account cancellation through the repository and exposes the result as read-only
 * LiveData. It also offers a customer service phone number read from stored preferences, falling
 * back to the default AppConfig phone.
 */
package com.obdevik.login.compose.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.AppConfig
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.login.api.CancelAccountRepository

/**
 * 描述：注销账户
 */
class CancelAccountViewModel : BaseViewModel() {

    /**
     * The repository is created lazily, on first cancellation.
     */
    val cancelAccountRepository by lazy { CancelAccountRepository() }

    private val _onCancelAccountSuccess = MutableLiveData<Boolean>()

    val onCancelAccountSuccessLiveData: LiveData<Boolean>
        get() = _onCancelAccountSuccess

    /**
     * 获取客服电话
     */
    val customerServicePhoneNumber = MutableLiveData(
        SpAppUtils.getString(
            "APP_CONFIG_PHONE",
            AppConfig().phone
        )
    )

    /**
     * 提交注销
     */
    fun cancelAccount() {
        postShowTransLoadingViewEvent(true)
        launchUI(
            {
                // The error handler ignores its first argument, hides the loading view, and shows
                // a toast only when a message is present.
                _, msg ->
                postShowTransLoadingViewEvent(false)
                msg?.let { postShowToastViewEvent(it) }
            }
        ) {
            postShowTransLoadingViewEvent(false)
            cancelAccountRepository.cancelAccount()
            // True is published only after cancelAccount returns without throwing.
            _onCancelAccountSuccess.value = true
        }
    }

}
