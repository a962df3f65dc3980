/*
 * Renders each knowledge group as a row holding its name, a select-all label and a wrapping grid
 * of child tabs. Each bind builds a fresh tab adapter and Flexbox layout manager for the nested
 * RecyclerView, so tab state lives only in the QuestionKnowledge objects. Tab clicks and the
 * select-all label both change those flags in place and then call knowledgeClick, which lets the
 * owner recompute its selection.
 */
package com.obdevik.tk.knowledge.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionKnowledge

class IntelligentPaperMathKnowledgeAdapter(var knowledgeClick: ()->Unit) :
    BaseQuickAdapter<QuestionKnowledge, BaseViewHolder>(R.layout.item_intelligent_paper_knowledge) {

    override fun convert(helper: BaseViewHolder?, item: QuestionKnowledge?) {
        item?.apply {
            // The position is captured at bind time; the select-all handler later uses it to
            // refresh this row.
            val pos = helper!!.position
            helper.setText(
                R.id.tv_intelligent_paper_knowledge_name,
                name
            )
            val tvCheckAll = helper.getView<TextView>(R.id.tv_intelligent_paper_knowledge_check_all)
            val rcvTab = helper.getView<RecyclerView>(R.id.rcv_intelligent_paper_knowledge_tab)
            val flexboxLayoutManager = FlexboxLayoutManager(mContext)
            //方向 主轴为水平方向，起点在左端。
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            //是否换行 按正常方向换行
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //文字的对齐方式
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            val tabAdapter=
                IntelligentPaperMathKnowledgeTabAdapter()
            tabAdapter.setOnItemClickListener { adapter, view, position ->
                children[position].isSelect =
                    !children[position].isSelect
                tabAdapter.notifyDataSetChanged()
                // The group counts as fully selected only when no child is unticked, so a group
                // with no children becomes selected.
                var selectAll = true
               children.forEach {
                    if (!it.isSelect) {
                        selectAll = false
                    }
                }
                isSelect = selectAll
                if (selectAll) {
                    tvCheckAll?.text =
                        "取消全选"
                } else {
                    tvCheckAll?.text =
                        "全选"
                }
                knowledgeClick()
            }
            rcvTab.adapter = tabAdapter
            rcvTab.layoutManager = flexboxLayoutManager
            tabAdapter.setNewData(children)
            // Flips the group flag and copies it to every child; notifyItemChanged reruns convert
            // for this row, which rebuilds the tabs and relabels the button.
            tvCheckAll?.clickWithTrigger {
                isSelect = !isSelect
                children.forEach {
                    it.isSelect = isSelect
                }
                notifyItemChanged(pos)
                knowledgeClick()
            }
            // The label follows the stored group flag on every bind: the cancel-all text when set,
            // the select-all text otherwise.
            if (isSelect) {
                tvCheckAll?.text =
                    "取消全选"
            } else {
                tvCheckAll?.text =
                    "全选"
            }
        }
    }
}
