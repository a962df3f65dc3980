/*
 * Shows a paged, pull-to-refresh grid of topic courses and opens a course only when the user is
 * logged in and holds the required membership. onCreate requests page 1, and the view model's page
 * LiveData hands each result to onSelectTopicPageSuccess, which replaces or extends the shared
 * list depending on pageNum. Refresh resets pageNum to 1 and load-more raises it before
 * re-requesting. The column count follows the window width class, and event-bus login and
 * user-info messages make the adapter rebind its items.
 */
package com.quarivik.home.main.select.live

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.bean.SelectTopicCourse
import com.quarivik.home.bean.SelectTopicPage
import com.quarivik.home.databinding.ActivitySelectCourseTopicListBinding
import com.quarivik.home.main.select.live.adapter.SelectTopicAdapter
import com.quarivik.home.router.HomeARouterTurn
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.ui.OpenMemberDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description:精选课程列表活动
 */
class SelectCourseTopicListActivity :
    BaseMvvmDataBindingActivity<ActivitySelectCourseTopicListBinding, SelectCourseTopicModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based page index shared by the refresh, load-more and result handlers; it decides
     * whether a result replaces or extends the list.
     */
    var pageNum = 1
    var pageSize = 20
    var mSelectTopicAdapter: SelectTopicAdapter? = null
    /**
     * Accumulates every loaded page; the same list instance is passed back to the adapter after
     * each result.
     */
    var mSelectTopicList: MutableList<SelectTopicCourse> = ArrayList()
    override fun onBindViewModel(): Class<SelectCourseTopicModel> {
        return SelectCourseTopicModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_select_course_topic_list
    }

    override fun initData() {


    }

    override fun initViewObservable() {
        //首页免费专题
        observe(this, mViewModel.selectTopicPageLiveData) {
            onSelectTopicPageSuccess(it)
        }
    }

    /**
     * Ends both refresh and load-more animations whichever one started the request. With pages =
     * 3, loading page 3 disables load-more; a result with pages = 0 disables it on page 1.
     */
    fun onSelectTopicPageSuccess(result: SelectTopicPage) {
        hideLoadingView()
        mBinding.refreshSelectTopicList.finishLoadMore()
        mBinding.refreshSelectTopicList.finishRefresh()
        if (pageNum >= result.pages) {
            mBinding.refreshSelectTopicList.setNoMoreData(true)
        }
        // Page 1 means an initial load or a refresh, so older rows are dropped instead of
        // duplicated.
        if (pageNum == 1) {
            mSelectTopicList.clear()
            mSelectTopicList.addAll(result.data)
            mSelectTopicAdapter?.setNewData(mSelectTopicList)
        } else {
            mSelectTopicList.addAll(result.data)
            mSelectTopicAdapter?.setNewData(mSelectTopicList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is sent before the adapter exists; its result comes back through the
        // observer registered in initViewObservable.
        showLoadingView()
        mViewModel.getHomeProTrialFrontPage(pageNum, pageSize)
        mBinding.titleBarTopicList.setOnTitleBarClickListener(this)
        mBinding.refreshSelectTopicList.setOnRefreshListener(this)
        mBinding.refreshSelectTopicList.setOnLoadMoreListener(this)
        setGridLayoutManager(widthWindowSizeClass)
        mSelectTopicAdapter = SelectTopicAdapter(SelectTopicAdapter.SELECT_TOPIC_TYPE_LIST)
        mBinding.rvSelectTopicList.adapter = mSelectTopicAdapter

        mSelectTopicAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (UserInfoHolder.isUserLogin()) {
                val memberLevel = mSelectTopicAdapter!!.data[position].memberLevel
                // An empty memberLevel means no membership is required, so the course opens even
                // if the user has no membership.
                if (!UserInfoHolder.isContainsMember(memberLevel) && !TextUtils.isEmpty(memberLevel)
                ) {
                    OpenMemberDialog(
                        this@SelectCourseTopicListActivity,
                        memberLevel = UserMemberLevelEnum.HIGH_MEMBER.type
                    ).show()
                } else {
                    //前往主题详情
                    HomeARouterTurn.goToSelectCourseTopicDetailActivity(
                        BaseApplication.appContext,
                        mSelectTopicAdapter!!.data[position].id
                    )
                }
            } else {
                // This event type is one of those the LoginEventMessage handler reacts to, so the
                // list rebinds after the user returns logged in.
                LoginServiceARouter.service.goToLoginActivity(
                    this@SelectCourseTopicListActivity,
                    "login_success_return_previous"
                )
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next result clear the list, and re-enabling load-more undoes a
        // previous end-of-data state.
        pageNum = 1
        mViewModel.getHomeProTrialFrontPage(pageNum, pageSize)
        mBinding.refreshSelectTopicList.setNoMoreData(false)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so after page 1 this asks for page 2, whose rows are
        // appended.
        pageNum++
        mViewModel.getHomeProTrialFrontPage(pageNum, pageSize)
    }

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        // A new GridLayoutManager is installed each time, and the adapter is then told to rebind
        // with the new column count.
        setGridLayoutManager(widthWindowSizeClass)
        mSelectTopicAdapter?.notifyDataSetChanged()
    }

    /**
     * 设置网格布局的列
     */
    fun setGridLayoutManager(widthWindowSizeClass: WindowSize?) {
        // A null or unmatched width class keeps the default of 2 columns; MEDIUM gives 4 and
        // EXPANDED gives 6.
        var productListColumns = 2
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                productListColumns = 2
            }
            WindowSize.MEDIUM -> {
                productListColumns = 4
            }
            WindowSize.EXPANDED -> {
                productListColumns = 6
            }
            else -> {}
        }
        mBinding.rvSelectTopicList.layoutManager = GridLayoutManager(this, productListColumns)
    }


    /**
     * Runs on the main thread because it touches the adapter; it rebinds every item after a
     * user-info change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: RefUserInfo) {
        //用户信息刷新通知
        mSelectTopicAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        //登录成功时需要判断 EventType
        if (eventMessage.eventType == "login_success_return_previous" ||
            eventMessage.eventType == "logout_success" ||
            eventMessage.eventType == "login_success_mine"
        ) {
            // Only these three event types trigger a rebind; other login events are ignored here.
            mSelectTopicAdapter?.notifyDataSetChanged()
        }
    }

}
