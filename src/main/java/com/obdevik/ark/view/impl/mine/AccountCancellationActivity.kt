/*
 * Account cancellation screen built on BaseMvpActivity. createModel supplies an AccountCancelModel
 * bound to this view, and a tap on tv_cancel_account calls mModel.cancelAccount. The outcome is
 * handled by the IAccountCancelView callbacks onAccountCancelSuccess and onFailure.
 */
package com.obdevik.ark.view.impl.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.AccountCancelModel
import com.obdevik.ark.model.interf.IAccountCancelModel
import com.obdevik.ark.view.interf.IAccountCancelView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.TitleBar

/**
 * 注销账户页
 */
class AccountCancellationActivity : BaseMvpActivity<IAccountCancelView, IAccountCancelModel<IAccountCancelView>>(),
    IAccountCancelView {

    override fun createModel(): IAccountCancelModel<IAccountCancelView> {
        return AccountCancelModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setOnTitleBarClickListener(this)
        val tvCancelAccount = findViewById<TextView>(R.id.tv_cancel_account)
        tvCancelAccount.setOnClickListener(this)
        // The button is made visible only when the application reports debug mode. Otherwise it
        // keeps the visibility the layout gives it.
        if (BaseApplication.getApplication()!!.isDebug()) {
            tvCancelAccount.visibility = View.VISIBLE
        }
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            R.id.tv_cancel_account -> {
                mModel.cancelAccount()
            }
        }
    }


    /**
     * Local user info is cleared with logout before navigating to the personal page, after a
     * success toast.
     */
    override fun onAccountCancelSuccess() {
        showToast("注销帐户成功")
        UserInfoHolder.logout()
        ArouterTurn.goToPersonalPage(this)
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }
}
