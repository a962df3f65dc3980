/*
 * Shows a paged list of exercise answer records and opens the answer report for a tapped record.
 * initView reads the mode, user product and business line from the arguments and then starts a
 * first refresh. Refresh and load-more both ask RecordQuestionModel for a page. The observed
 * recordQuestionListLiveData hands each page to getRecordQuestionListSuccess, which appends it to
 * listExerciseQuestion. The adapter is given that same list, so it is the single store of shown
 * rows: emptied on refresh and grown on each load.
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
import com.obdevik.tk.databinding.FragmentArkTkRecordExerciseBinding
import com.obdevik.tk.model.QuestionBankAnswerInfo
import com.obdevik.tk.recordquestion.RecordQuestionModel
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ArkTkRecordExerciseFragment : BaseMvvmDataBindingFragment<FragmentArkTkRecordExerciseBinding, RecordQuestionModel>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Stays null until initData runs, which is why onRefresh and getRecordQuestionListSuccess both
     * check it before use.
     */
    var mArkTkRecordExerciseAdapter: ArkTkRecordTestPaperAdapter? = null
    var mModeId = 0
    var mUserProductId = 0
    var mBusinessLine = 0
    var listExerciseQuestion: MutableList<MultiItemEntity> = ArrayList()
    var mPageNum = 1

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_record_exercise
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initView(mView: View) {
        // A missing key reads as 0 for all three values, the same as the explicit default given
        // for the user product.
        mModeId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID")
        mUserProductId = requireArguments().getInt("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)
        mBusinessLine = requireArguments().getInt("EXTRA_FIND_TK_BUSINESS_LINE")
        mBinding.refreshRecordExercise.setOnRefreshListener(this)
        mBinding.refreshRecordExercise.setOnLoadMoreListener(this)
        // The first page is requested here without any pull gesture, and onRefresh copes with an
        // adapter that may not exist yet.
        onRefresh(mBinding.refreshRecordExercise)
    }

    override fun initData() {
        mArkTkRecordExerciseAdapter = ArkTkRecordTestPaperAdapter(listExerciseQuestion)
        mBinding.rcvArkTkRecordExercise.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkRecordExercise.adapter = mArkTkRecordExerciseAdapter
        mArkTkRecordExerciseAdapter!!.setNewData(listExerciseQuestion)
        mArkTkRecordExerciseAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {

            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Item type 2 is an answer record entry
                if (listExerciseQuestion[position].itemType == 2) {
                    // The cast assumes every type 2 entry is a QuestionBankAnswerInfo, and entries
                    // of other types do nothing on tap.
                    val answerInfo = listExerciseQuestion[position] as QuestionBankAnswerInfo
                    TkARouterTurn.goToArkTkAnswerReportActivity(activity!!, answerInfo.id)
                }
            }
        })
    }

    override fun initViewObservable() {
        observe(this, mViewModel.recordQuestionListLiveData, ::getRecordQuestionListSuccess)
    }

    fun getRecordQuestionListSuccess(data: List<MultiItemEntity>) {
        // This appends rather than replaces, so pages pile up until onRefresh clears the list; an
        // empty page keeps the earlier rows and leaves the empty view hidden if any rows exist.
        listExerciseQuestion.addAll(data)
        if (listExerciseQuestion.isNotEmpty()) {
            mBinding.emptyTkRecordExercise.visibility = View.GONE
        } else {
            mBinding.emptyTkRecordExercise.visibility = View.VISIBLE
        }
        if (mArkTkRecordExerciseAdapter != null) {
            mArkTkRecordExerciseAdapter!!.setNewData(listExerciseQuestion)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listExerciseQuestion.clear()
        mArkTkRecordExerciseAdapter?.notifyDataSetChanged()
        mViewModel.createTimeMap.clear()
        mPageNum = 1
        // The fixed fifth argument is 1 here, while the mock exam list passes 2.
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 1, mUserProductId)
        // The loader closes after 1000 ms whatever the request's outcome, since the reply arrives
        // only through the LiveData.
        mBinding.refreshRecordExercise.finishRefresh(1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the call, so the first load-more after a refresh asks for page 2.
        mPageNum++
        mViewModel.getQuestionBankAnswerInfoList(mBusinessLine, mModeId.toString(), mPageNum, 1, mUserProductId)
        mBinding.refreshRecordExercise.finishLoadMore(1000)
    }

    override fun onBindViewModel(): Class<RecordQuestionModel> {
        return RecordQuestionModel::class.java
    }
}
