/*
 * Builds a discovery home screen inside an app bar layout: a banner carousel, a tab strip and up
 * to five section containers stacked in one scroll view. initView wires the listeners, shows a
 * loading skeleton and asks the view model for banner data and section data. The two observed
 * results hide the skeleton, fill the banner and place a child fragment per section code. The tab
 * strip and the scroll position stay in sync both ways: picking a tab scrolls to its container,
 * and scrolling selects the tab of the deepest container passed. Pull-to-refresh, the retry button
 * and re-showing the fragment all check the network again, and refresh also re-requests both data
 * sets.
 */
package com.obdevik.find.home

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.find.consult.ArkConsultFragment
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentArkFindBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.DrawableIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * 发现首页
 */
class ArkFindFragment : BaseMvvmDataBindingFragment<FragmentArkFindBinding, FindHomeViewModel>(),
    OnRefreshListener {

    /**
     * Wraps mListHomeBanner, so the adapter sees in-place changes to that list once
     * notifyDataSetChanged is called.
     */
    var mFindHomeBannerAdapter: FindHomeBannerAdapter? = null
    /**
     * Shared by the adapter and by the click and page-selected callbacks, which index into it by
     * banner position.
     */
    var mListHomeBanner: MutableList<AdvertisingContent> = mutableListOf()
    /**
     * Created and shown in initView, then hidden by whichever of the two data handlers runs first.
     */
    var mFindSkeletonScreen: SkeletonScreen? = null
    /**
     * Set only by codeToFragment for the consult code; when it is non-null, handleAllClassDateList
     * turns on load-more and sends those events to it.
     */
    var mArkConsultFragment: ArkConsultFragment? = null
    /**
     * Screen height in pixels, used as the scroll distance past which the return-to-top button is
     * shown or hidden.
     */
    var height = BaseApplication.appContext.resources.displayMetrics.heightPixels
    /**
     * Used both as a prefix of the banner tracking id and as the page argument in the tracking
     * calls.
     */
    var pageName:String = "发现"
    override fun onBindLayout(): Int = R.layout.fragment_ark_find

    override fun initView(view: View) {
        GrowingIO.getInstance().trackFragment(requireActivity(), this)
        // The skeleton covers the root layout until banner or section data arrives.
        mFindSkeletonScreen = Skeleton.bind(mBinding.clFindRoot)
            .load(R.layout.layout_skeleton_find)
            .duration(1000)
            .color(R.color.public_bg_F0F2F2)
            .angle(0)
            .show()
        //透明度渐变效果
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            let {
                // Alpha falls linearly with how far the bar has collapsed. For example, if
                // totalScrollRange minus 48dp is 200px and verticalOffset is -100, alpha is 1 -
                // 0.5 * 0.84 = 0.58; at offset 0 it is 1.
                mBinding.titleLayout.alpha =
                    1 - -verticalOffset * 1.0f / (appBarLayout.totalScrollRange - dp2Px(48f)) * 0.84f
            }
        })
        //轮播图
        mFindHomeBannerAdapter = FindHomeBannerAdapter(mListHomeBanner)
        // The data argument is ignored; the item is read from mListHomeBanner by position.
        mFindHomeBannerAdapter?.setOnBannerListener { data, position ->
            AdvertisementSkipHelper.advertisementSkip(requireContext(), mListHomeBanner[position])
            // The position is sent 1-based, so the first banner is reported as "1".
            ArkGIOUtils.adClick("${pageName}-banner",pageName,"",(position+1).toString(),
                mListHomeBanner[position].id.toString(),mListHomeBanner[position].title,"考研",AdvertisementSkipHelper.getSkipTypeStr(mListHomeBanner[position].skipType))
        }
        // Registering this fragment as lifecycle observer lets the banner follow the fragment's
        // lifecycle.
        mBinding.bannerFindHome
            .addBannerLifecycleObserver(this)
            .setAdapter(mFindHomeBannerAdapter)
            .setIndicator(
                DrawableIndicator(
                    activity,
                    R.mipmap.ic_ark_home_banner_select,
                    R.mipmap.ic_ark_home_banner_normal
                )
            )
        mBinding.bannerFindHome.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Impressions are tracked only while this fragment's view is visible, so page
                // changes while hidden are not counted. Unlike the click event, the position here
                // is sent 0-based.
                if(isViewVisible()){
                    ArkGIOUtils.adShown("${pageName}-banner",pageName,position.toString(),
                        mListHomeBanner[position].id.toString(),mListHomeBanner[position].title)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        //tab
        mBinding.tabArkFindMain.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each tab index maps to the container of the same index; indexes outside 0 to 4
                // do nothing.
                when (position) {
                    0 -> {
                        mBinding.scrollViewCourse.scrollTo(
                            0,
                            mBinding.flMainFindIndex0.top
                        )
                        // Only the first section expands the app bar again; every later section
                        // collapses it so the content gets the full height.
                        mBinding.appBarLayout.setExpanded(true, true)
                    }
                    1 -> {
                        mBinding.scrollViewCourse.scrollTo(
                            0,
                            mBinding.flMainFindIndex1.top
                        )
                        mBinding.appBarLayout.setExpanded(false, true)
                    }
                    2 -> {
                        mBinding.scrollViewCourse.scrollTo(
                            0,
                            mBinding.flMainFindIndex2.top
                        )
                        mBinding.appBarLayout.setExpanded(false, true)
                    }
                    3 -> {
                        mBinding.scrollViewCourse.scrollTo(
                            0,
                            mBinding.flMainFindIndex3.top
                        )
                        mBinding.appBarLayout.setExpanded(false, true)
                    }
                    4 -> {
                        mBinding.scrollViewCourse.scrollTo(
                            0,
                            mBinding.flMainFindIndex4.top
                        )
                        mBinding.appBarLayout.setExpanded(false, true)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        //刷新
        mBinding.swipeRefreshFind.setPrimaryColorsId(R.color.new_primary_color)
        mBinding.swipeRefreshFind.setOnRefreshListener(this)
        // Load-more stays off until handleAllClassDateList finds a consult section.
        mBinding.swipeRefreshFind.setEnableLoadMore(false)
        //返回顶部
        mBinding.imgFindReturnTop.setOnClickListener {
            // Sets the tab by hand because scrollTo alone may not land exactly on the first
            // container's top, which the scroll listener needs in order to select tab 0.
            refreshContent2NavigationFlag(0)
            mBinding.scrollViewCourse.scrollTo(0, mBinding.flMainFindIndex0.top)
            mBinding.appBarLayout.setExpanded(true, true)
        }
        //滑动监听
        mBinding.scrollViewCourse.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            //向上  返回顶部按钮出现
            if (scrollY > oldScrollY && scrollY > height) {
                mBinding.imgFindReturnTop.visibility = View.VISIBLE
            }
            //向下  返回顶部按钮消失
            if (scrollY < oldScrollY && scrollY < height) {
                mBinding.imgFindReturnTop.visibility = View.GONE
            }
            //导航栏的显示
            when {
                // Checks run from the deepest container upward, so the first match is the last
                // section whose top has been passed. With tops 0, 500 and 1200 and scrollY 800,
                // tab 1 is selected.
                scrollY > mBinding.flMainFindIndex4.top -> {
                    refreshContent2NavigationFlag(4)
                    mBinding.appBarLayout.setExpanded(false, true)
                }
                scrollY > mBinding.flMainFindIndex3.top -> {
                    refreshContent2NavigationFlag(3)
                    mBinding.appBarLayout.setExpanded(false, true)
                }
                scrollY > mBinding.flMainFindIndex2.top -> {
                    refreshContent2NavigationFlag(2)
                    mBinding.appBarLayout.setExpanded(false, true)
                }
                scrollY > mBinding.flMainFindIndex1.top -> {
                    refreshContent2NavigationFlag(1)
                    mBinding.appBarLayout.setExpanded(false, true)
                }
                // Tab 0 is picked only when scrollY equals the first container's top exactly, not
                // for positions between it and the second container.
                scrollY == mBinding.flMainFindIndex0.top -> {
                    refreshContent2NavigationFlag(0)
                    mBinding.appBarLayout.setExpanded(true, true)
                }
            }
        })

        //网络监测界面 是否显示
        showNetError()
        // Both requests start at once; their results come back through the observers in
        // initViewObservable, in any order.
        mViewModel.getFindHomeBanner()
        mViewModel.getFindConsultClassList()
    }


    /**
     *  通过位置刷新内容，导航栏
     */
    private fun refreshContent2NavigationFlag(currentTagIndex: Int) {
        // Setting currentTab moves the tab indicator.
        mBinding.tabArkFindMain.currentTab = currentTagIndex
    }

    override fun initData() {
    }

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindViewModel(): Class<FindHomeViewModel>? = FindHomeViewModel::class.java

    override fun initViewObservable() {
        // Each LiveData is paired with its handler; these handlers are the only place the skeleton
        // is hidden.
        observe(mViewModel.findBannerDateLiveData, ::handleBannerDateList)
        observe(mViewModel.findHomeDateLiveData, ::handleAllClassDateList)
    }

    /**
     * 处理轮播图数据
     */
    private fun handleBannerDateList(list: List<AdvertPopupWindowDetail>) {
        mFindSkeletonScreen?.hide()
        // An empty banner result hides the title layout along with the banner.
        if (list.isNotEmpty()) {
            mBinding.titleLayout.visibility = View.VISIBLE
            list.forEach {
                mListHomeBanner.clear()
                mListHomeBanner.addAll(it.advertisingContentWebInfoRespVOS)
                mFindHomeBannerAdapter?.notifyDataSetChanged()
            }
        } else {
            mBinding.titleLayout.visibility = View.GONE
        }
    }

    /**
     * 处理分类数据
     */
    private fun handleAllClassDateList(findHomeDate: FindHomeDate) {
        // Section data alone is enough to drop the skeleton, even if banners have not arrived.
        mFindSkeletonScreen?.hide()
        //添加tab
        mBinding.tabArkFindMain.setmTitles(findHomeDate.allClassList)
        // Codes and titles are matched by index, so allClassList must be at least as long as
        // allClassCodeList.
        findHomeDate.allClassCodeList.forEachIndexed { index, code ->
            addFragment(index, codeToFragment(code, findHomeDate.allClassList[index], findHomeDate))
        }

        //处理上拉加载更多
        if (mArkConsultFragment != null) {
            // codeToFragment runs in the loop above before this check, so a consult section in
            // this same result already makes mArkConsultFragment non-null here.
            mBinding.swipeRefreshFind.setEnableLoadMore(true)
            mBinding.swipeRefreshFind.setOnLoadMoreListener {
                mArkConsultFragment?.loadMoreData()
                // The delay argument ends the load-more animation 1000 ms later, whether or not
                // the consult fragment's load has finished.
                mBinding.swipeRefreshFind.finishLoadMore(1000)
            }
        }
    }

    /**
     *  根据 code 加载不同的 fragment
     */
    fun codeToFragment(code: String, title: String, findHomeDate: FindHomeDate): Fragment? {
        // Unknown codes return null, and addFragment then skips the transaction for that index.
        when (code) {
            FindHomeViewModel.FIND_DISCOVERY_STUDY ->
                return FindARouterTurn.goToArkFindWeChatProjectFragment(
                    requireContext(),
                    title,
                    findHomeDate.wechatProjectList
                )
            FindHomeViewModel.FIND_FREE_CLASS ->
                return FindARouterTurn.goToDataPackageFragment(requireContext(), title)
            FindHomeViewModel.FIND_SENIOR_SISTER ->
                return FindARouterTurn.goToSeniorSisterFragment(requireContext(), title)
            FindHomeViewModel.FIND_SELECT_QA ->
                return FindARouterTurn.goToArkQASpecialFragment(requireContext(), title)
            FindHomeViewModel.FIND_CONSULT ->
                return FindARouterTurn.goToArkConsultFragment(
                    requireContext(),
                    title,
                    findHomeDate.consultDateList
                ).also {
                    // The route result is cast and kept so load-more events can be passed to it
                    // later.
                    mArkConsultFragment = it as ArkConsultFragment
                }
            else -> return null
        }
    }

    /**
     *  添加fragment
     */
    fun addFragment(index: Int, fragment: Fragment?) {
        mBinding.flMainFindIndex0.removeAllViews()
        mBinding.flMainFindIndex1.removeAllViews()
        mBinding.flMainFindIndex2.removeAllViews()
        mBinding.flMainFindIndex3.removeAllViews()
        mBinding.flMainFindIndex4.removeAllViews()
        // Only indexes 0 to 4 have a container; any other index yields -1, and nothing is added
        // for it.
        val containerViewId =
            when (index) {
                0 -> R.id.fl_main_find_index0
                1 -> R.id.fl_main_find_index1
                2 -> R.id.fl_main_find_index2
                3 -> R.id.fl_main_find_index3
                4 -> R.id.fl_main_find_index4
                else -> -1
            }
        if (containerViewId != -1 && fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(containerViewId, fragment)
            // commitAllowingStateLoss lets the commit go ahead even if the fragment state has
            // already been saved when the data arrives.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     *  网络监测界面
     */
    fun showNetError() {
        // When offline, the empty page replaces the refresh layout, and its button runs the same
        // path as a pull-to-refresh.
        if (!NetworkUtils.isConnected()) {
            mBinding.viewEmptyPage.visibility = View.VISIBLE
            mBinding.swipeRefreshFind.visibility = View.GONE
            mBinding.viewEmptyPage.setEmpytText(resources.getString(R.string.net_fail_message))
                .setBtnVisiable(View.VISIBLE)
                .setBtnCallback {
                    onRefresh(mBinding.swipeRefreshFind)
                }
        } else {
            mBinding.viewEmptyPage.visibility = View.GONE
            mBinding.swipeRefreshFind.visibility = View.VISIBLE
        }
    }

    /**
     * 显示隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks connectivity each time the fragment becomes visible again, so the error page
        // matches the current network.
        if (!hidden) showNetError()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // The refresh indicator is closed after 2000 ms on a timer, not when the requests finish.
        refreshlayout.finishRefresh(2000)
        showNetError()
        // Both data sets are requested again; their handlers then rebuild the banner and the
        // section fragments.
        mViewModel.getFindConsultClassList()
        mViewModel.getFindHomeBanner()
    }

}
