/*
 * Shows a paged, searchable list of test papers for one question-bank tab inside a pull-to-refresh
 * layout. The module id and tab info come from the fragment arguments. A refresh clears the shared
 * list and resets the page to 1, and a load-more moves to the next page; both ask the view model
 * for that page. The LiveData result is appended by getQuestionBankPaperYearSuccess, and each
 * change to mListRealQuestion is followed by an adapter notify. If the tab is paid and not yet
 * bought, a buy panel replaces the list. A ReferTestPaper event raises the counters of the
 * matching paper in place.
 */
package com.obdevik.tk.realquestion

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.keyboard.hideKeyboard
import com.obdevik.network.cookie.GlobalConfig
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkRealQuestionAdapter
import com.obdevik.tk.databinding.FragmentArkRealQuestionBinding
import com.obdevik.tk.event.ReferTestPaper
import com.obdevik.tk.model.QuestionBankHomeTabInfo
import com.obdevik.tk.model.QuestionBankPaperYear
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealQuestionListFragment : BaseMvvmDataBindingFragment<FragmentArkRealQuestionBinding, RealQuestionModel>(), OnRefreshListener, OnLoadMoreListener {

    //tab详情id
    var mTabId : Int = 0
    //模块id
    var mModeId : Int = 0
    //tab的info
    var mQuestionBankHomeTabInfo : QuestionBankHomeTabInfo? = null
    //试卷列表
    var mListRealQuestion : MutableList<QuestionBankPaperYear> = mutableListOf()
    /**
     * Page sent with the next request. onRefresh resets it to 1, and onLoadMore adds 1 before it
     * asks.
     */
    var mPageNum : Int = 1
    //搜索的名字
    var mSearchName : String = ""
    /**
     * Stays null until initView creates it, so calls made earlier use ?. and are skipped.
     */
    var mArkTkRealQuestionAdapter : ArkTkRealQuestionAdapter? = null

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_real_question
    }

    override fun initView(mView: View) {
        //需要拿到父组件传过来的模块id和tab的info
        mModeId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID", 0)
        // The cast throws if the argument is missing or of another type, so the parent must always
        // pass it.
        val findInfo = requireArguments().getSerializable("EXTRA_FIND_TK_REAL_QUESTION") as QuestionBankHomeTabInfo
        mQuestionBankHomeTabInfo = findInfo
        mTabId = findInfo.id
        // The first load runs here, before the adapter exists and with mSearchName still empty, so
        // this request is unfiltered.
        onRefresh(mBinding.refreshRealQuestion)
        mBinding.etRealQuestionSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            //输入框的内容变化的监听
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
                if (TextUtils.isEmpty(mBinding.etRealQuestionSearch.text.toString())) {
                    mBinding.imgRealQuestionSearchClear.visibility = View.INVISIBLE
                } else {
                    mBinding.imgRealQuestionSearchClear.visibility = View.VISIBLE
                }
            }
        })
        //清除搜索的内容
        mBinding.imgRealQuestionSearchClear.clickWithTrigger {
            mBinding.etRealQuestionSearch.setText("")
            // This reads back the text just cleared, so the refresh below asks for the unfiltered
            // list.
            mSearchName = mBinding.etRealQuestionSearch.text.toString()
            onRefresh(mBinding.refreshRealQuestion)
        }
        //输入框的搜索
        mBinding.etRealQuestionSearch.setOnEditorActionListener { _, _, _ ->
            mSearchName = mBinding.etRealQuestionSearch.text.toString()
            onRefresh(mBinding.refreshRealQuestion)
            mBinding.etRealQuestionSearch.hideKeyboard()
            true
        }
        mQuestionBankHomeTabInfo?.let { info ->
            if (info.needPay == 1 && !info.userPay) {
                mBinding.clRealQuestionBuy.visibility = View.VISIBLE
                mBinding.groupRealQuestion.visibility = View.GONE
            } else {
                mBinding.clRealQuestionBuy.visibility = View.GONE
                mBinding.groupRealQuestion.visibility = View.VISIBLE
            }
            mBinding.tvRealQuestionBuy.clickWithTrigger {
                var productListString = ""
                // This joins the product ids with commas and adds no trailing one. For example,
                // ids 3 and 7 give "3,7", and an empty list gives an empty string.
                for (i in info.tabProductVOList.indices) {
                    productListString = if (i == info.tabProductVOList.size - 1) {
                        productListString + info.tabProductVOList[i].productId
                    } else {
                        productListString + info.tabProductVOList[i].productId + ","
                    }
                }
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(requireContext(), "",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "productList-from-bank?type=1&productId=" + productListString)
            }
        }
        mArkTkRealQuestionAdapter = ArkTkRealQuestionAdapter()
        mBinding.rcvRealQuestionList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvRealQuestionList.adapter = mArkTkRealQuestionAdapter
        // The adapter shows the same list that this fragment changes, which is why a notify
        // follows each change.
        mArkTkRealQuestionAdapter!!.setNewData(mListRealQuestion)
        mArkTkRealQuestionAdapter!!.setOnItemClickListener(object :
            OnNoDoubleClickListener() {
            // position indexes mListRealQuestion directly, which holds only because the adapter
            // was given that list.
            override fun onNoDoubleClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                //跳转到做题界面
                TkARouterTurn.goToTkMakeQuestionActivity(requireActivity(),
                    mModeId, TkStyleTypeEnum.TEST_PAPER.type, mTabId,
                    mListRealQuestion[position].paperId, mListRealQuestion[position].id,
                    TkBusinessLineEnum.TK_BUSINESS_MAIN.type, mListRealQuestion[position].name)
            }
        })
        mBinding.refreshRealQuestion.setOnRefreshListener(this)
        mBinding.refreshRealQuestion.setOnLoadMoreListener(this)
    }

    override fun initViewObservable() {
        observe(this, mViewModel.tkQuestionBankPaperYearListLiveData) {
            getQuestionBankPaperYearSuccess(it)
        }
    }

    override fun initData() {

    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<RealQuestionModel> {
        return RealQuestionModel::class.java
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared before the request so that page 1 replaces the old rows rather than
        // adding to them.
        mListRealQuestion.clear()
        mArkTkRealQuestionAdapter?.notifyDataSetChanged()
        mPageNum = 1
        mViewModel.getQuestionBankPaperYearList(mModeId, mTabId, mPageNum, mSearchName)
        // The refresh animation ends after a fixed delay, whether or not the response has arrived.
        mBinding.refreshRealQuestion.finishRefresh(1000)
        // This clears the no-more-data flag that an empty page set, so load-more works again.
        mBinding.refreshRealQuestion.setNoMoreData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so a refresh at page 1 followed by a load-more
        // asks for page 2.
        mPageNum += 1
        mViewModel.getQuestionBankPaperYearList(mModeId, mTabId, mPageNum, mSearchName)
        mBinding.refreshRealQuestion.finishLoadMore(1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referTestPaper: ReferTestPaper) {
        // -1 means no row matches. A linear search keeps the first row whose id equals businessId.
        var index = -1
        //遍历数据源，找到记录的当前paper的下标
        for (i in mListRealQuestion.indices) {
            if (mListRealQuestion[i].id == referTestPaper.businessId) {
                index = i
                break
            }
        }
        if (index != -1) {
            // Both counters go up by one, and only that row is redrawn.
            mListRealQuestion[index].finishNum = mListRealQuestion[index].finishNum + 1
            mListRealQuestion[index].num = mListRealQuestion[index].num + 1
            mArkTkRealQuestionAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * 获取试卷列表成功
     */
    fun getQuestionBankPaperYearSuccess(result: List<QuestionBankPaperYear>) {
        // An empty page adds nothing, so the rows already loaded stay.
        if (result.isNotEmpty()) {
            mListRealQuestion.addAll(result)
        }
        // The empty view depends on the whole list and not on this page, so an empty later page
        // does not hide loaded rows.
        if (mListRealQuestion.isEmpty()) {
            mBinding.viewEmptyRealQuestion.visibility = View.VISIBLE
        } else {
            mBinding.viewEmptyRealQuestion.visibility = View.GONE
        }
        // The text and image of the empty state depend on whether a search term is set.
        if (TextUtils.isEmpty(mSearchName)) {
            mBinding.viewEmptyRealQuestion.setEmpytText("暂无试卷")
            mBinding.viewEmptyRealQuestion.setEmpytImage(R.mipmap.ic_ark_tk_real_question_empty)
        } else {
            mBinding.viewEmptyRealQuestion.setEmpytText("抱歉哦，没有找到你想要的内容")
            mBinding.viewEmptyRealQuestion.setEmpytImage(R.mipmap.ic_ark_tk_real_question_search_empty)
        }
        mArkTkRealQuestionAdapter?.notifyDataSetChanged()
        // An empty page stops further load-more until onRefresh clears the flag again.
        if (result.isEmpty()) {
            mBinding.refreshRealQuestion.setNoMoreData(true)
        }
    }
}
