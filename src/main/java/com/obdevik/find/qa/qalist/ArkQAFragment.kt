/*
 * Shows a paged, pull-to-refresh list of questions for one discipline: the selected questions when
 * mType is 1, otherwise the logged-in user's own questions. initView reads the fragment arguments,
 * builds the adapter and loads page 1 through reLoadData, which picks the view-model request by
 * mType. Both list LiveData feed getArkQAListSuccess, which reads mPageIndex to decide whether to
 * replace the list or append to it, so mPageIndex must be set before each request. A cancel from
 * the adapter goes to the view model, and on success the list reloads from page 1.
 */
package com.obdevik.find.qa.qalist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.find.adapter.ArkQAListAdapter
import com.obdevik.find.model.ArkQAListBean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentArkQaBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * 方舟问答(我的提问和已精选提问)
 */
class ArkQAFragment :
    BaseMvvmDataBindingFragment<FragmentArkQaBinding, QaViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener,
    ArkQAListAdapter.QAClickCallBack {
    /**
     * Created in initView; it stays null until then, and the code there uses !! right after
     * creating it.
     */
    var mArkQAListAdapter: ArkQAListAdapter? = null

    //类型1已精选提问 其他为我的提问
    var mType: Int = 0

    //学科id
    var mDisciplineId: Int = 0

    //产品权益id
    var mUserProductId: Int = 0

    //学科名称
    var mDisciplineName: String = ""


    //页码
    var mPageIndex = 1

    //每页数量
    var mPageSize = 10


    /**
     * 是否回答的筛选条件
     */
    var isAnswer = 2

    /**
     * 查询的排序字段
     */
    var mSort = 2

    override fun onBindLayout(): Int = R.layout.fragment_ark_qa

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    /**
     * Both list sources share one handler, so whichever request the current mType issued fills the
     * same list.
     */
    override fun initViewObservable() {
        observe(
            owner = this,
            data = mViewModel.selectedQuestionListLiveData,
            onDataChanged = ::getArkQAListSuccess
        )
        observe(
            owner = this,
            data = mViewModel.userQuestionListLiveData,
            onDataChanged = ::getArkQAListSuccess
        )
        observe(
            owner = this,
            data = mViewModel.isCancelQuestionSuccessLiveData,
            onDataChanged = ::isCancelQuestionSuccess
        )
    }

    override fun initView(view: View) {
        // getInt returns 0 when a key is absent, so a missing type shows the user's own questions;
        // requireArguments throws if the fragment has no arguments.
        mType = requireArguments().getInt("extra_ark_qa_type")
        mDisciplineId = requireArguments().getInt("extra_find_list_id")
        mDisciplineName = requireArguments().getString("extra_find_list_name", "")
        mUserProductId = requireArguments().getInt("subject_times_id")
        mBinding.emptyLayout.visibility = View.GONE
        //初始化数据适配器
        mArkQAListAdapter =
            ArkQAListAdapter(
                R.layout.item_ark_qa_list,
                arrayListOf(),
                mDisciplineName,
                mType == 1
            )
        // Registers this fragment as the adapter's QAClickCallBack, which routes cancel requests
        // to chaVoidCallback.
        mArkQAListAdapter!!.setQAClickCallBack(this)
        //设置Item子项布局的点击事件
        mArkQAListAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?, position: Int
            ) {
                // The clicked item is cast to ArkQAListBean, and its id opens the detail screen;
                // activity!! throws if the fragment is detached.
                val bean = adapter.getItem(position) as ArkQAListBean
                ArkQuestionDetailSelectedActivity.startActivity(activity!!, bean.id)
            }
        })
        mBinding.rcvArkQaList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rcvArkQaList.adapter = mArkQAListAdapter
        mBinding.refreshLayout.setOnRefreshListener(this)
        mBinding.refreshLayout.setOnLoadMoreListener(this)
        // The first load uses the initial mPageIndex of 1, so its result replaces the empty
        // adapter data.
        reLoadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes getArkQAListSuccess replace the list instead of appending to
        // it.
        mPageIndex = 1
        reLoadData()
    }

    /**
     * 重新加载数据
     */
    fun reLoadData() {
        // The selected list is requested whether or not the user is logged in; only the user's own
        // list needs a login.
        if (mType == 1) {
            //已精选提问
            mViewModel.getSelectedQuestionList(mDisciplineId, mPageIndex, mPageSize)
        } else {
            //未登录时不需要请求网络
            if (UserInfoHolder.isUserLogin()) {
                mBinding.emptyLayout.visibility = View.GONE
                //我的提问
                mViewModel.getUserQuestionList(
                    mDisciplineId,
                    isAnswer,
                    mPageIndex,
                    mPageSize,
                    mSort
                )
            } else {
                // No request is sent here, so no response will end the spinners: the list is
                // cleared, the page is reset, and both refresh and load-more are finished by hand
                // while a login prompt is shown.
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.emptyLayout
                    .setBtnText("登录后查看")
                    .setEmpytText("还没有登录哦")
                    .setEmpytImage(R.mipmap.ic_empty_mycourse)
                    .setBtnVisiable(View.VISIBLE)
                    .setBtnCallback {
                        LoginServiceARouter.getService().goToLoginActivity(
                            requireActivity(),
                            "login_success_return_previous"
                        )
                    }
                mArkQAListAdapter?.setNewData(ArrayList<ArkQAListBean>())
                mPageIndex = 1
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request, so the response arrives with mPageIndex
        // above 1 and is appended, for example page 3 after page 2.
        mPageIndex++
        reLoadData()
    }

    /**
     * 取消提问回调
     */
    override fun chaVoidCallback(qaId: Int) {
        mViewModel.cancelQuestion(qaId)
    }

    /**
     * 问答列表数据加载成功
     * @param data
     */
    fun getArkQAListSuccess(data: List<ArkQAListBean>) {
        // With mPageSize 10, a response of 10 items keeps load-more enabled and 7 items marks the
        // end; an exactly full last page leads to one more request that returns fewer items.
        if (data.size < mPageSize) {
            //加载完全部数据
            mBinding.refreshLayout.setNoMoreData(true)
        } else {
            mBinding.refreshLayout.setNoMoreData(false)
        }
        // Only page 1 can show the empty state, because later pages only add to items already
        // shown.
        if (mPageIndex == 1) {
            if (data.isEmpty()) {
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.emptyLayout
                    .setBtnVisiable(View.GONE)
                    .setEmpytText("还没有提问问题哦")
                    .setEmpytImage(R.mipmap.ic_empty_order)
            } else {
                mBinding.emptyLayout.visibility = View.GONE
            }
            mArkQAListAdapter?.setNewData(data)
            mBinding.refreshLayout.finishRefresh()
        } else {
            mArkQAListAdapter?.addData(data)
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * A false result leaves the list and page unchanged.
     */
    fun isCancelQuestionSuccess(result: Boolean) {
        if (result) {
            // After a successful cancel, the list is requested again from page 1,
            // and EventBus subscribers get a my-question event.
            mPageIndex = 1
            reLoadData()
            EventBus.getDefault().post(GoQuestionListEvent(GoQuestionListEvent.MY_QUESTION_TYPE))
        }
    }

    /**
     * Loading starts from initView through reLoadData instead.
     */
    override fun initData() {}
}
