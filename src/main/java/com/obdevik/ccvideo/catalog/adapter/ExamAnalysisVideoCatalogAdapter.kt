/*
 * Binds each KnowledgeRoot to a row holding two nested vertical lists: its knowledge names and its
 * videos. A tap on a video passes the outer row position and the inner video position to
 * onPlayVideo.
 */
package com.obdevik.ccvideo.catalog.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.KnowledgeRoot

class ExamAnalysisVideoCatalogAdapter(var onPlayVideo: (Int, Int) -> Unit) :
    BaseQuickAdapter<KnowledgeRoot, BaseViewHolder>(R.layout.item_exam_analysis_catalog) {
    override fun convert(helper: BaseViewHolder?, item: KnowledgeRoot?) {
        item?.let {
            // Splitting "a,b" gives two entries; a name with no comma gives one entry, and an
            // empty name gives one empty entry.
            val knwoledge = it.knowledgeName.split(",")
            // Each bind makes a new adapter and layout manager, replacing the ones left on a
            // recycled row.
            val examAnalysisVideoKnowledgeAdapter = ExamAnalysisVideoKnowledgeAdapter()
            val rvKnwoledge = helper?.getView<RecyclerView>(R.id.rv_exam_analysis_knowledge)
            rvKnwoledge?.let {
                it.layoutManager = LinearLayoutManager(mContext)
                it.adapter = examAnalysisVideoKnowledgeAdapter
            }
            examAnalysisVideoKnowledgeAdapter.setNewData(knwoledge)

            val examAnalysisVideoAdapter = ExamAnalysisVideoAdapter()
            val rvVideo = helper?.getView<RecyclerView>(R.id.rv_exam_analysis_video)
            rvVideo?.let {
                it.layoutManager = LinearLayoutManager(mContext)
                it.adapter = examAnalysisVideoAdapter
            }
            examAnalysisVideoAdapter.setNewData(item.knowledgeVideoRespVOList)
            // The outer position is read at tap time, so it is the row's position then, not at
            // bind.
            examAnalysisVideoAdapter.setOnItemClickListener { _, _, position ->
                onPlayVideo(helper!!.position, position)
            }
        }
    }
}
