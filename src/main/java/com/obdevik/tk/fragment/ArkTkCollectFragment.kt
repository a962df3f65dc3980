/*
 * Shows a paged, pull-to-refresh list of the questions in one collect folder, which is read from
 * the fragment arguments. initView builds the adapter, wires the refresh and load-more listeners
 * and starts the first refresh. Each request goes through the view model, and its LiveData result
 * is passed to getCollectQuestionList, which appends the page to listCollectQuestion. mPageNum is
 * shared by refresh, load more and the no-more-data check. A ReferCollect event removes the
 * matching question from the list.
 */
package com.obdevik.tk.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkErrorQuestionAdapter
import com.obdevik.tk.collect.TkCollectModel
import com.obdevik.tk.databinding.FragmentArkTkCollectBinding
import com.obdevik.tk.event.ReferCollect
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.obdevik.tk.model.QuestionBankErrorInfo
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.view.View
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 题库模块-收藏中心
 */
class ArkTkCollectFragment : BaseMvvmDataBindingFragment<FragmentArkTkCollectBinding, TkCollectModel>(), OnRefreshListener, OnLoadMoreListener {
    var mArkTkErrorQuestionAdapter: ArkTkErrorQuestionAdapter? = null
    var mQuestionBankCollectFolder: QuestionBankCollectFolder? = null
    var mTabId = 0
    /**
     * Holds every loaded page in order; the click callback indexes it by adapter position, so it
     * must stay in step with the adapter's items.
     */
    var listCollectQuestion: MutableList<QuestionBankErrorInfo> = ArrayList()
    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore increases it before each
     * request.
     */
    var mPageNum = 1

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_collect
    }

    override fun initData() {

    }

    override fun initView(mView: View) {
        // Throws if the argument is absent, and every later request depends on this folder.
        mQuestionBankCollectFolder = requireArguments().getSerializable("EXTRA_FIND_TK_QUESTION_BANK_COLLECT_FOLDER") as QuestionBankCollectFolder
        mArkTkErrorQuestionAdapter = ArkTkErrorQuestionAdapter(object : ArkTkErrorQuestionAdapter.IArkTkErrorQuestionListener {
            override fun onErrorQuestionItem(position: Int) {
                val data = listCollectQuestion[position]
                // A one-element list holding the clicked question's id, so the question screen
                // opens on that single question.
                val questionIds = ArrayList<Int>()
                questionIds.add(data.id)
                TkARouterTurn.goToTkSingleQuestionActivity(requireContext(), mQuestionBankCollectFolder!!.modeId, mTabId, TkStyleTypeEnum.SINGLE_TOPIC.type, data.id,
                        mQuestionBankCollectFolder!!.businessLine, "", questionIds, 1, mQuestionBankCollectFolder!!.productId)
            }
        }, ArkTkErrorQuestionAdapter.COLLECT)
        mBinding.rcvArkTkCollectList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkCollectList.adapter = mArkTkErrorQuestionAdapter
        mBinding.refreshCollectQuestion.setOnRefreshListener(this)
        mBinding.refreshCollectQuestion.setOnLoadMoreListener(this)
        // Loads page 1 at once through the same path a pull-to-refresh takes.
        onRefresh(mBinding.refreshCollectQuestion)
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        observe(this, mViewModel.collectInfoListLiveData, this::getCollectQuestionList)
    }

    /**
     * 收藏题目列表
     */
    fun getCollectQuestionList(collectList: List<QuestionBankErrorInfo>) {
        // Appends rather than replaces, so a page 1 of 10 items followed by a page 2 of 10 items
        // gives 20 rows; onRefresh must clear the list first.
        listCollectQuestion.addAll(collectList)
        if (listCollectQuestion.isNotEmpty()) {
            mBinding.emptyTkMainCollect.visibility = View.GONE
        } else {
            mBinding.emptyTkMainCollect.visibility = View.VISIBLE
        }
        // Loading stops only when a page after the first comes back empty; an empty first page
        // shows the empty view but leaves load more enabled.
        if (mPageNum > 1 && collectList.isEmpty()) {
            mBinding.refreshCollectQuestion.setNoMoreData(true)
        }
        mArkTkErrorQuestionAdapter!!.setNewData(listCollectQuestion)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPageNum = 1
        // Cleared before the request so that the next result starts a fresh list.
        listCollectQuestion.clear()
        mArkTkErrorQuestionAdapter?.notifyDataSetChanged()
        mViewModel.getQuestionBankCollectInfoList(mQuestionBankCollectFolder!!.businessLine, mQuestionBankCollectFolder!!.modeId.toString(), mPageNum,
                mQuestionBankCollectFolder!!.userProductId, mQuestionBankCollectFolder!!.id)
        // The indicator ends after a fixed 1000 ms delay, not when the data arrives.
        mBinding.refreshCollectQuestion.finishRefresh(1000)
        // Turns load more back on after an earlier empty page had turned it off.
        mBinding.refreshCollectQuestion.setNoMoreData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPageNum += 1
        mViewModel.getQuestionBankCollectInfoList(mQuestionBankCollectFolder!!.businessLine, mQuestionBankCollectFolder!!.modeId.toString(), mPageNum,
                mQuestionBankCollectFolder!!.userProductId, mQuestionBankCollectFolder!!.id)
        mBinding.refreshCollectQuestion.finishLoadMore(1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referCollect: ReferCollect) {
        // Ends on the last index with a matching id; if nothing matches, the list and the adapter
        // stay unchanged.
        var index = -1
        for (i in listCollectQuestion.indices) {
            if (listCollectQuestion[i].id == referCollect.questionId) {
                index = i
            }
        }
        if (index != -1) {
            listCollectQuestion.removeAt(index)
            mArkTkErrorQuestionAdapter?.notifyItemRemoved(index)
        }
    }

    override fun onBindViewModel(): Class<TkCollectModel> {
        return TkCollectModel::class.java
    }
}
