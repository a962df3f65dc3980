/*
 * Paging-list model that adds fetching the account balance.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.view.IBaseView

interface IMyAccountModel<V : IBaseView> : IPagingListModel<V> {
    /**
     * Returns nothing, unlike a direct getter.
     */
    fun getAccountBalance()
}
