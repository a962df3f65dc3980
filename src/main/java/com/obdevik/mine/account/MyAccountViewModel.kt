/*
 * Fetches the account balance and pages of balance detail records from MineRepository and
 * publishes them through paired mutable and read-only LiveData for the UI to observe. Page 0
 * results go to the refresh stream and later pages to the load-more stream. The page count from
 * each successful response is stored in totalPageNum, which loadMoreData checks before requesting.
 * On failure or an empty response, the default page flag is set to whether the request was a first
 * load.
 */
package com.obdevik.mine.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.model.AccountBalanceDetailInfo

class MyAccountViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    val mineRepository by lazy { MineRepository() }

    val onAccountBalanceSuccess = MutableLiveData<Double>()
    val onAccountBalanceSuccessLiveData: LiveData<Double> = onAccountBalanceSuccess

    val onShowDefaultPage = MutableLiveData<Boolean>()
    val onShowDefaultPageLiveData: LiveData<Boolean> = onShowDefaultPage

    val noLoadMoreData = MutableLiveData<Boolean>()
    val noLoadMoreDataLiveData: LiveData<Boolean> = noLoadMoreData

    val onRefreshSuccess = MutableLiveData<List<AccountBalanceDetailInfo>>()
    val onRefreshSuccessLiveData: LiveData<List<AccountBalanceDetailInfo>> = onRefreshSuccess
    val onLoadMoreSuccess = MutableLiveData<List<AccountBalanceDetailInfo>>()
    val onLoadMoreSuccessLiveData: LiveData<List<AccountBalanceDetailInfo>> = onLoadMoreSuccess

    //累计页数
    private var totalPageNum = 1

    /**
     * 获取我的账户余额
     */
    fun getAccountBalance() {
        // The loading view is shown before the request and hidden on both the error and the
        // success path.
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                ArkToastUtils.showToast(msg)
            }
        }) {
            val info = mineRepository.getAccountBalance()
            postShowTransLoadingViewEvent(false)
            // A null balance hides the loader but emits nothing, so observers are not notified.
            info?.let { onAccountBalanceSuccess.value = info }
        }
    }

    /**
     * 加载首页数据
     */
    fun loadFirstData(pageNum: Int, pageSize: Int) {
        loadMsgList(pageNum, pageSize, true)
    }

    /**
     * 刷新 列表数据
     */
    fun refreshData(pageNum: Int, pageSize: Int) {
        loadMsgList(pageNum, pageSize)
    }

    /**
     * 加载更多 列表数据
     */
    fun loadMoreData(pageNum: Int, pageSize: Int) {
        // If the last response had 3 pages, pageNum 3 only sets noLoadMoreData while pageNum 2
        // still requests; before any response the limit is 1, so only pageNum 0 passes.
        if (pageNum >= totalPageNum) {
            noLoadMoreData.value = true
            return
        }
        loadMsgList(pageNum, pageSize)
    }

    /**
     * 加载列表 数据
     * pageNum <0 && pageSize < 0 判断是否是空数据
     */
    private fun loadMsgList(pageNum: Int, pageSize: Int, isFirstLoad: Boolean = false) {
        // When both values are negative, no request is made; the default page appears only for a
        // first load, while refresh and load-more only get the toast.
        if (pageNum < 0 && pageSize < 0) {
            onShowDefaultPage.value = isFirstLoad
            postShowToastViewEvent("暂无数据")
            return
        }
        launchUI({ _, msg ->
            if (msg != null) {
                onShowDefaultPage.value = isFirstLoad
                ArkToastUtils.showToast(msg)
            }
        }) {
            val list = mineRepository.getAccountBalanceDetailList(pageNum)
            // A zero total is handled like a null response, so an empty page never replaces the
            // shown list.
            if (list != null && list.total > 0) {
                //刷新
                if (pageNum == 0) {
                    onRefreshSuccess.value = list.data

                } else {
                    //加载更多
                    onLoadMoreSuccess.value = list.data
                }
                // The page count is overwritten after every successful response, so later
                // loadMoreData checks use the latest value.
                totalPageNum = list.pages
            } else {
                onShowDefaultPage.value = isFirstLoad
                postShowToastViewEvent("暂无新数据")

            }
        }
    }
}
