/*
 * Shows a grid of selectable home classes above a list of recommended products and packages,
 * loaded in a chain through SelectCourseViewModel. initView reads the class code, wires both
 * RecyclerViews and calls refreshData. The class list result preselects the first class and
 * requests its recommendation info. That result requests the product and package list while a
 * skeleton covers the course list, and the final list fills listRecommendCourse, hides the
 * skeleton and reports a shown event. Tapping a class repeats the chain from the recommendation
 * step; tapping a course opens a detail screen chosen by item type and reports a click.
 */
package com.quarivik.home.main.select

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.databinding.FragmentSelectCourseClassBinding
import com.quarivik.home.main.adapter.HomeSelectClassListAdapter
import com.quarivik.home.main.adapter.SelectCourseListRecommendAdapter
import com.quarivik.home.view.GridSpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.SelectHomeClass
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.DensityUtils

/**
 * 精选课程
 */
class SelectCourseClassFragment :
    BaseMvvmDataBindingFragment<FragmentSelectCourseClassBinding, SelectCourseViewModel>() {

    var mHomeSelectClassListAdapter: HomeSelectClassListAdapter? = null
    var mSelectCourseListRecommendAdapter: SelectCourseListRecommendAdapter? = null
    var mSelectCourseSkeletonScreen: SkeletonScreen? = null
    /**
     * Holds items of type 0, cast to ProductDetail, and type 1, cast to PackageDetail; the
     * fragment edits it in place and then notifies the adapter.
     */
    var listRecommendCourse: MutableList<MultiItemEntity> = ArrayList()
    /**
     * Entries may be null; after a class tap only the tapped entry keeps isSelect set to true.
     */
    var listSelectHomeClass: MutableList<SelectHomeClass?> = ArrayList()
    /**
     * Stays empty until initView reads it from the arguments, so refreshData must not run before
     * initView.
     */
    var homeClassCode: String = ""

    override fun onBindLayout(): Int = R.layout.fragment_select_course_class

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindViewModel(): Class<SelectCourseViewModel>? =
        SelectCourseViewModel::class.java

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize,
        heightWindowSizeClass: WindowSize,
    ) {
        when (widthWindowSizeClass) {
            // 紧凑窗口
            WindowSize.COMPACT -> {
            }

            // 中等窗口
            WindowSize.MEDIUM -> {
            }

            // 展开窗口
            WindowSize.EXPANDED -> {
            }
        }
    }

    /**
     * Starts the load chain; the result arrives in selectHomeClassListSuccess through
     * selectHomeClassListLiveData.
     */
    fun refreshData() {
        mViewModel.getHomeSelectClass(homeClassCode)
    }

    override fun initData() {

    }

    override fun initView(mView: View) {
        // requireArguments throws when the fragment has no arguments bundle; a missing key yields
        // an empty code.
        homeClassCode = requireArguments().getString("extra_home_class_code", "")
        // A span count of 1 makes the course grid a single-column list.
        mBinding.rcvSelectHomeClassCourse.setLayoutManager(GridLayoutManager(context, 1))
        mSelectCourseListRecommendAdapter =
            SelectCourseListRecommendAdapter(requireActivity(), listRecommendCourse)
        mBinding.rcvSelectHomeClassCourse.setAdapter(mSelectCourseListRecommendAdapter)

        // Class entries sit in four columns with 10 dp gaps on both axes, converted to pixels for
        // the decoration.
        mBinding.rcvSelectHomeClassList.setLayoutManager(GridLayoutManager(context, 4))
        mBinding.rcvSelectHomeClassList.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 10f)
            )
        )
        mHomeSelectClassListAdapter = HomeSelectClassListAdapter()
        mBinding.rcvSelectHomeClassList.setAdapter(mHomeSelectClassListAdapter)
        mHomeSelectClassListAdapter!!.setOnItemClickListener { adapter, view, position ->
            listRecommendCourse.clear()
            if (mSelectCourseListRecommendAdapter != null) {
                mSelectCourseListRecommendAdapter!!.notifyDataSetChanged()
            }
            // Every flag is reset before the tapped entry is marked, so only one class shows as
            // selected.
            for (shc in listSelectHomeClass) {
                shc?.isSelect = false
            }
            listSelectHomeClass[position]?.isSelect = true
            if (mHomeSelectClassListAdapter != null) {
                mHomeSelectClassListAdapter!!.setNewData(listSelectHomeClass)
            }
            // This throws if the tapped entry is null; its recommendId feeds the same request that
            // selectHomeClassListSuccess makes for the first class.
            mViewModel.getHomeCommonFragmentInfo(listSelectHomeClass[position]!!.recommendId)
            // Ten placeholder rows from item_select_course_skeleton cover the list until
            // homeSelectCourseList hides the stored screen. Each bind replaces the field, so only
            // the latest screen is hidden.
            mSelectCourseSkeletonScreen = Skeleton.bind(mBinding.rcvSelectHomeClassCourse)
                .adapter(mSelectCourseListRecommendAdapter)
                .shimmer(false)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(10)
                .load(R.layout.item_select_course_skeleton)
                .show()
        }
        mSelectCourseListRecommendAdapter!!.setOnItemClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                var gioCourseName: String = ""
                var gioCourseCode: String = ""
                var gioCourseType: String = ""
                // The type decides the target: 0 opens course detail with the id and object, and 1
                // opens combination detail with the package id. Any other type opens nothing but
                // still reports a click with empty name, code and type.
                if (listRecommendCourse[position].getItemType() == 0) {
                    val productDetail =
                        mSelectCourseListRecommendAdapter!!.getData()[position] as ProductDetail
                    WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
                        mContext,
                        productDetail.productId.toString() + "",
                        productDetail
                    )
                    gioCourseName = productDetail.name
                    gioCourseCode = productDetail.productId.toString() + ""
                    gioCourseType = "产品"
                } else if (listRecommendCourse[position].itemType == 1) {
                    val packageDetail =
                        mSelectCourseListRecommendAdapter!!.getData()[position] as PackageDetail
                    WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(
                        mContext,
                        packageDetail.packageId.toString() + ""
                    )
                    gioCourseName = packageDetail.name
                    gioCourseCode = packageDetail.packageId.toString() + ""
                    gioCourseType = "套餐"
                }
                //精选课程点击事件埋点
                ArkGIOUtils.adClick(
                    SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "精选课程",
                    SelectCourseFragment.pageName,
                    "",
                    "" + (position + 1),
                    gioCourseCode,
                    gioCourseName,
                    "考研",
                    gioCourseType
                )
            }
        })
        refreshData()
    }

    /**
     * The three observers form the load chain: class list, then recommendation info, then the
     * product and package list.
     */
    override fun initViewObservable() {
        //侧边列表数据获取成功
        observe(mViewModel.selectHomeClassListLiveData, ::selectHomeClassListSuccess)
        //侧边课程列表数据
        observe(mViewModel.getHomeSelectCourseListLiveData, ::getHomeSelectCourseLisSuccess)
        //获取精选课程列表
        observe(mViewModel.homeSelectCourseListLiveData, ::homeSelectCourseList)
    }

    /**
     * 侧边列表数据获取成功
     */
    fun selectHomeClassListSuccess(list: List<SelectHomeClass?>) {
        // The contents are replaced rather than the list itself, so the click handler keeps
        // indexing the current classes.
        listSelectHomeClass.clear()
        listSelectHomeClass.addAll(list)
        if (!listSelectHomeClass.isEmpty()) {
            mBinding.tvSelectClassTitle.setVisibility(View.VISIBLE)
            mBinding.llSelectClassRoot.setVisibility(View.VISIBLE)
            // The first class is preselected and its courses requested without any tap.
            listSelectHomeClass[0]?.isSelect = true
            mViewModel.getHomeCommonFragmentInfo(listSelectHomeClass[0]!!.recommendId)
            // With a single class the selection grid is hidden, while the title and root area stay
            // visible.
            if (listSelectHomeClass.size == 1) {
                mBinding.rcvSelectHomeClassList.setVisibility(View.GONE)
            } else {
                mBinding.rcvSelectHomeClassList.setVisibility(View.VISIBLE)
            }
        } else {
            mBinding.tvSelectClassTitle.setVisibility(View.GONE)
            mBinding.llSelectClassRoot.setVisibility(View.GONE)
        }
        // The list is pushed even when empty, so the grid drops any earlier entries.
        if (mHomeSelectClassListAdapter != null) {
            mHomeSelectClassListAdapter!!.setNewData(listSelectHomeClass)
        }
    }

    /**
     * The product ids, package ids and content list go to getProductAndPackageList, whose result
     * reaches homeSelectCourseList; the skeleton covers the course list in the meantime.
     */
    fun getHomeSelectCourseLisSuccess(homeSelectCourse: HomeSelectCourse) {
        mViewModel.getProductAndPackageList(
            homeSelectCourse.productIds,
            homeSelectCourse.packageIds,
            homeSelectCourse.recommendContentVOList
        )
        mSelectCourseSkeletonScreen = Skeleton.bind(mBinding.rcvSelectHomeClassCourse)
            .adapter(mSelectCourseListRecommendAdapter)
            .shimmer(false)
            .angle(20)
            .frozen(false)
            .duration(1000)
            .count(10)
            .load(R.layout.item_select_course_skeleton)
            .show()
    }

    /**
     * 获取精选课程成功
     */
    fun homeSelectCourseList(list: List<MultiItemEntity>) {
        // This is null only if no skeleton has been shown yet, for example when the list arrives
        // before any bind.
        if (mSelectCourseSkeletonScreen != null) {
            mSelectCourseSkeletonScreen!!.hide()
        }
        listRecommendCourse.clear()
        listRecommendCourse.addAll(list)
        // The empty-state text shows only when the returned list has no items, and the skeleton is
        // hidden either way.
        if (list.isEmpty()) {
            mBinding.tvSelectHomeClassEmpty.setVisibility(View.VISIBLE)
        } else {
            mBinding.tvSelectHomeClassEmpty.setVisibility(View.GONE)
        }
        var ids: MutableMap<Int, MultiItemEntity?> = mutableMapOf()
        for (itemEntity in list) {
            var id = 0
            if (itemEntity.getItemType() == 0) {
                id = (itemEntity as ProductDetail).productId
            } else if (itemEntity.itemType == 1) {
                id = (itemEntity as PackageDetail).packageId
            }
            ids.put(id, itemEntity)
        }

        if (mSelectCourseListRecommendAdapter != null) {
            mSelectCourseListRecommendAdapter!!.notifyDataSetChanged()
        }

        // 精选课程展示埋点，收集的课程id
        var pos = ""
        var ids1 = ""
        var condition = ""
        var gioName = ""
        var gioCode = ""
        // Items are read from the adapter's data at the same index as listRecommendCourse, so both
        // must hold the same order. Each value ends with a comma, and positions are zero-based
        // here, unlike the click event. For a product 11 named A followed by package 22 named B,
        // the result is pos "0,1,", ids1 "11,22," and condition "A,B,".
        for (i in list.indices) {
            if (listRecommendCourse[i].getItemType() == 0) {
                val productEntity =
                    mSelectCourseListRecommendAdapter!!.getData()[i] as ProductDetail
                gioName = productEntity.name
                gioCode = productEntity.productId.toString() + ""
            } else if (listRecommendCourse[i].getItemType() == 1) {
                val packageEntity =
                    mSelectCourseListRecommendAdapter!!.getData()[i] as PackageDetail
                gioName = packageEntity.name
                gioCode = packageEntity.packageId.toString() + ""
            } else {
                gioCode = ""
                gioName = ""
            }
            pos = "$pos$i,"
            ids1 = ids1 + gioCode + ","
            condition = condition + gioName + ","
        }
        // This is also sent for an empty list, with all three strings empty.
        ArkGIOUtils.adShown(
            SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "精选课程",
            SelectCourseFragment.pageName,
            pos,
            ids1,
            condition
        )
    }
}
