/*
 * Shows the account balance and a paged purchase history list. onCreate requests the balance, sets
 * up the list and starts a refresh, and ViewModel results come back through the LiveData observed
 * in initViewObservable. A successful refresh replaces the list and resets pageNum to 0. Each
 * successful load-more appends rows and increments pageNum, so the next request asks for pageNum +
 * 1. The default-page signal hides the list in favour of the empty text, and the no-more-data
 * signal stops further load-more until a refresh succeeds.
 */
package com.obdevik.mine.account

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.utils.DensityUtils
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityMyAccountBinding
import com.obdevik.mine.model.AccountBalanceDetailInfo
import com.ixnotix.commonui.recyclerview.EasyDecoration
import java.text.DecimalFormat

/**
 * 我的账户
 */
class MyAccountActivity : BaseMvvmDataBindingActivity<ActivityMyAccountBinding, MyAccountViewModel>() {
    private var purchaseHistoryAdapter: PurchaseHistoryAdapter? = null
    /**
     * Index of the last page shown; page 0 is the first page and comes from a refresh.
     */
    private var pageNum: Int = 0 //当前加载的页码
    private var pageSize: Int = 20 //设置每页数据大小

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleBar.setOnTitleBarClickListener(this)
        // The balance is fetched once here; pull-to-refresh reloads only the history list.
        mViewModel.getAccountBalance()
        initRecyclerView()
        // Starts the first page load through the refresh listener set in initRecyclerView, which
        // must already be registered.
        mBinding.rvRefreshLayout.autoRefresh()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_my_account
    }

    override fun initViewObservable() {
        observe(this, mViewModel.onAccountBalanceSuccessLiveData, this::onAccountBalanceSuccess)
        observe(this, mViewModel.onShowDefaultPageLiveData, this::showDefaultPage)
        observe(this, mViewModel.noLoadMoreDataLiveData, this::noLoadMoreData)
        observe(this, mViewModel.onRefreshSuccessLiveData, this::onRefreshSuccess)
        observe(this, mViewModel.onLoadMoreSuccessLiveData, this::onLoadMoreSuccess)
    }

    override fun onBindViewModel(): Class<MyAccountViewModel> {
        return MyAccountViewModel::class.java
    }

    override fun initData() {
    }

    //下拉刷新监听和加载更多监听函数
    private fun initRecyclerView() {
        mBinding.rvPurchaseHistoryList.run {
            this.layoutManager = LinearLayoutManager(this@MyAccountActivity)
            this.addItemDecoration(
                EasyDecoration(
                    DensityUtils.dp2px(
                        this@MyAccountActivity, 1f
                    ), 0,
                    ContextCompat.getColor(
                        this@MyAccountActivity,
                        R.color.new_divider_line_color
                    )
                )
            )
            purchaseHistoryAdapter = PurchaseHistoryAdapter().also { adapter ->
                this.setAdapter(adapter)
            }
        }

        mBinding.rvRefreshLayout.run {
            setOnRefreshListener {
                mViewModel.refreshData(0, pageSize)
            }
            setOnLoadMoreListener {
                // For example, after a refresh and two successful load-mores pageNum is 2, so this
                // requests page 3.
                mViewModel.loadMoreData(pageNum + 1, pageSize)
            }
        }
    }

    /**
     * 账户余额获取成功
     */
    fun onAccountBalanceSuccess(balance: Double) {
        // "0.00" always shows two decimals with no grouping, e.g. 12.5 becomes "12.50" and 1234.5
        // becomes "1234.50".
        mBinding.tvBalance.text = DecimalFormat("0.00").format(balance)
    }

    /**
     * 下拉刷新数据成功
     */
    fun onRefreshSuccess(result: List<AccountBalanceDetailInfo>) {
        mBinding.rvRefreshLayout.finishRefresh(1000)
        purchaseHistoryAdapter?.setNewData(result)
        mBinding.rvPurchaseHistoryList.scrollToPosition(0)
        // Back on page 0, so the next load-more requests page 1 instead of continuing from the old
        // list.
        pageNum = 0
        //刷新成功后，开启上拉加载更多
        mBinding.rvRefreshLayout.setNoMoreData(false)
        mBinding.rvRefreshLayout.finishLoadMore(0, true, false)
    }

    /**
     * 加载更多数据成功
     */
    fun onLoadMoreSuccess(result: List<AccountBalanceDetailInfo>) {
        mBinding.rvRefreshLayout.finishLoadMore(1000)
        purchaseHistoryAdapter?.addData(result)
        // Incremented only on success, so a failed load-more asks for the same page again next
        // time.
        pageNum++
        mBinding.tvEmptyPage.visibility = View.GONE
    }

    /**
     * 显示默认页面
     */
    fun showDefaultPage(show: Boolean) {
        // Stops any running refresh indicator at once before the list is hidden.
        mBinding.rvRefreshLayout.finishRefresh(0)
        mBinding.rvRefreshLayout.visibility = View.GONE
        mBinding.tvEmptyPage.visibility = View.VISIBLE
    }

    /**
     * 没有更多数据了
     */
    fun noLoadMoreData(show: Boolean) {
        mBinding.rvRefreshLayout.finishLoadMore(0)
        // Load-more stays off from here until onRefreshSuccess clears the no-more-data state.
        mBinding.rvRefreshLayout.finishLoadMoreWithNoMoreData() //加载到头了
        showToast("没有更多数据了！")
    }
}
