/*
 * Hosts the account cancellation screen and renders CancelAccountPage with the current window size
 * class and the view model. When the view model reports success, it toasts, clears the stored user
 * and routes to the personal page.
 */
package com.obdevik.login.compose.cancel

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.MainServiceARouter

/**
 * 描述：账号注销
 */
class CancelAccountActivity : BaseComposeActivity<CancelAccountViewModel>() {

    override fun onBindViewModel(): Class<CancelAccountViewModel> = CancelAccountViewModel::class.java

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets keep free rotation; other devices are locked to portrait before the base
        // onCreate runs.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViewObservable() {
        // The observer is registered in initViewObservable, and each emitted value goes to
        // onAccountCancelSuccess.
        observe(mViewModel.onCancelAccountSuccessLiveData, ::onAccountCancelSuccess)
    }

    /**
     * 注销账户成功之后的回调
     */
    fun onAccountCancelSuccess(isSuccess: Boolean) {
        // A false value is ignored, so the screen stays open.
        if (isSuccess) {
            showToast("注销帐户成功")
            // The local user is logged out before navigating, so the personal page opens without
            // the cancelled account.
            UserInfoHolder.logout()
            MainServiceARouter.service.goToPersonalPage(this)
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        CancelAccountPage(
            windowSizeClass = calculateWindowSizeClass(this),
            viewModel = mViewModel
        )
    }

}
