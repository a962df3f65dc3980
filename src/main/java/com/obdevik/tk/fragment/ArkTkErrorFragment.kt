/*
 * Shows the counts of wrong answers (total and today) and a paged list of wrong-answer questions
 * for one module. The ids come from the fragment arguments. initView wires the list and the
 * refresh layout, then requests the statistics and page 1. The results arrive through the LiveData
 * observers set in initViewObservable, which append each page to listErrorQuestion and pass that
 * list to the adapter. Pull-to-refresh resets the page and the list, and load-more moves to the
 * next page. The EventBus subscribers either patch one item's count or trigger a full refresh, and
 * tapping a row opens single-question practice for that question.
 */
package com.obdevik.tk.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkErrorQuestionAdapter
import com.obdevik.tk.databinding.FragmentArkTkErrorBinding
import com.obdevik.tk.error.TkErrorModel
import com.obdevik.tk.event.ReferErrorCount
import com.obdevik.tk.event.RemoveQuestion
import com.obdevik.tk.model.QuestionBankErrorInfo
import com.obdevik.tk.model.QuestionBankStatistics
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkErrorFragment : BaseMvvmDataBindingFragment<FragmentArkTkErrorBinding, TkErrorModel>(), OnRefreshListener,
    OnLoadMoreListener {
    var mArkTkErrorQuestionAdapter: ArkTkErrorQuestionAdapter? = null
    var mBusinessLine: Int = 0
    var mModeId: Int = 0
    var mUserProductId: Int = 0
    var mSkuId: Int = 0
    var mProductId: Int = 0

    /**
     *     当前页码
     */
    var mPageNum: Int = 1
    /**
     * Holds every page loaded so far. The adapter is handed this list after each change, so
     * adapter positions index straight into it.
     */
    var listErrorQuestion: MutableList<QuestionBankErrorInfo> = ArrayList()

    override fun onBindLayout() = R.layout.fragment_ark_tk_error

    override fun onBindVariableId() = BR.viewModel

    override fun initView(mView: View) {
        // Bundle.getInt returns 0 for a missing key, so all five ids fall back to 0 when absent.
        mModeId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID")
        mBusinessLine = requireArguments().getInt("EXTRA_FIND_TK_BUSINESS_LINE")
        mUserProductId = requireArguments().getInt("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)

        mSkuId = requireArguments().getInt("EXTRA_FIND_TK_USER_SKU_ID", 0)
        mProductId = requireArguments().getInt("EXTRA_FIND_TK_PRODUCT_ID", 0)
        // Clicks reach onItemOnClick by two paths: the adapter's own listener and the item click
        // listener set below.
        mArkTkErrorQuestionAdapter = ArkTkErrorQuestionAdapter(object : ArkTkErrorQuestionAdapter.IArkTkErrorQuestionListener {
            override fun onErrorQuestionItem(position: Int) {
                onItemOnClick(position)
            }
        })
        mBinding.rcvArkTkErrorList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkErrorList.adapter = mArkTkErrorQuestionAdapter
        mArkTkErrorQuestionAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                onItemOnClick(position)

            }

        })
        mBinding.refreshErrorQuestion.setOnRefreshListener(this)
        mBinding.refreshErrorQuestion.setOnLoadMoreListener(this)

        // Initial load. mPageNum is still 1 here, and every page request in this class passes the
        // same questionType 3.
        mViewModel.getQuestionBankWrongStatistics(mBusinessLine, mModeId, mUserProductId)
        mViewModel.getQuestionBankQuestionBook(
            mBusinessLine,
            moduleId = mModeId.toString(),
            pageNum = mPageNum,
            questionType = 3,
            userProductId = mUserProductId
        )
    }

    fun onItemOnClick(position: Int) {
        val list = ArrayList<Int>()
        val idList = ArrayList<Int>()
        // The position must match a row of listErrorQuestion. This holds because the adapter
        // always displays this same list.
        val id = listErrorQuestion[position].id

        list.add(id)

        idList.add(listErrorQuestion[position].number)
        // The practice screen gets a one-element id list plus the same id as the starting
        // question, in the single-topic style.
        TkARouterTurn.goToTkErrorMakeQuestionActivity(
            requireContext(),
            mModeId,
            TkStyleTypeEnum.SINGLE_TOPIC.type,
            listErrorQuestion[position].businessId,
            mBusinessLine,
            listErrorQuestion[position].businessName,
            list,
            id,
            mUserProductId,
            mSkuId,
            mProductId
        )

    }

    override fun initViewObservable() {
        observe(mViewModel.errorStatisticsLiveData, ::getErrorStatisticsSuccess)
        //获取题库列表数据
        observe(mViewModel.errorQuestionsListLiveData, ::getErrorQuestionList)
    }

    fun getErrorStatisticsSuccess(result: QuestionBankStatistics) {
        mBinding.tvArkTkErrorAllNum.text = result.wrongQuestionCount.toString()
        mBinding.tvArkTkErrorTodayNum.text = result.todayWrongQuestionCount.toString()
    }

    /**
     * Appends rather than replaces, which is why onRefresh clears the list first. Visibility
     * depends on the accumulated list: an empty page 1 shows the empty view. An empty later page
     * keeps the rows visible and sets no-more-data. For example, if page 3 returns [] with 40 rows
     * loaded, the 40 rows stay and load-more stops.
     */
    fun getErrorQuestionList(errorList: List<QuestionBankErrorInfo>) {
        listErrorQuestion.addAll(errorList)
        if (listErrorQuestion.isNotEmpty()) {
            mBinding.groupError.visibility = View.VISIBLE
            mBinding.emptyTkMainError.visibility = View.GONE
        } else {
            mBinding.groupError.visibility = View.GONE
            mBinding.emptyTkMainError.visibility = View.VISIBLE
        }
        if (mPageNum > 1 && errorList.isEmpty()) {
            mBinding.refreshErrorQuestion.setNoMoreData(true)
        }
        mArkTkErrorQuestionAdapter!!.setNewData(listErrorQuestion)
    }

    override fun initData() {
    }

    override fun onBindViewModel() = TkErrorModel::class.java

    /**
     * Clears the list and the adapter before requesting page 1, so the fresh results don't stack
     * onto old rows. The statistics are reloaded too.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPageNum = 1
        listErrorQuestion.clear()
        mArkTkErrorQuestionAdapter!!.setNewData(listErrorQuestion)
        mViewModel.getQuestionBankWrongStatistics(mBusinessLine, mModeId, mUserProductId)
        mViewModel.getQuestionBankQuestionBook(
            mBusinessLine,
            moduleId = mModeId.toString(),
            pageNum = mPageNum,
            questionType = 3,
            userProductId = mUserProductId
        )
        // Stops the spinner after a fixed 1000 ms rather than when the response arrives. Clearing
        // no-more-data re-enables load-more after an earlier empty page.
        mBinding.refreshErrorQuestion.finishRefresh(1000)
        mBinding.refreshErrorQuestion.setNoMoreData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request. If the request returns nothing, the observer sets
        // no-more-data for this page.
        mPageNum++
        mViewModel.getQuestionBankQuestionBook(
            mBusinessLine,
            moduleId = mModeId.toString(),
            pageNum = mPageNum,
            questionType = 3,
            userProductId = mUserProductId
        )
        mBinding.refreshErrorQuestion.finishLoadMore(1000)
    }

    //刷新错题次数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referErrorCount: ReferErrorCount) {
        // A linear scan that keeps the last index whose id matches. If no loaded question matches,
        // nothing changes.
        var index = -1
        //获取查询的ID
        for (i in listErrorQuestion.indices) {
            val errorQuestion = listErrorQuestion[i]
            if (errorQuestion.id == referErrorCount.questionId) {
                index = i
            }
        }
        if (index != -1) {
            // The new count is written into number, which the click handler also reads. Only the
            // changed row is redrawn.
            listErrorQuestion[index].number = referErrorCount.errorCount
            mArkTkErrorQuestionAdapter?.notifyItemChanged(index)
        }
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(removeQuestion: RemoveQuestion) {

        // A removal reloads everything from page 1, including the statistics, instead of deleting
        // a single row.
        onRefresh(mBinding.refreshErrorQuestion)
    }
}
