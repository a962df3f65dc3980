/*
 * Callbacks a view implements to learn whether an account cancel request succeeded or failed.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView

interface IAccountCancelView : IBaseView {

    fun onAccountCancelSuccess()

    fun onFailure(errorMsg: String)

}
