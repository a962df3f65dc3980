/*
 * Shows the account balance and a paged purchase history with pull-to-refresh and load-more.
 * onCreate requests the balance, sets up the list and then calls autoRefresh, which runs the
 * refresh listener and loads page 0. pageNum holds the last page added. A refresh success resets
 * it to 0, each load-more success adds one, and load-more asks for pageNum + 1. The model reports
 * back through onRefreshSuccess, onLoadMoreSuccess, noLoadMoreData, showDefaultPage and onFailure.
 */
package com.obdevik.ark.view.impl.mine

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.MyAccountModel
import com.obdevik.ark.model.interf.IMyAccountModel
import com.obdevik.ark.ui.adapter.PurchaseHistoryAdapter
import com.obdevik.ark.view.interf.IMyAccountView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.mine.AccountBalanceDetailInfo
import com.obdevik.common.utils.DensityUtils
import com.ixnotix.commonui.recyclerview.EasyDecoration
import kotlinx.android.synthetic.main.activity_my_account.*
import java.text.DecimalFormat

class MyAccountActivity : BaseMvpActivity<IMyAccountView,IMyAccountModel<IMyAccountView>>(),IMyAccountView {
    /**
     * Index of the last page added to the adapter.
     */
    private var pageNum = 0
    /**
     * The same size is sent with refresh and load-more requests.
     */
    private var pageSize = 20
    override fun getContentViewResId(): Int {
        return R.layout.activity_my_account
    }
    //设置适配器
    private var purchaseHistoryAdapter: PurchaseHistoryAdapter? = null
    override fun createModel(): IMyAccountModel<IMyAccountView> {
        return MyAccountModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title_bar.setOnTitleBarClickListener(this)
        mModel.getAccountBalance()
        initRecyclerView()
        // Must come after initRecyclerView, because the refresh listener that loads the first page
        // is registered there.
        rv_refresh_layout.autoRefresh()

    }

    private fun initRecyclerView() {
        rv_purchase_history_list.layoutManager = LinearLayoutManager(this)
        /**
         * 设置recyclerview分隔线
         */
        rv_purchase_history_list.addItemDecoration(EasyDecoration(DensityUtils.dp2px(this, 1.0f), 0, ContextCompat.getColor(this, R.color.new_divider_line_color)))
        purchaseHistoryAdapter = PurchaseHistoryAdapter()
        rv_purchase_history_list.adapter = purchaseHistoryAdapter
        //刷新
        rv_refresh_layout.setOnRefreshListener{
            mModel.refreshData(0, pageSize)
        }
        //加载更多
        rv_refresh_layout.setOnLoadMoreListener{
            // After a refresh pageNum is 0, so this asks for page 1; once that succeeds it is 1,
            // and the next request asks for page 2.
            mModel.loadMoreData(pageNum + 1, pageSize)
        }
    }

    override fun onAccountBalanceSuccess(balance: Double) {
        // Always shows two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
        tv_balance.text = DecimalFormat("0.00").format(balance)
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    //刷新成功
    override fun onRefreshSuccess(result: List<AccountBalanceDetailInfo>) {
        rv_refresh_layout.finishRefresh(1000)
        // Replaces the whole list, and the scroll returns to the top for the new first page.
        purchaseHistoryAdapter?.setNewData(result)
        rv_purchase_history_list.scrollToPosition(0)
        pageNum = 0
        // Clears the no-more-data state set by noLoadMoreData, so load-more works again after a
        // refresh.
        rv_refresh_layout.setNoMoreData(false)
        rv_refresh_layout.finishLoadMore(0, true,false)
    }

    //加载更多成功
    override fun onLoadMoreSuccess(result: List<AccountBalanceDetailInfo>) {
        rv_refresh_layout.finishLoadMore(1000)
        purchaseHistoryAdapter?.addData(result)
        // Only a success advances the page, so a failed load-more asks for the same page next
        // time.
        pageNum++
        tv_empty_page.visibility = View.GONE
    }

    //隐藏列表，展示空页面
    override fun showDefaultPage(show: Boolean) {
        rv_refresh_layout.finishRefresh(0)
        // The whole refresh layout is hidden and the empty-page text is shown in its place.
        rv_refresh_layout.visibility = View.GONE
        tv_empty_page.visibility = View.VISIBLE
    }

    override fun noLoadMoreData() {
        rv_refresh_layout.finishLoadMore(0)
        // Stops further load-more attempts until the next refresh success clears the flag.
        rv_refresh_layout.finishLoadMoreWithNoMoreData()
        showToast("没有更多数据了！")
    }
}
