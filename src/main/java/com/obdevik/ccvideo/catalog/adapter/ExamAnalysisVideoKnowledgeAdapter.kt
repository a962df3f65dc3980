package com.obdevik.ccvideo.catalog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R

/** Knowledge point names of one exam-analysis row, one line each. */
class ExamAnalysisVideoKnowledgeAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exam_analysis_knowledge) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_exam_analysis_knowledge_name, item)
    }
}
