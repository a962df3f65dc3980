/*
 * Marks the agreement as accepted, then starts QQ login; QqLoginClick passes it to
 * LoginContinueDialog.
 */
package com.obdevik.login.compose

import com.obdevik.login.compose.login.ComposeLoginViewModel

class QqAgreeAndLogin(
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick
) : () -> Unit {
    override fun invoke() {
        viewModel.checkProtocol.value=true
        onClick.qqOnClick()
    }
}
