/*
 * Supplies a ViewPager2 with one page per HomeSubClass entry and picks the page kind from
 * isSelectCourse first, then showType, building each fragment through router helpers. updateData
 * swaps the list and the parent code and name, then asks the pager to refresh. When the parent
 * code changes, an id offset moves, so getItemId and containsItem report every old page as gone
 * and the pager recreates all of them. A transaction callback sets userVisibleHint on each page as
 * its maximum lifecycle state changes.
 */
package com.quarivik.home.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarivik.home.bean.CommonFragmentData
import com.quarivik.home.bean.ExamType
import com.quarivik.home.bean.HomeSubClass
import com.quarivik.home.router.HomeARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig

/**
 * 购课
 * @param dataList 分类下 专区
 * @param homeClassCode 上级Id
 * @param homeClassName 上级名称
 */
class ArkHomeAdapter(
    private val fragment: Fragment,
    private var dataList: List<HomeSubClass>,
    private var homeClassCode: String,
    private var homeClassName: String,
) : FragmentStateAdapter(fragment) {

    /**
     * Every page id is position plus this offset, so pages keep their ids while the parent code
     * stays the same.
     */
    private var mItemIdOffset = 0L  // 用于ItemId的偏移量

    init {
        // The pages act on the visibility hint (HomeCourseFragment), which ViewPager2 never sets:
        // the current page gets it as the question bank's page adapters give it.
        registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(fragment: Fragment, maxLifecycleState: Lifecycle.State): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                // Only RESUMED gives true; a page capped at STARTED, such as one being swiped
                // away, gets false.
                fragment.userVisibleHint = maxLifecycleState == Lifecycle.State.RESUMED
                return super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
            }
        })
    }

    fun updateData(
        newData: List<HomeSubClass>,
        newCode: String,
        newName: String
    ) {
        // Example: offset 0 gives ids 0..4, and a new parent code raises the offset to 1000 (ids
        // 1000..1004), so ids 0..4 are no longer contained and those fragments are rebuilt. With
        // the same code the ids are unchanged and existing fragments at those positions are kept
        // even if newData differs.
        if (this.homeClassCode != newCode) {
            mItemIdOffset += 1000 // 切换顶部Tab时，更新ItemId偏移量
        }
        dataList = newData
        this.homeClassCode = newCode
        this.homeClassName = newName
        // Full refresh so the pager re-reads getItemCount, getItemId and containsItem with the new
        // offset.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val hsc = dataList[position]
        val context = fragment.requireContext()
        // isSelectCourse is checked before showType; any showType not matched below falls through
        // to the common fragment.
        val mFragment: Fragment = if (hsc.isSelectCourse) {
            HomeARouterTurn.goToHomeSelectListFragment(
                context,
                homeClassCode,
                homeClassName
            )
        } else if (hsc.showType == ExamType.SUB_CLASS_TYPE_JIXUN) {
            // The URL is the configured H5 base plus a fixed page path, independent of the entry's
            // own redirectUrl.
            WebServiceARouterTurn.getWebService().goToWebViewFragment(
                context,
                GlobalConfig.getInstance().ARK_H5_BASE_URL + "jixunList"
            )
        } else if (hsc.showType == ExamType.SUB_CLASS_TYPE_COURSE) {
            // 单独商品购买Fragment
            HomeARouterTurn.goToHomeCourseFragment(
                context,
                hsc.courseId
            )
        } else if (hsc.showType == ExamType.SUB_CLASS_TYPE_ZHUANTI) {
            // 单独专题购买专用页面Fragment
            HomeARouterTurn.goToHomeUrlFragment(
                context,
                hsc.redirectUrl
            )
        } else if (hsc.showType == ExamType.SUB_CLASS_TYPE_URL) {
            // 单独活动区购买专用页面Fragment
            WebServiceARouterTurn.getWebService().goToWebViewFragment(
                context,
                hsc.redirectUrl
            )
        } else {
            // 公共Fragment
            val commonFragmentData = CommonFragmentData().apply {
                // A non-empty recommendList wins; recommendId is passed only when the list is
                // empty, so the common page gets one or the other.
                if (hsc.recommendList.isNotEmpty()) {
                    list = hsc.recommendList
                } else {
                    recommendId = hsc.recommendId
                }
                bannerCode = hsc.bannerCode
                capsuleOneCode = hsc.capsuleOneCode
                capsuleTwoCode = hsc.capsuleTwoCode
                // recommendCode is the parent's code, not a code of this entry.
                recommendCode = homeClassCode
            }
            HomeARouterTurn.goToHomeCommonFragment(
                context,
                commonFragmentData
            )
        }
        return mFragment
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // Position 2 with offset 1000 gives id 1002.
        return position.toLong() + mItemIdOffset
    }

    override fun containsItem(itemId: Long): Boolean {
        // Must agree with getItemId: with offset 1000 and 3 entries, ids 1000 to 1002 are
        // contained and 1003 or 999 are not.
        return itemId >= mItemIdOffset && itemId < mItemIdOffset + dataList.size
    }
}
