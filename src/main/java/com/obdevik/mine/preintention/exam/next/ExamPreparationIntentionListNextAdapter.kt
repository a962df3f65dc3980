package com.obdevik.mine.preintention.exam.next

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.ExamStage
import com.obdevik.iqh_mine_module.R

/**
 * One exam per row: its name, its child labels (any number may be chosen) and, where the exam
 * has them, the learning stage, the ready-exam and the re-take options (one each). Every tap
 * flips the choice, redraws the row and tells [onClick] the row's position.
 */
class ExamPreparationIntentionListNextAdapter(
    private val onClick: IExamPreparationIntentionListItemOnClick
) : BaseQuickAdapter<ExamLabelTree, BaseViewHolder>(R.layout.item_collect_intention_next) {

    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree) {
        helper ?: return
        helper.setText(R.id.tv_collect_intention_next_name, item.name)
        val position = helper.adapterPosition

        val childAdapter = ExamPreparationIntentionListNextChildAdapter()
        bindList(helper.getView(R.id.rv_collect_intention_next_child), childAdapter, item.childLabelTreeVOList) { index ->
            item.childLabelTreeVOList[index].choose = !item.childLabelTreeVOList[index].choose
            childAdapter.notifyItemChanged(index)
            onClick.onItemOnClick(position)
        }
        bindStages(helper, R.id.tv_collect_intention_next_learn_stage, R.id.rv_collect_intention_next_learn_stage, item.learnStage, position)
        bindStages(helper, R.id.tv_collect_intention_next_ready_exam, R.id.rv_collect_intention_next_ready_exam, item.readyExam, position)
        bindStages(helper, R.id.tv_collect_intention_next_be_again, R.id.rv_collect_intention_next_be_again, item.beAgainList, position)
    }

    private fun bindStages(helper: BaseViewHolder, titleId: Int, listId: Int, stages: MutableList<ExamStage>?, position: Int) {
        val list = stages ?: mutableListOf()
        helper.setGone(titleId, list.isNotEmpty())
        helper.setGone(listId, list.isNotEmpty())
        val stageAdapter = ExamPreparationIntentionStageListAdapter()
        bindList(helper.getView(listId), stageAdapter, list) { index ->
            list.forEachIndexed { i, stage -> stage.choose = i == index }
            stageAdapter.notifyDataSetChanged()
            onClick.onItemOnClick(position)
        }
    }

    private fun <T> bindList(
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        data: MutableList<T>,
        onItemClick: (Int) -> Unit
    ) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.adapter = adapter
        adapter.setNewData(data)
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, index: Int -> onItemClick(index) }
    }
}
