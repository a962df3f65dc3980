/*
 * Shows a paged list of mock exam answer records and opens a web answer report for a tapped
 * record. initView reads the mode and user product and registers the listeners. initData starts
 * the first refresh before it builds the adapter. Pages requested from RecordQuestionModel come
 * back through recordQuestionListLiveData to getRecordQuestionListSuccess, which appends them to
 * listMockExam, the list the adapter displays. Refresh empties that list and resets the page to 1,
 * and load-more moves on to the next page.
 */
package com.obdevik.tk.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkRecordMockExamAdapter
import com.obdevik.tk.databinding.FragmentArkTkRecordMockExamBinding
import com.obdevik.tk.model.QuestionBankAnswerInfo
import com.obdevik.tk.recordquestion.RecordQuestionModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ArkTkRecordTestMockExamFragment : BaseMvvmDataBindingFragment<FragmentArkTkRecordMockExamBinding, RecordQuestionModel>(),
    OnRefreshListener, OnLoadMoreListener {
    var mArkTkRecordMockExamAdapter: ArkTkRecordMockExamAdapter? = null
    var mModeId = 0
    var mUserProductId = 0
    var listMockExam: MutableList<MultiItemEntity> = ArrayList()
    /**
     * Unlike the mode and user product, the business line is not read from the arguments and stays
     * at the app value for every request.
     */
    var mBusinessLine = TkBusinessLineEnum.TK_BUSINESS_APP.type
    var mPageNum = 1

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_record_mock_exam
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(mView: View) {
        mModeId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID")
        mUserProductId = requireArguments().getInt("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)
        mBinding.refreshRecordMockExam.setOnRefreshListener(this)
        mBinding.refreshRecordMockExam.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // The adapter is still null here, so onRefresh skips its notify. A reply that arrives
        // before the adapter exists still lands in listMockExam, which the adapter is then built
        // from.
        onRefresh(mBinding.refreshRecordMockExam)
        mArkTkRecordMockExamAdapter = ArkTkRecordMockExamAdapter(listMockExam)
        mBinding.rcvArkTkRecordMockExam.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkRecordMockExam.adapter = mArkTkRecordMockExamAdapter
        mArkTkRecordMockExamAdapter!!.setNewData(listMockExam)
        mArkTkRecordMockExamAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Item type 2 is an answer record entry
                if (listMockExam[position].itemType == 2) {
                    val answerInfo = listMockExam[position] as QuestionBankAnswerInfo
                    // For example, id 5, businessId 9 and mode 3 give an address that ends in
                    // anserRecordId=5&examId=9&modelId=3 after NetworkConfig.HOST. The title
                    // passed to the web view is empty.
                    val fragmentUrl = NetworkConfig.HOST + String.format("mockExam/answerReport?hiddenNavigationBar=1&back=close&anserRecordId=%s&examId=%s&modelId=%s", answerInfo.id, answerInfo.businessId, mModeId)
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(requireActivity(), "", fragmentUrl)
                }
            }
        })
    }

    override fun initViewObservable() {
        observe(this, mViewModel.recordQuestionListLiveData, ::getRecordQuestionListSuccess)
    }

    fun getRecordQuestionListSuccess(data: List<MultiItemEntity>) {
        // Pages accumulate and only onRefresh clears the list, so the empty view shows only when
        // no page so far has had rows.
        listMockExam.addAll(data)
        if (listMockExam.isNotEmpty()) {
            mBinding.emptyTkRecordMockExam.visibility = View.GONE
        } else {
            mBinding.emptyTkRecordMockExam.visibility = View.VISIBLE
        }
        if (mArkTkRecordMockExamAdapter != null) {
            mArkTkRecordMockExamAdapter!!.setNewData(listMockExam)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listMockExam.clear()
        mArkTkRecordMockExamAdapter?.notifyDataSetChanged()
        mPageNum = 1
        // The fixed fifth argument is 2 here, while the exercise list passes 1.
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 2, mUserProductId)
        mBinding.refreshRecordMockExam.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so after a refresh the next load-more asks for page 2.
        // The loader closes after 1000 ms regardless of the reply.
        mPageNum++
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 2, mUserProductId)
        mBinding.refreshRecordMockExam.finishLoadMore(1000)
    }

    override fun onBindViewModel(): Class<RecordQuestionModel> {
        return RecordQuestionModel::class.java
    }
}
