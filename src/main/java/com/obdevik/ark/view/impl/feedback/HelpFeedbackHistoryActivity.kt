/*
 * Shows the user's past help-feedback submissions in a vertical list that is loaded once from the
 * network when the screen opens. onCreate sets up the status bar and title bar, then calls
 * initData. initData binds a HelpFeedbackHistoryListAdapter to the RecyclerView over the shared
 * listHelpFeedbackHistory and calls searchHistory. searchHistory either fills that list and
 * rebinds it, or shows the empty-page text; a failure also shows a toast. The request is
 * registered through mCompositeDisposable, which onDestroy clears.
 */
package com.obdevik.ark.view.impl.feedback

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.bean.feedback.HelpFeedbackHistory
import com.obdevik.common.bean.feedback.HelpFeedbackHistoryList
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.ixnotix.commonui.TitleBar
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

class HelpFeedbackHistoryActivity : BaseActivity() {

    /**
     * Stays null until initData runs, and searchHistory's callbacks dereference it with !!, so
     * initData must create it before any request is made.
     */
    var mHelpFeedbackHistoryListAdapter: HelpFeedbackHistoryListAdapter? = null
    /**
     * The same list object is given to the adapter in initData and added to in onSuccess, so the
     * activity and the adapter share one backing list.
     */
    var listHelpFeedbackHistory: MutableList<HelpFeedbackHistory> = ArrayList()
    /**
     * Handed to the observer in searchHistory so that onDestroy can dispose the request in one
     * call.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun getContentViewResId(): Int {
        return R.layout.activity_help_feedback_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        val titleBar: TitleBar = findViewById(R.id.title_bar)
        titleBar.setOnTitleBarClickListener(this)
        initData()
    }

    private fun initData() {
        mHelpFeedbackHistoryListAdapter = HelpFeedbackHistoryListAdapter(this)
        // The row click listener is empty, so tapping a history entry has no effect; only image
        // taps inside a row react.
        mHelpFeedbackHistoryListAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, v: View?, position: Int) {
            }
        }
        val rvHelpFeedbackHistory: RecyclerView = findViewById(R.id.rv_feedback_history)
        rvHelpFeedbackHistory.adapter = mHelpFeedbackHistoryListAdapter
        rvHelpFeedbackHistory.layoutManager = LinearLayoutManager(this)
        // Binds the list while it is still empty so the RecyclerView has an adapter with data
        // before the response arrives.
        mHelpFeedbackHistoryListAdapter!!.setNewData(listHelpFeedbackHistory)
        // Runs last because the success path uses the adapter created above.
        searchHistory()
    }


    /**
     *  查询历史记录
     */
    fun searchHistory() {
        // The loading view is hidden in both onSuccess and onFailure, so every outcome removes it.
        showLoadingView()
        ArkNetWorkManager
                .getInstance()
                .getService(NetworkCommonApi::class.java)
                .feedBack
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<HelpFeedbackHistoryList>(mCompositeDisposable) {

                    override fun onSuccess(result: HelpFeedbackHistoryList?) {
                        hideLoadingView()
                        Logger.i("$FEEDBACK_TAG $result")
                        // A null result, a null data field and an empty list all count as "no
                        // history" and reveal the empty-page text, for example a response with
                        // data = [].
                        if (result?.data == null || result.data.isEmpty()) {
                            val tvEmptyPage: TextView = findViewById(R.id.tv_empty_page)
                            tvEmptyPage.visibility = View.VISIBLE

                        } else {
                            val tvEmptyPage: TextView = findViewById(R.id.tv_empty_page)
                            tvEmptyPage.visibility = View.GONE
                            // The fetched entries are appended to the shared list and the list is
                            // bound again so that the adapter redraws with them.
                            listHelpFeedbackHistory.addAll(result.data)
                            mHelpFeedbackHistoryListAdapter!!.setNewData(listHelpFeedbackHistory)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        hideLoadingView()
                        ArkToastUtils.showShort(msg)
                        // On failure the empty page is shown as well as the toast, so the screen
                        // never stays blank.
                        val tvEmptyPage: TextView = findViewById(R.id.tv_empty_page)
                        tvEmptyPage.visibility = View.VISIBLE
                    }
                })
    }

    override fun onDestroy() {
        // Clears the disposables before super.onDestroy, so a request that is still running
        // delivers no callbacks to the destroyed views.
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Prefix for the log line written in onSuccess.
         */
        val FEEDBACK_TAG = "HelpFeedbackHistoryActivity:"
    }
}
