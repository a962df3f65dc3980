/*
 * Handles a Weibo icon tap: drops taps within time milliseconds of the last handled one, starts
 * Weibo login if the agreement is accepted, and otherwise shows LoginContinueDialog with
 * WeiboAgreeAndLogin.
 */
package com.obdevik.login.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.login.compose.login.ComposeLoginViewModel

class WeiboLoginClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle check, e.g. time=800 and last handled tap at 3000: a tap at 3500 gives 2700 and
        // is ignored, while a tap at 3900 gives 3100 and passes.
        if (currentTimeMillis - time >= lastClickTime.value) {
            // checkProtocol must hold a value here, since !! throws on null.
            if (viewModel.checkProtocol.value!!) {//同意状态
                onClick.weiboOnClick()
            } else {//不同意状态，进行弹窗
                val loginContinueDialog = LoginContinueDialog(
                    BaseApplication.currentActivity() as Context,
                    WeiboAgreeAndLogin(viewModel, onClick)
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
