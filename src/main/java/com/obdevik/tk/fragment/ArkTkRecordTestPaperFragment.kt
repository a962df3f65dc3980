/*
 * Shows a paged list of test-paper records and opens an answer report when an answered record is
 * tapped. Pull-to-refresh clears the shared list and requests page 1, and load-more requests the
 * next page. The view model delivers each page through LiveData, and that page is appended to the
 * same list instance the adapter renders. The refresh and load-more requests use the three ids
 * read from the arguments in initView.
 */
package com.obdevik.tk.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkRecordTestPaperAdapter
import com.obdevik.tk.databinding.FragmentArkTkRecordTestPaperBinding
import com.obdevik.tk.model.QuestionBankAnswerInfo
import com.obdevik.tk.recordquestion.RecordQuestionModel
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ArkTkRecordTestPaperFragment : BaseMvvmDataBindingFragment<FragmentArkTkRecordTestPaperBinding, RecordQuestionModel>(), OnRefreshListener,
    OnLoadMoreListener {
    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_record_test_paper
    }

    override fun onBindViewModel(): Class<RecordQuestionModel> {
        return RecordQuestionModel::class.java
    }

    /**
     * Nullable because initData triggers the first refresh before the adapter is built.
     */
    var mArkTkRecordTestPaperAdapter: ArkTkRecordTestPaperAdapter? = null

    var mBusinessLine = 0

    var mModeId = 0

    var mUserProductId = 0

    //记录下来的试卷记录list
    var listTestPaperQuestion: MutableList<MultiItemEntity> = ArrayList()

    //记录分页页数
    var mPageNum = 1
    override fun initView(mView: View) {
        // Bundle.getInt returns 0 for an absent key, so all three ids default to 0.
        mModeId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID")
        mUserProductId = requireArguments().getInt("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)
        mBusinessLine = requireArguments().getInt("EXTRA_FIND_TK_BUSINESS_LINE")
        mBinding.refreshRecordTestPape.setOnRefreshListener(this)
        mBinding.refreshRecordTestPape.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // Runs before the adapter exists, so only the list clear and the request take effect; the
        // adapter's notify call is skipped by the safe call.
        onRefresh(mBinding.refreshRecordTestPape)
        mArkTkRecordTestPaperAdapter = ArkTkRecordTestPaperAdapter(listTestPaperQuestion)
        mBinding.rcvArkTkRecordTestPaper.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkRecordTestPaper.adapter = mArkTkRecordTestPaperAdapter
        // The adapter and this fragment hold the same list instance, so later additions to it are
        // what the adapter renders.
        mArkTkRecordTestPaperAdapter!!.setNewData(listTestPaperQuestion)
        mArkTkRecordTestPaperAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // item type 2 is an answered test paper record
                if (listTestPaperQuestion[position].itemType == 2) {
                    // The cast relies on every item of type 2 being a QuestionBankAnswerInfo.
                    val info = listTestPaperQuestion[position] as QuestionBankAnswerInfo
                    TkARouterTurn.goToArkTkAnswerReportActivity(activity!!, info.id)
                }
            }
        })
    }

    override fun initViewObservable() {
        observe(mViewModel.recordQuestionListLiveData, ::getRecordQuestionListSuccess)
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    fun getRecordQuestionListSuccess(data: List<MultiItemEntity>) {
        // Pages accumulate rather than replace. For example, page 1 returning 10 items and page 2
        // returning 10 items leaves 20 items. The empty view therefore appears only when nothing
        // has loaded since the last refresh.
        listTestPaperQuestion.addAll(data)
        if (listTestPaperQuestion.isNotEmpty()) {
            mBinding.emptyTkRecordTestPaper.visibility = View.GONE
        } else {
            mBinding.emptyTkRecordTestPaper.visibility = View.VISIBLE
        }
        mArkTkRecordTestPaperAdapter?.setNewData(listTestPaperQuestion)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listTestPaperQuestion.clear()
        mArkTkRecordTestPaperAdapter?.notifyDataSetChanged()
        //重置分页页数
        mPageNum = 1
        // The mode id is sent as a string.
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 2, mUserProductId)
        // Ends the refresh animation after a fixed 1000 ms delay, independent of when the data
        // arrives.
        mBinding.refreshRecordTestPape.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is advanced before the request, so the first load-more asks for page 2.
        ++mPageNum
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 2, mUserProductId)
        mBinding.refreshRecordTestPape.finishLoadMore(1000)
    }
}
