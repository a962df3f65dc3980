/*
 * Hosts the change-password screen. It locks non-tablets to portrait, seeds the view model's
 * loginPhone from UserInfoHolder, and renders ChangePasswordNavigation with the window size class.
 * The reset-success stream and the old-password-success stream both feed one handler, which toasts
 * and closes the screen on true.
 */
package com.obdevik.login.compose.changePassWord

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder

class ChangePasswordActivity : BaseComposeActivity<ChangePassWordViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate so it is set before the base class runs.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViewObservable() {
        observe(mViewModel.onModifyPswSuccessLiveData, ::onModifyPswSuccess)
        // Either flow finishing successfully ends the screen the same way.
        observe(mViewModel.oldChangePassWordSuccessLiveData, ::onModifyPswSuccess)
    }

    /**
     * A false value does nothing, so the screen stays open.
     */
    fun onModifyPswSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("重置密码成功")
            finish()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        val wsc = calculateWindowSizeClass(this)
        ChangePasswordNavigation(mViewModel, wsc)
    }

    override fun initData() {
        mViewModel.loginPhone.value = UserInfoHolder.userInfo.phone
    }

    override fun onBindViewModel(): Class<ChangePassWordViewModel> {
        return ChangePassWordViewModel::class.java
    }
}
