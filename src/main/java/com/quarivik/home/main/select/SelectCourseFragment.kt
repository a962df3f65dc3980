/*
 * Builds a home page screen that shows a course and advert layout for one home class. initView
 * reads the class code and name from the arguments, shows a skeleton over the refresh layout and
 * requests the recommendation list. Each list that arrives through recipesLiveData goes to
 * handleRecipesList. That method hides the skeleton, resets every advert view and remounts the
 * child fragments. It then sorts each advert item by adCode into the top and center holders, the
 * bottom image, the promotion view or the popup. A scroll listener slides the bottom adverts out
 * and back in, and pull-to-refresh repeats the request and allows the popup again.
 */
package com.quarivik.home.main.select

import android.content.res.Configuration
import android.view.View
import com.quarivik.home.BR
import com.quarivik.home.R as ArkHomeR
import com.quarivik.home.bean.HomeCenterAdvertisement
import com.quarivik.home.bean.HomeTopAdvertisement
import com.quarivik.home.bean.SelectTopicPage
import com.quarivik.home.constants.HomeConstants
import com.quarivik.home.databinding.FragmentSelectCouseBinding
import com.quarivik.home.main.HomeViewModel
import com.quarivik.home.main.select.live.SelectCourseLiveFragment
import com.quarivik.home.main.select.live.SelectCourseTopicFragment
import com.quarivik.home.router.HomeARouterTurn
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseFragment
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.glide.GlideUtils
import com.qh.tool.log.QHLog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 精选课程
 *
 */
class SelectCourseFragment : BaseMvvmDataBindingFragment<FragmentSelectCouseBinding, SelectCourseViewModel>(),
    OnRefreshListener {
    //是否显示广告弹框：防止弹出多次
    var isShowAdvertPop = false

    /**
     * Replaced by a fresh instance on each list delivery, then filled slot by slot from matching
     * adCodes; addSelectCourseTab reads it to decide isShowLine.
     */
    var homeTopAdvertisement = HomeTopAdvertisement()

    /**
     * Also recreated on each list delivery. It is passed to the center advert fragment only when a
     * consulting or coupon slot had content.
     */
    var homeCenterAdvertisement = HomeCenterAdvertisement()

    //底部广告内容
    var mAdvertisingBottomContent: AdvertisingContent? = null

    //618广告内容
    var mAdvertising618Content: AdvertisingContent? = null

    //课程分类
    var mSelectCourseClassFragment: SelectCourseClassFragment? = null

    //直播二级tab
    var mSelectCourseTopicFragment: SelectCourseTopicFragment? = null

    //直播
    var mSelectCourseLiveFragment: SelectCourseLiveFragment? = null

    /**
     * Shown in initView and hidden when the first recipes list is handled; it stays on screen
     * until then.
     */
    var mHomeSkeletonScreen: SkeletonScreen? = null

    /**
     * Read from the "extra_home_class_code" argument, with "" if absent. It is passed to
     * initConfig, the course class fragment, the isShowSelectCourseTopic check and each live
     * recommend item.
     */
    var mHomeClassCode = ""

    /**
     * Read from the "extra_home_class_name" argument. It is used as the analytics page value and
     * as the prefix of the bottom advert event names.
     */
    var mHomeClassName = ""

    //判断是否关闭底部广告
    var isGoneBottomAd: Boolean = false

    /**
     * pageName is fixed and is built into the advert event names. appSelectGio is mutable and
     * overwritten from initView.
     */
    companion object {
        val pageName = "首页"
        var appSelectGio = "23考研"
    }

    override fun onBindLayout(): Int {
        return ArkHomeR.layout.fragment_select_couse
    }


    /**
     * Left empty; all setup and the first request happen in initView.
     */
    override fun initData() {

    }

    override fun initView(mView: View) {
        // requireArguments throws if the fragment was created without an arguments bundle; a
        // missing key only yields "".
        mHomeClassCode =  requireArguments().getString("extra_home_class_code","")
        mHomeClassName = requireArguments().getString("extra_home_class_name","")
        ArkGIOUtils.gioHome(mHomeClassName)
        // appSelectGio lives in the companion object and is shared by every instance. The last
        // fragment to run initView sets the prefix read from it.
        appSelectGio = mHomeClassName
        // Runs before getSelectCourseRecommend below, so the view model knows the class code
        // before the first request.
        mViewModel.initConfig(mHomeClassCode)
        // The placeholder shimmer covers the whole refresh layout until handleRecipesList calls
        // hide.
        mHomeSkeletonScreen = Skeleton.bind(mBinding.refreshSelectCourse)
            .load(ArkHomeR.layout.fragment_select_course_view_skeleton)
            .duration(1000)
            .color(ArkHomeR.color.shimmer_color)
            .angle(0)
            .show()
        // Only pull-down refresh is used. Load-more is turned off, so onRefresh is the single
        // entry point for reloading.
        mBinding.refreshSelectCourse.setOnRefreshListener(this)
        mBinding.refreshSelectCourse.setEnableLoadMore(false)

        // Only moves larger than 5 px act. For example, 100 to 110 hides the ads, while 100 to 104
        // does nothing. isGoneBottomAd makes each direction animate once, until the scroll
        // direction reverses past the threshold.
        mBinding.svNewSelectCourseList.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (oldScrollY < scrollY) {
                //向下滑动
                if (scrollY - oldScrollY > 5) {
                    if (!isGoneBottomAd) {
                        isGoneBottomAd = true
                        // A null field means the last list had no such advert, so its view is left
                        // alone. The 618 field is also nulled when the user closes the promotion.
                        if (mAdvertisingBottomContent != null) {
                            mViewModel.executeAnimation(isGoneBottomAd, mBinding.imgSelectCourseBottom)
                        }
                        if (mAdvertising618Content != null) {
                            mViewModel.executeAnimation(isGoneBottomAd, mBinding.viewPromotion)
                        }
                    }
                }
            }
            // Mirror of the branch above. It runs only while the ads are hidden and shows them
            // again with the same animation call.
            if (oldScrollY > scrollY) {
                //向上滑动
                if (oldScrollY - scrollY > 5) {
                    if (isGoneBottomAd) {
                        isGoneBottomAd = false
                        if (mAdvertisingBottomContent != null) {
                            mViewModel.executeAnimation(isGoneBottomAd, mBinding.imgSelectCourseBottom)
                        }
                        if (mAdvertising618Content != null) {
                            mViewModel.executeAnimation(isGoneBottomAd, mBinding.viewPromotion)
                        }
                    }
                }
            }
        }
        // First load; the result comes back through recipesLiveData to handleRecipesList.
        mViewModel.getSelectCourseRecommend()
    }

    override fun initViewObservable() {
        // Every delivery rebuilds the page, so a refresh result also goes through
        // handleRecipesList.
        observe(this, mViewModel.recipesLiveData) {
            handleRecipesList(it)
        }
        // This fires only after handleRecipesList has requested the topic page for a qualifying
        // class code.
        observe(this, mViewModel.selectTopicPageLiveData) {
            onSelectTopicPageSuccess(it)
        }
    }

    override fun onBindViewModel(): Class<SelectCourseViewModel> {
        return SelectCourseViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Clearing isShowAdvertPop lets the popup show again for the refreshed list.
     * finishRefresh(1000) closes the indicator after a delay even if handleRecipesList has not
     * run.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isShowAdvertPop = false
        //下拉刷新
        mViewModel.getSelectCourseRecommend()
        mBinding.refreshSelectCourse.finishRefresh(1000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * An empty result leaves any previous topic fragment in place. Otherwise a new instance
     * replaces it and gets at most the first five items, e.g. eight topics become five.
     */
    fun onSelectTopicPageSuccess(result: SelectTopicPage) {
        if (result.data.isNotEmpty()) {
            val dataList = result.data.take(5)
            //直播间二级tab
            mSelectCourseTopicFragment =
                HomeARouterTurn.goToSelectCourseTopicFragment(requireContext()) as SelectCourseTopicFragment
            childFragmentManager.beginTransaction()
                .replace(
                    ArkHomeR.id.fl_select_course_topic,
                    mSelectCourseTopicFragment!!
                )
                .commitAllowingStateLoss()
            mSelectCourseTopicFragment!!.setData(dataList.toMutableList())
        }
    }

    /**
     * Resets every advert view to GONE and clears the 618 content first, so adverts missing from
     * this list do not stay on screen from an earlier one.
     */
    private fun handleRecipesList(it: List<AdvertPopupWindowDetail>) {
        mHomeSkeletonScreen?.hide()

        mBinding.imgSelectCourseBottom.visibility = View.GONE
        mBinding.flSelectTopAdvertisement.visibility = View.GONE
        mBinding.flSelectCenterAdvert.visibility = View.GONE
        mAdvertising618Content = null
        mBinding.viewPromotion.visibility = View.GONE

        //如果有直播课专题，才显示直播间
        if (HomeViewModel.isShowSelectCourseTopic(mHomeClassCode)) {
            // The result arrives through selectTopicPageLiveData and is shown by
            // onSelectTopicPageSuccess; other class codes never get the topic section.
            mViewModel.getHomeProTrialFrontPage(1, 10, false)
        }
        //热门课程
        addHotCourse()
        //课程分类tab,系列课二级tab
        addCourseClass()

        // These flags record whether any top or center slot was filled; the containers are shown
        // and remounted only when they are set.
        var setHomeTopAdvertisement = false
        var setHomeCenterAdvertisement = false
        homeTopAdvertisement = HomeTopAdvertisement()
        homeCenterAdvertisement = HomeCenterAdvertisement()
        // Each item is matched against the adCode constants in order. Items with an unmatched code
        // are skipped without effect.
        it.forEach { data ->
            val size = data.advertisingContentWebInfoRespVOS.size
            //数据上报，每次广告产生一个id值
            var mIndex = ""
            var mAdvertisingContentId = ""
            var mShowAdvertisement = ""
            for (i in 0 until size) {
                mIndex += (i.toString() + ",")
                mAdvertisingContentId += (data.advertisingContentWebInfoRespVOS[i].id.toString() + ",")
                mShowAdvertisement += (data.advertisingContentWebInfoRespVOS[i].title + ",")
            }
            //顶部banner广告
            if (data.adCode == HomeConstants.ADVERT_BANNER) {
                // Banner, vajra district and the two short capsule slots are stored even with an
                // empty content list. The long capsule, consulting and coupon slots are skipped
                // when empty.
                homeTopAdvertisement.bannerAdvert = data
                setHomeTopAdvertisement = true
            } else if (data.adCode == HomeConstants.ADVERT_VAJRA_DISTRICT) {
                //金刚区
                homeTopAdvertisement.kongKimAdvert = data
                setHomeTopAdvertisement = true
            } else if (data.adCode == HomeConstants.ADVERT_CAPSULE_AREA_LONG) {
                //胶囊长卡片广告位,没有就没设置
                if (data.advertisingContentWebInfoRespVOS.isEmpty()) {
                    // return@forEach moves on to the next item. An empty long capsule slot leaves
                    // that slot of homeTopAdvertisement unset.
                    return@forEach
                } else {
                    homeTopAdvertisement.capsuleCardLongAdvert = data
                    setHomeTopAdvertisement = true
                }
            } else if (data.adCode == HomeConstants.ADVERT_CAPSULE_AREA_ONE) {
                //胶囊短卡片广告
                homeTopAdvertisement.capsuleCardLeftAdvert = data
                setHomeTopAdvertisement = true
            } else if (data.adCode == HomeConstants.ADVERT_CAPSULE_AREA_TWO) {
                //胶囊短卡片广告2
                homeTopAdvertisement.capsuleCardRightAdvert = data
                setHomeTopAdvertisement = true
            } else if (data.adCode == HomeConstants.ADVERT_POP_UP) {
                //首页弹框广告只弹出一次，然后消失
                triggerAdvertPop(data)
            } else if (data.adCode == HomeConstants.ADVERT_LIVE_RECOMMEND) {
                // 首页直播推荐
                addSelectCourseTab(data)
            } else if (data.adCode == HomeConstants.ADVERT_ZX) {
                //首页中间广告资讯,没有就没设置
                if (data.advertisingContentWebInfoRespVOS.isEmpty()) {
                    return@forEach
                } else {
                    homeCenterAdvertisement.consultingServiceAdvert = data
                    setHomeCenterAdvertisement = true
                }
            } else if (data.adCode == HomeConstants.ADVERT_BOTTOM) {
                //首页底部广告
                if (data.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                    // Only the first content of the bottom slot is shown and reported.
                    mAdvertisingBottomContent = data.advertisingContentWebInfoRespVOS[0]
                    //底部广告
                    mBinding.imgSelectCourseBottom.visibility = View.VISIBLE
                    GlideUtils.loadGif(
                        requireContext(),
                        mBinding.imgSelectCourseBottom,
                        mAdvertisingBottomContent!!.images,
                        ArkHomeR.mipmap.iqh_placeholder_440x175
                    )
                    // Reports the bottom slot as shown, using the joined index, id and title
                    // strings built for this item.
                    ArkGIOUtils.adShown(
                        "$mHomeClassName-$pageName-底部广告",
                        pageName,
                        mIndex,
                        mAdvertisingContentId,
                        mShowAdvertisement
                    )

                    //首页底部广告点击事件
                    mBinding.imgSelectCourseBottom.clickWithTrigger {
                        // The click reads the field when tapped, so it acts on whatever bottom
                        // content the latest list stored.
                        advertisementSkip(mAdvertisingBottomContent!!)

                        ArkGIOUtils.adClick(
                            "$mHomeClassName-$pageName-底部广告",
                            pageName,
                            "",
                            "1",
                            mAdvertisingBottomContent!!.id.toString(),
                            mAdvertisingBottomContent!!.title,
                            "考研",
                            AdvertisementSkipHelper.getSkipTypeStr(mAdvertisingBottomContent!!.skipType)
                        )
                    }
                }
            } else if (data.adCode == HomeConstants.ADVERT_COUPON) {
                //首页精选课领取优惠券,没有就没设置
                if (data.advertisingContentWebInfoRespVOS.isEmpty()) {
                    return@forEach
                } else {
                    homeCenterAdvertisement.couponAdvert = data
                    setHomeCenterAdvertisement = true
                }
            } else if (data.adCode == HomeConstants.ADVERT_ACTIVITY_618) {
                if (data.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                    // Only the first content is used. The end time and background image both come
                    // from it.
                    mAdvertising618Content = data.advertisingContentWebInfoRespVOS[0]
                    //618广告
                    mBinding.viewPromotion.visibility = View.VISIBLE
                    //设置活动时间
                    mBinding.viewPromotion.setEndTime(mAdvertising618Content!!.endTime)
                    //设置背景图
                    mBinding.viewPromotion.setBackgroundImageUrl(mAdvertising618Content!!.images)
                    //设置关闭点击
                    mBinding.viewPromotion.setOnCloseClickListener {
                        //变成空，下次不会再显示
                        mAdvertising618Content = null
                        // Stops any slide animation started by the scroll listener before hiding.
                        // The nulled field keeps the listener from animating this view again.
                        mBinding.viewPromotion.clearAnimation()
                        mBinding.viewPromotion.visibility = View.GONE
                    }
                    //跳转页面
                    mBinding.viewPromotion.setOnBannerClickListener {
                        advertisementSkip(mAdvertising618Content!!)
                    }
                }
            }
        }

        //显示顶部广告
        if (setHomeTopAdvertisement) {
            // The top advert fragment is remounted with the holder filled during this pass.
            mBinding.flSelectTopAdvertisement.visibility = View.VISIBLE
            addHomeTopAdvertisement(homeTopAdvertisement)
        }

        //显示中部广告
        if (setHomeCenterAdvertisement) {
            mBinding.flSelectCenterAdvert.visibility = View.VISIBLE
            addHomeCenterAdvertFragment(homeCenterAdvertisement)
        }
        // Ends the pull-to-refresh indicator once the list is applied.
        mBinding.refreshSelectCourse.finishRefresh()
    }

    /**
     * Shows the popup at most once per load. It gives up if a popup was already shown, or if this
     * fragment is not resumed, is hidden, is not visible, or its parent fragment is hidden. The
     * flag is set before showing, and only onRefresh clears it.
     */
    private fun triggerAdvertPop(advertPopupWindowDetail: AdvertPopupWindowDetail) {
        QHLog.i("ADVERT_POP_UP", (parentFragment as BaseFragment).isHidden)
        if (isShowAdvertPop || !isResumed || isHidden || !isVisible) {
            return
        }
        if (parentFragment is BaseFragment) {
            if ((parentFragment as BaseFragment).isHidden) {
                return
            }
        }
        isShowAdvertPop = true
        HomeAdvertPopManager.show(requireActivity(), advertPopupWindowDetail)
    }

    /**
     * 广告跳转处理
     *
     * @param advertisingContent
     */
    fun advertisementSkip(advertisingContent: AdvertisingContent) {
        // All skip targets are resolved by AdvertisementSkipHelper against the hosting activity.
        AdvertisementSkipHelper.advertisementSkip(requireActivity(), advertisingContent)
    }


    /**
     * 首页顶部广告
     *
     * @param data
     */
    fun addHomeTopAdvertisement(data: HomeTopAdvertisement) {
        // Each call mounts a new top advert fragment in place of the old one.
        // commitAllowingStateLoss lets this run after the state was saved, though the change may
        // then be dropped on restore.
        childFragmentManager.beginTransaction()
            .replace(
                ArkHomeR.id.fl_select_top_Advertisement,
                HomeARouterTurn.goToHomeTopAdvertisementFragment(requireContext(), data)
            )
            .commitAllowingStateLoss()
    }

    /**
     * Remounted with a new instance on every list delivery, even when nothing about hot courses
     * changed.
     */
    fun addHotCourse() {
        val selectCourseHotFragment =
            HomeARouterTurn.goToSelectHotCourseFragment(requireContext()) as SelectCourseHotFragment
        childFragmentManager.beginTransaction()
            .replace(
                ArkHomeR.id.fl_select_hot_course,
                selectCourseHotFragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * 首页中部广告
     */
    fun addHomeCenterAdvertFragment(homeCenterAdvertisement: HomeCenterAdvertisement) {
        // Called only when at least one center slot had content; the fragment receives the whole
        // holder.
        childFragmentManager.beginTransaction()
            .replace(
                ArkHomeR.id.fl_select_center_advert,
                HomeARouterTurn.goToHomeCenterAdvertFragment(requireContext(), homeCenterAdvertisement)
            )
            .commitAllowingStateLoss()
    }


    /**
     * Rebuilt on every list delivery with the current class code, replacing the previous class
     * fragment.
     */
    fun addCourseClass() {
        //科目分类grid
        mSelectCourseClassFragment =
            HomeARouterTurn.goToSelectCourseClassFragment(
                requireContext(),
                mHomeClassCode
            ) as SelectCourseClassFragment
        childFragmentManager.beginTransaction()
            .replace(
                ArkHomeR.id.fl_select_course_class,
                mSelectCourseClassFragment!!
            )
            .commitAllowingStateLoss()
    }


    /**
     * An empty live recommend slot returns early and leaves any earlier live fragment in place.
     * Otherwise the item itself is modified with the class code and line flag before it is passed
     * to the new fragment.
     */
    fun addSelectCourseTab(advertPopupWindowDetail: AdvertPopupWindowDetail) {
        if(advertPopupWindowDetail.advertisingContentWebInfoRespVOS.isEmpty()){
            return
        }
        // showLine reads homeTopAdvertisement at this moment. It therefore depends on top slots
        // filled by items earlier in this list, so the order of items matters.
        val showLine = !homeTopAdvertisement.isEmpty()
        advertPopupWindowDetail.homeClassCode = mHomeClassCode
        advertPopupWindowDetail.isShowLine = showLine
        mSelectCourseLiveFragment =
            HomeARouterTurn.goToSelectCourseLiveFragment(requireContext(),
                advertPopupWindowDetail) as SelectCourseLiveFragment

        childFragmentManager.beginTransaction()
            .replace(
                ArkHomeR.id.fl_select_course_live,
                mSelectCourseLiveFragment!!
            )
            .commitAllowingStateLoss()
    }



}
