/*
 * Declares the model contract for cancelling the user's account, bound to a view type.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IAccountCancelModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Returns nothing, so any result has to reach the caller some other way.
     */
    fun cancelAccount()
}
