/*
 * Handles a WeChat icon tap: drops taps within time milliseconds of the last handled one, starts
 * WeChat login if the agreement is accepted, and otherwise shows LoginContinueDialog with
 * WechatAgreeAndLogin.
 */
package com.obdevik.login.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.login.compose.login.ComposeLoginViewModel

class WechatLoginClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle check, e.g. time=500 and last handled tap at 2000: a tap at 2300 gives 1800 and
        // is ignored, while a tap at 2600 gives 2100 and passes.
        if (currentTimeMillis - time >= lastClickTime.value) {
            // checkProtocol must hold a value here, since !! throws on null.
            if (viewModel.checkProtocol.value!!) {//同意状态
                onClick.wechatOnClick()
            } else {//不同意状态，进行弹窗
                val loginContinueDialog = LoginContinueDialog(
                    BaseApplication.currentActivity() as Context,
                    WechatAgreeAndLogin(viewModel,onClick)
                )
                WindowShowInjector.dialogShow(loginContinueDialog)
                loginContinueDialog.show()
            }
            // Set only for taps that passed the throttle, in both branches, so ignored taps never
            // extend the wait.
            lastClickTime.value = currentTimeMillis
        }
    }
}
