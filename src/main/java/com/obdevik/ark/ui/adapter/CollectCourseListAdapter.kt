/*
 * Shows a list of multi-type entities, mapping item type 1 and item type 2 to separate layouts in
 * init. It also keeps a host-supplied IReCommendCourseOpenLive callback, stored through
 * setReCommendCourseOpenLive or by assigning the field directly.
 */
package com.obdevik.ark.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.R

/**
 * The constructor list goes to the base adapter and is also kept in listRecommendCourse.
 */
class CollectCourseListAdapter(context: Context, listRecommendCourse: List<MultiItemEntity>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {

    var context: Context = context
    var listRecommendCourse: List<MultiItemEntity> = listRecommendCourse
    var mIReCommendCourseOpenLive: IReCommendCourseOpenLive? = null

    interface IReCommendCourseOpenLive {
        fun onReCommendCourseOpenLive(courseId:String, isJoinLive: Boolean)
        fun onReCommendFreeCourseOpenLive(courseId:String,courseName:String, isJoinLive: Boolean)
    }

    fun setReCommendCourseOpenLive(mIReCommendCourseOpenLive: IReCommendCourseOpenLive) {
        this.mIReCommendCourseOpenLive = mIReCommendCourseOpenLive
    }

    /**
     * Each entity's itemType must be 1 or 2 to have a registered layout here.
     */
    init {
        addItemType(1, R.layout.item_recommend_live_course_ark)
        addItemType(2, R.layout.item_recommend_activity_course_ark)
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        return super.getItemView(layoutResId, parent)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            1 -> {

            }
            2 -> {

            }
        }
    }

}
