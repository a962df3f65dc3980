/*
 * Shows collected courses in a swipe-menu recycler view, where each row gets a right-side action,
 * and requests collected products from the network. initView appends four StudyRecommended entries
 * to the shared list, builds the adapter over that list, and attaches the menu creator and the
 * click listener. It then subscribes to getCollectProducts; both outcomes are only logged. The
 * adapter is null until initView runs.
 */
package com.obdevik.ark.view.impl.collect.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.R
import com.obdevik.ark.ui.adapter.CollectCourseListAdapter
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.collect.CollectProduct
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import io.reactivex.disposables.CompositeDisposable

class CollectCourseFragment : BaseFragment() {

    /**
     * Stays null until initView creates it, so the menu click listener reaches it through a safe
     * call.
     */
    var courseAdapter: CollectCourseListAdapter? = null
    /**
     * initView hands this list to the adapter and appends four StudyRecommended entries to it.
     */
    var listCollectCourse: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * The recycler view invokes this to build each row's menus. Only the right menu gets an item,
     * and its 80 by 105 dp size is converted to pixels so it scales with screen density.
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { _, rightMenu, _ ->
            //右侧添加一个菜单
            rightMenu.addMenuItem(
                SwipeMenuItem(context).setBackground(R.drawable.shape_corner_red).setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DensityUtils.dp2px(context, 80f))
                    .setHeight(DensityUtils.dp2px(context, 105f))
            )
        }

    /**
     * The swiped row is closed before anything else, whichever side was opened.
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()
        // The branch below treats -1 as the right-side menu.
        val direction = menuBridge.direction
        val adapterPosition = menuBridge.adapterPosition
        val menuPosition = menuBridge.position

        //右侧菜单
        if (direction == -1) {
            courseAdapter?.getItem(adapterPosition)
        }
    }

    /**
     * The layout must contain rvCollectCourseList, which initView looks up by id.
     */
    override fun getContentViewResId(): Int {
        return R.layout.fragment_collect_course_list
    }

    override fun initView(view: View) {
        listCollectCourse.add(StudyRecommended())
        listCollectCourse.add(StudyRecommended())
        listCollectCourse.add(StudyRecommended())
        listCollectCourse.add(StudyRecommended())
        // requireView throws if the fragment's view does not exist yet.
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rvCollectCourseList).layoutManager =
            LinearLayoutManager(context)
        // activity!! throws if the fragment is not attached at this point.
        courseAdapter = CollectCourseListAdapter(activity!!, listCollectCourse)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rvCollectCourseList).setSwipeMenuCreator(swipeMenuCreator)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rvCollectCourseList).setSwipeMenuItemClickListener(mMenuItemClickListener)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rvCollectCourseList).adapter = courseAdapter

        // The observer's onSuccess or onFailure below receives the outcome.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCollectProducts().compose(RxUtils.applySchedulers<List<CollectProduct>>()).subscribe(object : BaseArkObserver<List<CollectProduct>>(CompositeDisposable()) {
            override fun onSuccess(result: List<CollectProduct>?) {
                Log.i("zxzx","msg")
            }

            override fun onFailure(code: Int, msg: String) {
                Log.i("zxzx", msg)
            }
        })
    }


}
