/*
 * Handles a QQ icon tap: drops taps within time milliseconds of the last handled one, starts QQ
 * login if the agreement is accepted, and otherwise shows LoginContinueDialog with
 * QqAgreeAndLogin.
 */
package com.obdevik.login.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.login.compose.login.ComposeLoginViewModel

class QqLoginClick(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle check, e.g. time=1000 and last handled tap at 5000: a tap at 5800 gives 4800
        // and is ignored, while a tap at 6000 gives 5000 and passes.
        if (currentTimeMillis - time >= lastClickTime.value) {
            // checkProtocol must hold a value here, since !! throws on null.
            if (viewModel.checkProtocol.value!!) {//同意状态
                onClick.qqOnClick()
            } else {//不同意状态，进行弹窗
                val loginContinueDialog = LoginContinueDialog(
                    BaseApplication.currentActivity() as Context,
                    QqAgreeAndLogin(viewModel, onClick)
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
