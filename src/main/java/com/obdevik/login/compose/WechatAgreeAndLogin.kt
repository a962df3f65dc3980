/*
 * Marks the agreement as accepted, then starts WeChat login; WechatLoginClick passes it to
 * LoginContinueDialog.
 */
package com.obdevik.login.compose

import com.obdevik.login.compose.login.ComposeLoginViewModel

class WechatAgreeAndLogin(
    private val viewModel: ComposeLoginViewModel,
    private val onClick: ILoginOnClick
) : () -> Unit {
    override fun invoke() {
        viewModel.checkProtocol.value=true
        onClick.wechatOnClick()
    }
}
