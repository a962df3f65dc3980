/*
 * Shows one recommendation page: it reads CommonFragmentData from the fragment arguments, asks for
 * all advert blocks (the banner and two capsule areas) in one request, and loads recommended
 * courses for the selected sub-category. initView sends the requests. The observers registered in
 * initViewObservable send each LiveData result to its handler. getBannerInfoSuccess splits the
 * advert result by adCode, so the three code fields must be set in initView before results arrive.
 * A category result triggers a second request for products and packages, and
 * getCommonFragmentProductAndPackageListSuccess fills the course list. The banner and course lists
 * are changed in place, so their adapters and click listeners read the same objects.
 */
package com.quarivik.home.main.recommend

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.bean.CommonFragmentData
import com.quarivik.home.bean.ExamType
import com.quarivik.home.constants.HomeConstants
import com.quarivik.home.databinding.FragmentHomeCommonBinding
import com.quarivik.home.main.adapter.CommonCourseListRecommendAdapter
import com.quarivik.home.main.adapter.HomeBannerAdapter
import com.quarivik.home.main.adapter.HomeCourseTitleListAdapter
import com.quarivik.home.main.adapter.SelectCapsuleAreaAdapter
import com.quarivik.home.view.GridSpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.DensityUtils
import com.youth.banner.indicator.DrawableIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * Fragment built on the MVVM data-binding base class; the layout, view-model class and binding
 * variable come from the three onBind overrides below.
 */
class HomeCommonFragment :
    BaseMvvmDataBindingFragment<FragmentHomeCommonBinding, HomeCommonViewModel>() {

    /**
     * Arguments read in initView; stays null if none were passed, in which case initView stops
     * early and no request is made.
     */
    private var mCommonFragmentData : CommonFragmentData? = null

    // banner

    var listHomeCommonBanner : MutableList<AdvertisingContent> = ArrayList()// 公共的广告商的数据
    /**
     * Wraps listHomeCommonBanner, so refilling that list and calling notifyDataSetChanged updates
     * the banner without replacing the adapter.
     */
    var mHomeBannerCommonAdapter: HomeBannerAdapter? = null

    // 推荐选中标题
    private var mHomeCourseTitleList: HomeCourseTitleListAdapter? = null

    // 第二个胶囊区
    var mSelectCapsuleAreaAdapter: SelectCapsuleAreaAdapter? = null

    // 第一个胶囊区
    var mSelectCapsuleAreaAdapterOne: SelectCapsuleAreaAdapter? = null

    // 推荐课程(商品) 列表
    var listRecommendCourse: MutableList<MultiItemEntity> = ArrayList()
    /**
     * Backed by listRecommendCourse; item type 0 rows hold ProductDetail and type 1 rows hold
     * PackageDetail, as the click handler below expects.
     */
    private var mHomeCourseListCommonItem: CommonCourseListRecommendAdapter? = null

    /**
     * One-column decoration with zero spacing; setCapsuleAreaListTwo removes it from the second
     * capsule list before setting that list up again.
     */
    var mGridSpaceItemDecoration: GridSpaceItemDecoration? = null

    /**
     * The three codes are compared with each result block's adCode in getBannerInfoSuccess to
     * decide which view the block fills.
     */
    var bannerCode = ""
    var capsuleOneCode = ""
    var capsuleTwoCode = ""

    override fun onBindLayout(): Int {
        return R.layout.fragment_home_common
    }

    override fun onBindViewModel(): Class<HomeCommonViewModel> {
        return HomeCommonViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        // Each result LiveData goes to one handler; the category result goes on to request the
        // course list, whose result is observed on the third line.
        observe(this, mViewModel.getBannerInfoListLiveData) { getBannerInfoSuccess(it) }

        observe(this, mViewModel.getHomeCommonFragmentInfoNewInfoListLiveData) { getHomeCommonFragmentInfoSuccess(it) }

        observe(this, mViewModel.getCommonFragmentProductAndPackageListInfoListLiveData) { getCommonFragmentProductAndPackageListSuccess(it) }
    }

    override fun initData() {
    }

    override fun initView(mView: View) {

        // Cast to a nullable type, so a missing "extra_common_data" entry gives null instead of
        // throwing.
        mCommonFragmentData = requireArguments().getSerializable("extra_common_data") as CommonFragmentData?

        val dp2px = DensityUtils.dp2px(activity, 0f)
        mGridSpaceItemDecoration = GridSpaceItemDecoration(1, dp2px, DensityUtils.dp2px(activity, 0f))

        if (mCommonFragmentData == null) {
            return
        }

        capsuleOneCode = mCommonFragmentData!!.capsuleOneCode

        capsuleTwoCode = mCommonFragmentData!!.capsuleTwoCode

        // The codes are sent in one batch request: the two capsule codes first, then the banner
        // code if there is one.
        val array = JSONArray()
        array.addAll(0, listOf(capsuleOneCode, capsuleTwoCode))

        // The accounting exam type always uses the fixed accounting advert code and ignores any
        // bannerCode in the data.
        if (mCommonFragmentData?.recommendCode == ExamType.EXAM_TYPE_ACCOUNTING) {
            bannerCode = HomeConstants.ADVERT_ACCOUNTING
            array.add(bannerCode)
            mBinding.bannerCommonFragment.visibility = View.VISIBLE
        } else {
            // bannerCode must not be null here; an empty code hides the banner and adds no banner
            // code to the request.
            if (mCommonFragmentData?.bannerCode!!.isNotEmpty()) {
                bannerCode = mCommonFragmentData?.bannerCode!!
                array.add(bannerCode)
                mBinding.bannerCommonFragment.visibility = View.VISIBLE
            } else {
                mBinding.bannerCommonFragment.visibility = View.GONE
            }
        }

        // Sent before the adapters below exist; the result comes back through LiveData and is
        // handled in getBannerInfoSuccess.
        mViewModel.getBannerInfo(array)

        mHomeBannerCommonAdapter = HomeBannerAdapter(listHomeCommonBanner)

        // Indexes the same list the adapter shows, so a click position always matches the content
        // last loaded into the banner.
        mHomeBannerCommonAdapter?.setOnBannerListener { _, position ->
            advertisementSkip(listHomeCommonBanner[position])
        }

        // The lifecycle observer ties banner auto-play to this fragment; the indicator swaps
        // between the selected and normal images.
        mBinding.bannerCommonFragment
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(mHomeBannerCommonAdapter)
            .setIndicator(
                DrawableIndicator(
                    activity,
                    R.mipmap.ic_ark_home_banner_select,
                    R.mipmap.ic_ark_home_banner_normal
                )
            )

        mBinding.bannerCommonFragment.addOnPageChangeListener(
            object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            }
        )

        //推荐课程（商品）

        mHomeCourseListCommonItem = CommonCourseListRecommendAdapter(requireContext(), listRecommendCourse)
        mHomeCourseTitleList = HomeCourseTitleListAdapter()

        mBinding.rcvCommonFragmentSubClass.layoutManager =
            LinearLayoutManager(mBinding.rcvCommonFragmentSubClass.context, LinearLayoutManager.VERTICAL, false)
        mBinding.rcvCommonFragmentSubClass.adapter = mHomeCourseTitleList
        // The four-column grid replaces the linear manager set just above and matches the
        // four-span spacing decoration added next.
        mBinding.rcvCommonFragmentSubClass.layoutManager = GridLayoutManager(activity, 4)
        mBinding.rcvCommonFragmentSubClass.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DensityUtils.dp2px(activity, 10f),
                DensityUtils.dp2px(activity, 10f)
            )
        )

        mBinding.rcvCommonFragmentCourseList.layoutManager =
            LinearLayoutManager(mBinding.rcvCommonFragmentCourseList.context, LinearLayoutManager.VERTICAL, false)
        mBinding.rcvCommonFragmentCourseList.adapter = mHomeCourseListCommonItem

        // The item type is read from listRecommendCourse, while the object is read from the
        // adapter's data. The casts assume type 0 is a ProductDetail and type 1 is a
        // PackageDetail. Any other type does nothing.
        mHomeCourseListCommonItem!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (listRecommendCourse[position].itemType == 0) {
                    //如果是0 就是单个课程
                    val mRecommendHomeCourseBean = mHomeCourseListCommonItem!!.data[position] as ProductDetail
                    WebServiceARouterTurn.getWebService()
                        .goToCourseDetailActivity(mContext,mRecommendHomeCourseBean.productId.toString(), mRecommendHomeCourseBean)
                } else if (listRecommendCourse[position].itemType == 1) {
                    //如果是1 就是组合课程
                    val mRecommendHomeCombinationCourseBean = mHomeCourseListCommonItem!!.data[position] as PackageDetail
                    WebServiceARouterTurn.getWebService()
                        .goToCombinationCourseDetailActivity(mContext,mRecommendHomeCombinationCourseBean.packageId.toString())
                }
            }
        })

        // list must not be null. When it has entries, the first sub-category is loaded by default.
        // Its recommendId must parse as an Int, or parseInt throws NumberFormatException.
        if (mCommonFragmentData?.list!!.size > 0) {

            mHomeCourseTitleList!!.setNewData(mCommonFragmentData?.list)
            mViewModel.getHomeCommonFragmentInfo(
                Integer.parseInt(mCommonFragmentData?.list!![0]?.recommendId!!)
            )
            if (!TextUtils.isEmpty(mCommonFragmentData?.list!![0]?.descript)) {
                mBinding.homeCommonTvMvvm.text = mCommonFragmentData?.list!![0]?.descript
            } else {
                mBinding.clDesRoot.visibility = View.GONE
            }

        } else {
            // With no sub-categories, the page falls back to the top-level recommendId, and only
            // when that is non-empty. The description and the sub-category grid are hidden in both
            // cases.
            if (!TextUtils.isEmpty(mCommonFragmentData?.recommendId)) {
                mViewModel.getHomeCommonFragmentInfo(
                    Integer.parseInt(mCommonFragmentData?.recommendId!!)
                )
            }
            mBinding.clDesRoot.visibility = View.GONE
            mBinding.rcvCommonFragmentSubClass.visibility = View.GONE
        }

        // A tab click marks that tab as selected, reloads courses for its recommendId, and shows
        // the description only when that entry has one.
        mHomeCourseTitleList!!.setOnItemClickListener { adapter, view, position ->
            mHomeCourseTitleList!!.setSelectedItem(position)
            mViewModel.getHomeCommonFragmentInfo(
                Integer.parseInt(mCommonFragmentData?.list!![position]?.recommendId!!)
            )

            if (!TextUtils.isEmpty(mCommonFragmentData?.list!![position]?.descript)) {
                mBinding.clDesRoot.visibility = View.VISIBLE
                mBinding.homeCommonTvMvvm.text = mCommonFragmentData?.list!![position]?.descript
            } else {
                mBinding.clDesRoot.visibility = View.GONE
            }
        }
    }

    /**
     * One result can hold blocks for several codes, and each block is matched against bannerCode,
     * then capsuleOneCode, then capsuleTwoCode. An empty result hides only the banner; the capsule
     * areas keep their current visibility.
     */
    fun getBannerInfoSuccess(result: List<AdvertPopupWindowDetail>) {
        //可能会得到多个区块的广告商
        if (result.isNotEmpty()) {
            for (data in result) {
                if (data.adCode == bannerCode) {
                    if (data.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                        mBinding.bannerCommonFragment.visibility = View.VISIBLE
                        listHomeCommonBanner.clear()
                        listHomeCommonBanner.addAll(data.advertisingContentWebInfoRespVOS)
                        mHomeBannerCommonAdapter?.notifyDataSetChanged()
                    } else {
                        mBinding.bannerCommonFragment.visibility = View.GONE
                    }
                } else if (data.adCode == capsuleOneCode) {

                    // A new layout manager and adapter are created each time a capsule-one block
                    // arrives. The adapter exists even when its content is empty, and
                    // setCapsuleAreaListTwo reads it.
                    mBinding.rcvCommonCapsuleAreaOne.layoutManager = GridLayoutManager(activity, 1)

                    mSelectCapsuleAreaAdapterOne =
                        SelectCapsuleAreaAdapter()

                    mBinding.rcvCommonCapsuleAreaOne.adapter = mSelectCapsuleAreaAdapterOne

                    if (data.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                        mBinding.rcvCommonCapsuleAreaOne.visibility = View.VISIBLE
                        setCapsuleAreaListOne(data.advertisingContentWebInfoRespVOS)
                    } else {
                        mBinding.rcvCommonCapsuleAreaOne.visibility = View.GONE
                    }
                } else if (data.adCode == capsuleTwoCode) {
                    if (data.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                        mBinding.rcvCommonCapsuleArea.visibility = View.VISIBLE
                        setCapsuleAreaListTwo(data.advertisingContentWebInfoRespVOS)
                    } else {
                        mBinding.rcvCommonCapsuleArea.visibility = View.GONE
                    }
                }
            }
        } else {
            mBinding.bannerCommonFragment.visibility = View.GONE
        }
    }

    /**
     * Sets the list and attaches the click listener again on each call. The listener reads from
     * the adapter's data, so positions match the content shown.
     */
    private fun setCapsuleAreaListOne(advertisingContentWebInfoRespVOS: List<AdvertisingContent>) {
        mSelectCapsuleAreaAdapterOne?.setNewData(advertisingContentWebInfoRespVOS)

        mSelectCapsuleAreaAdapterOne!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val advertisingContent = mSelectCapsuleAreaAdapterOne!!.data[position]
                advertisementSkip(advertisingContent)
            }
        })
    }

    /**
     * Sets up the second capsule area again each time its block arrives. The column count depends
     * on the capsule-one adapter at that moment.
     */
    private fun setCapsuleAreaListTwo(advertisingContentWebInfoRespVOS: List<AdvertisingContent>) {

        mBinding.rcvCommonCapsuleArea.removeItemDecoration(mGridSpaceItemDecoration!!)

        // Two columns only when the capsule-one adapter exists and is empty. For example, if the
        // capsule-one block arrived earlier in the same result with no content, its adapter has 0
        // items, so this list gets 2 columns. If the adapter is null, null == 0 is false and 1
        // column is used.
        if (mSelectCapsuleAreaAdapterOne?.data?.size == 0) {
            mSelectCapsuleAreaAdapter =
                SelectCapsuleAreaAdapter(2)
            mBinding.rcvCommonCapsuleArea.layoutManager = GridLayoutManager(activity, 2)
        } else {
            mSelectCapsuleAreaAdapter =
                SelectCapsuleAreaAdapter(1)
            mBinding.rcvCommonCapsuleArea.layoutManager = GridLayoutManager(activity, 1)
        }

        mBinding.rcvCommonCapsuleArea.adapter = mSelectCapsuleAreaAdapter

        // At most the first two entries are shown, whatever the server sends.
        mSelectCapsuleAreaAdapter?.setNewData(advertisingContentWebInfoRespVOS.take(2))

        mSelectCapsuleAreaAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val advertisingContent = mSelectCapsuleAreaAdapter!!.data[position]
                advertisementSkip(advertisingContent)
            }
        })
    }

    /**
     * Second step of the course load: the product ids, package ids and content list from the
     * category result are sent on to fetch the detailed items.
     */
    fun getHomeCommonFragmentInfoSuccess(homeSelectCourse: HomeSelectCourse) {
        mViewModel.getCommonFragmentProductAndPackageList(
            homeSelectCourse.productIds,
            homeSelectCourse.packageIds, homeSelectCourse.recommendContentVOList
        )
    }

    /**
     * A non-empty result replaces the list contents in place. An empty result only switches to the
     * empty-page view and leaves the previous items in listRecommendCourse.
     */
    fun getCommonFragmentProductAndPackageListSuccess(listData: List<MultiItemEntity>) {// 推荐课程（商品）
        if (listData.isNotEmpty()) {
            mBinding.rcvCommonFragmentCourseList.visibility = View.VISIBLE
            mBinding.viewEmptyPageCommonFragment.visibility = View.GONE

            listRecommendCourse.clear()
            listRecommendCourse.addAll(listData)
            mHomeCourseListCommonItem?.notifyDataSetChanged()
        } else {
            mBinding.viewEmptyPageCommonFragment.visibility = View.VISIBLE
            mBinding.rcvCommonFragmentCourseList.visibility = View.GONE
        }
    }

    /**
     * Shared by the banner and both capsule areas, so every advert click takes the same route
     * through AdvertisementSkipHelper.
     */
    fun advertisementSkip(advertisingContent: AdvertisingContent) {
        AdvertisementSkipHelper.advertisementSkip(requireContext(), advertisingContent)
    }
}
