/*
 * Binds a list of ChooseRecords into rows of two view types: type 0 shows a group title and a
 * three-column grid of ExamFieldRespVOS options, type 1 is a footer with nothing bound. Tapping an
 * option toggles its isSelect, clearing the rest first when the group's selectType is 0, then sets
 * the row's own isSelect to whether any option is still selected and reports the row position to
 * ICollectIntentionInfoListItemOnClick. The flags are written onto the item objects themselves, so
 * any holder of the same objects sees the choices.
 */
package com.obdevik.ark.view.impl.preintention.info

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.ExamFieldRespVOS
import com.orhanobut.logger.Logger

class CollectIntentionInfoListAdapter(var mActivity: Activity, var listChooseRecords: MutableList<ChooseRecords>, var mItemOnClick: ICollectIntentionInfoListItemOnClick) : BaseMultiItemQuickAdapter<ChooseRecords, BaseViewHolder>(listChooseRecords) {
    init {
        // BaseMultiItemQuickAdapter chooses the layout from each item's item type value, so items
        // must report 0 or 1.
        addItemType(0, R.layout.item_collect_intention_info)
        addItemType(1, R.layout.item_collect_intention_info_footer)

    }

    override fun convert(helper: BaseViewHolder?, item: ChooseRecords?) {
        when (helper?.itemViewType) {
            0 -> {
                helper.setText(R.id.tv_collect_intention_info_name, item!!.examName)
                // The title and the divider line are never both visible: the title shows when
                // isShowTitle is true, the line when it is false.
                helper.setGone(R.id.tv_collect_intention_info_name, item.isShowTitle)
                helper.setGone(R.id.view_collect_intention_info_line, !item.isShowTitle)
                val recyclerView: RecyclerView? = helper.getView(R.id.rv_collect_intention_info_list)
                // A new child adapter is made on every bind, so a recycled holder never keeps the
                // previous row's options.
                val recyclerAdapter = CollectIntentionInfoChildListAdapter()
                recyclerView!!.adapter = recyclerAdapter
                // Swallows the occasional index error thrown while laying out after data changes
                recyclerView.layoutManager = object : GridLayoutManager(mActivity, 3) {
                    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                        try {
                            super.onLayoutChildren(recycler, state)
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                }
                // The list is a new container, but it holds the same option objects as
                // item.examFieldRespVOS, so toggling isSelect here changes the record's own
                // options.
                val list = ArrayList<ExamFieldRespVOS>()
                list.addAll(item.examFieldRespVOS)

                recyclerAdapter.setNewData(list)
                recyclerAdapter.setOnItemClickListener { adapter, _, position ->
                    val select = list[position].isSelect
                    // Single-choice groups clear every other selection first
                    when (item.selectType) {
                        0 -> list.forEach { it.isSelect = false }
                    }
                    // select was read before any clearing, so tapping an already selected option
                    // in a single-choice group ends with none selected (cleared, then set to
                    // !true).
                    list[position].isSelect = !select
                    recyclerAdapter.setNewData(list)
                    // Ends with item.isSelect true if any option is selected and false if none
                    // are, including an empty list.
                    for (i in list.indices) {
                        if (list[i].isSelect) {
                            item.isSelect = true
                            break
                        }else{
                            item.isSelect = false
                        }
                    }
                    if (mItemOnClick != null) {
                        mItemOnClick.onItemOnClick(helper.position)
                    }
                    Logger.i("zxzx==id:${list[position].id}===parentId:${list[position].parentId}===recordsId:${item.id}====isSelect:${item.isSelect}")
                }
            }
            1 -> {

            }
        }
    }
}
