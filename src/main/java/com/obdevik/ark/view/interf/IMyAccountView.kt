/*
 * Paged list of AccountBalanceDetailInfo rows that also receives the account balance as a Double.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.bean.mine.AccountBalanceDetailInfo

interface IMyAccountView : IPageListView<AccountBalanceDetailInfo> {

    fun onAccountBalanceSuccess(balance: Double)

}
