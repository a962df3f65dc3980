/*
 * Hosts a vertical list of University matches with an empty-state view, where tapping a row
 * toggles its selection and reports that row to the caller. setSelectUniversityMatchList must run
 * first to build the adapter. updateSelectUniversityMatchList then syncs selection flags to a
 * given list by id, and does nothing before that.
 */
package com.obdevik.mine.preintention.college

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.iqh_mine_module.databinding.ViewSelectUniversitySearchBinding
import com.obdevik.mine.model.University
import com.obdevik.mine.preintention.college.adapter.SelectUniversityMatchListAdapter

class SelectUniversityMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation happens on first access and attaches the layout to this view, so the view has no
     * children until binding is first used.
     */
    val binding by lazy {
        ViewSelectUniversitySearchBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    var mSelectUniversityMatchListAdapter: SelectUniversityMatchListAdapter? = null

    /**
     * 刷新选中数据
     */
    fun updateSelectUniversityMatchList(list: List<University>) {
        // Selection is matched by id, not object identity. For example, ids [3, 7] select the rows
        // with id 3 or 7 and clear every other row.
        val matchedIds = list.map { university -> university.id }.toTypedArray()
        mSelectUniversityMatchListAdapter?.let {
            it.data?.forEach {
                it.isSelect = matchedIds.contains(it.id)
            }
        }
        mSelectUniversityMatchListAdapter?.notifyDataSetChanged()
    }

    fun setSelectUniversityMatchList(
        list: List<University>,
        onClickItem: (university: University) -> Unit
    ) {
        // The empty-state view shows only for an empty list; the adapter is still installed either
        // way.
        if (list.isNotEmpty()) {
            binding.llSelectUniversityMatchEmpty.visibility = View.GONE
        } else {
            binding.llSelectUniversityMatchEmpty.visibility = View.VISIBLE
        }
        // Each call replaces any previous adapter, so earlier selection state survives only if it
        // is carried in list.
        mSelectUniversityMatchListAdapter =
            SelectUniversityMatchListAdapter {
                mSelectUniversityMatchListAdapter!!.data[it].isSelect =
                    !mSelectUniversityMatchListAdapter!!.data[it].isSelect
                mSelectUniversityMatchListAdapter!!.notifyItemChanged(it)
                onClickItem.invoke(mSelectUniversityMatchListAdapter!!.data[it])
            }
        mSelectUniversityMatchListAdapter!!.setNewData(list)
        binding.rcvSelectUniversityMatchList.layoutManager = LinearLayoutManager(context)
        binding.rcvSelectUniversityMatchList.adapter = mSelectUniversityMatchListAdapter
    }
}
