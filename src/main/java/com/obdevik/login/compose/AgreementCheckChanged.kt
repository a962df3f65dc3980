/*
 * Copies the agreement checkbox's new checked value into the view model's checkProtocol state.
 */
package com.obdevik.login.compose

import com.obdevik.login.compose.login.ComposeLoginViewModel

class AgreementCheckChanged(private val viewModel: ComposeLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.checkProtocol.value = checked
    }

}
