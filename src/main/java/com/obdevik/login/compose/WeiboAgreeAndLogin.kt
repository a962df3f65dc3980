/*
 * Marks the agreement as accepted, then starts Weibo login; WeiboLoginClick passes it to
 * LoginContinueDialog.
 */
package com.obdevik.login.compose

import com.obdevik.login.compose.login.ComposeLoginViewModel

class WeiboAgreeAndLogin(
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick
) : () -> Unit {
    override fun invoke() {
        viewModel.checkProtocol.value=true
        onClick.weiboOnClick()
    }
}
